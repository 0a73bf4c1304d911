/*
 * A thread that only busy-waits until terminate clears its volatile flag. Its movement methods
 * forward straight to the shared Xofficer and run on the caller's thread, not inside run.
 */
package wellalor.capitan.Saphra;

public class Nofficer extends Thread{
	
	Xofficer xo;
	volatile boolean flag,sensor;
	int idnumber;
	
	public Nofficer(int _name,Xofficer _xo){
		xo = _xo;
		flag=true;
		idnumber = _name;
	}
	
	public void terminate(){
		flag = false;
	}
	
	public void alto(){
		// Sends the stop code; it does not end this thread, which is what terminate does.
		xo.stop();
	}
	
	public void moveFwdcounting(int miliseconds){
		xo.moveFwdcounting(miliseconds);		
	}
	
	public void moveBckcounting(int miliseconds){
		xo.moveBckcounting(miliseconds);		
	}
	
	public void rotateleft(int degrees){
		xo.rotateleft(degrees);
	}
	
	public void rotateright(int degrees){
		xo.rotateright(degrees);
	}
	
	public void mediavuelta(){
		xo.mediavuelta();
	}
	
	public void flancoderecho(){
		xo.flancoderecho();
	}
	
	public void flancoizquierdo(){
		xo.flancoizquierdo();
	}

	public int sensor(){
		return xo.sensor();
	}
	
	public void run(){
		
		System.out.println("Navigation officer running...");

		// spin until terminate() is called
		while(flag){							
		}
		
		System.out.println("Navigation officer is dying...");
		
		
	}
	
}
