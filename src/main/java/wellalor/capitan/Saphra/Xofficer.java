/*
 * Drives a robot by running an external command-line program with a message code or raw bytes,
 * through Teniente, once per action. Every public method is synchronized on the one shared
 * instance, so commands from the navigation and sensor threads run one at a time. Timed moves send
 * a start code, sleep while holding the lock, then send the stop code. Angles are rounded into
 * fixed bins, each mapped to its own message code.
 */
package wellalor.capitan.Saphra;

public class Xofficer{	
	
	private Teniente teniente = new Teniente();
	private String nqcpath = "c:/usuarios/snqc/nqc";
	
	public Xofficer(){
	}
	
//	Central commands sending algorithms
	 
	private synchronized void sleepfor(int _miliseconds){		
		try {
			// Thread.sleep keeps this object's monitor, so sensor polls and other commands wait
			// until the move ends.
			Thread.sleep(_miliseconds);
		}
		catch (InterruptedException e) {
			System.out.println("\nError: " + e.getMessage());
		}	
	}
	
	private synchronized void movefwd(){			
			String[] command = {nqcpath , "-msg" , "1"};			
			try{
				teniente.orden(command);
			}
			catch(Exception e) {	
				System.out.println("\nError: " + e.getMessage());
			}			
	}
	
	private synchronized void movebck(){			
		String[] command = {nqcpath , "-msg" , "2"};
		try{
			teniente.orden(command);
		}
		catch(Exception e) {	
			System.out.println("\nError: " + e.getMessage());
		}			
	}
	
	public synchronized void stop(){			
		String[] command = {nqcpath , "-msg" , "4"};
		try{
			teniente.orden(command);
		}
		catch(Exception e) {			
			System.out.println("\nError: " + e.getMessage());
		}		
	}
	
	/**
	 * Returns the program's exit value, or 888 if launching or waiting fails; the one-second pause
	 * after each turn also holds the lock.
	 */
	private synchronized int gira(String _theta) {
		String[] command = {nqcpath , "-msg" , _theta};
		int x;
		try{			
			x = teniente.orden(command);
			Thread.sleep(1000);

		}
		catch(Exception e) {
			System.out.println("\nError: " + e.getMessage());
			e.printStackTrace();
			return 888;
		}		
		return x;
	}

	public synchronized void rotateleft(int _degrees){

		System.out.print("Giro a la izquierda: ");

		// Angles outside 0 to 180 print the prefix but send nothing. Example: 70 falls in 55 to
		// 75, sends code 19 and prints the nominal 60.
		if( (0<=_degrees) && (_degrees<=180) ){
			
			if( (0<=_degrees) && (_degrees<10) ){gira("15"); System.out.println("2");};
			if( (10<=_degrees) && (_degrees<25) ){gira("16"); System.out.println("15");};
			if( (25<=_degrees) && (_degrees<40) ){gira("17"); System.out.println("30");};
			if( (40<=_degrees) && (_degrees<55) ){gira("18"); System.out.println("45");};
						
			if( (55<=_degrees) && (_degrees<75) ){gira("19"); System.out.println("60");};
			if( (75<=_degrees) && (_degrees<105) ){gira("20"); System.out.println("90");};
			if( (105<=_degrees) && (_degrees<150) ){gira("21"); System.out.println("135");};
			if( (150<=_degrees) ){gira("3"); System.out.println("150");};
				
		}
		
	}
	
	public synchronized void rotateright(int _degrees){
		
		System.out.print("Giro a la derecha: ");
		
		// Uses the same bins as rotateleft with codes 5 to 11; from 150 up both sides send code 3,
		// the code mediavuelta uses.
		if( (0<=_degrees) && (_degrees<=180) ){
		
			if( (0<=_degrees) && (_degrees<10) ){gira("5"); System.out.println("2");};
			if( (10<=_degrees) && (_degrees<25) ){gira("6"); System.out.println("15");};
			if( (25<=_degrees) && (_degrees<40) ){gira("7"); System.out.println("30");};
			if( (40<=_degrees) && (_degrees<55) ){gira("8"); System.out.println("45");};
						
			if( (55<=_degrees) && (_degrees<75) ){gira("9"); System.out.println("60");};
			if( (75<=_degrees) && (_degrees<105) ){gira("10"); System.out.println("90");};
			if( (105<=_degrees) && (_degrees<150) ){gira("11"); System.out.println("135");};
			if( (150<=_degrees) ){gira("3"); System.out.println("150");};
		
		}		
		
	}
	
	public synchronized void moveFwdcounting(int _miliseconds){		
		
	 // Zero or negative durations send nothing, not even stop.
	 if(_miliseconds>0){
				
			movefwd();
			sleepfor(_miliseconds);
			stop();
			
		}
		
	}
	
	public synchronized void moveBckcounting(int _miliseconds){		
		
		 if(_miliseconds>0){
					
				movebck();
				sleepfor(_miliseconds);
				stop();
				
			}
		
	}
	
	public synchronized void mediavuelta(){
		 gira("3");
	}
	
	public synchronized void mediavuelta(String _lado){
		
		 // Any other side, including null, falls back to code 3.
		 if("izq".equals(_lado))
			 rotateleft(180);
		 else if("der".equals(_lado))
			 rotateright(180);
			else
				mediavuelta();		
	}
	
	public synchronized void flancoizquierdo(){
		 gira("12");
	}
	
	public synchronized void flancoderecho(){
		 gira("15");
	}
		
	public synchronized int sensor(){					
		String[] command = {nqcpath, "-raw" , "120d01"};
		
		// 888 is kept when the command throws; otherwise the result is the command's exit value,
		// not the text it prints.
		int sensorval = 888;		
		try{						
			sensorval = teniente.orden(command);						
		}
		catch(Exception e) {	
			System.out.println("\nError: " + e.getMessage());
		}
		return sensorval;
	}
	
}
