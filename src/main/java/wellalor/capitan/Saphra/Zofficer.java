package wellalor.capitan.Saphra;

public class Zofficer extends Thread{
	
	Xofficer xo;
	/**
	 * flag is volatile so the polling loop in run sees terminate from another thread.
	 */
	volatile boolean flag,sensor;
	int idnumber;
	
	public Zofficer(int _name,Xofficer _xo){
		xo = _xo;
		flag=true;
		idnumber = _name;
	}
	
	public void terminate(){
		flag = false;
	}

	public int sensor(){
		return xo.sensor();
	}
	
	public void run(){

		System.out.println("Sensor officer is running...");
		
		while(flag){

			// Each poll starts a process and holds the Xofficer lock, delaying movement commands.
			int s = sensor();
			
			if(s==1) 
				System.out.println(idnumber +" Zofficer: sensor--> "+s);
		}
						
		System.out.println("Sensor officer is dying...");
		
	}
	
}
