/*
 * Sets up one Xofficer shared by a navigation thread (Nofficer) and a sensor-polling thread
 * (Zofficer). Movement commands go through Nofficer and sensor reads through Zofficer, and each
 * runs on the caller's thread.
 */
package wellalor.capitan.Saphra;

public class Capitan{	

	private Xofficer xofficer;
	private Nofficer nofficer;
	private Zofficer zofficer;
	
	public Capitan(){
		xofficer = new Xofficer();
		nofficer = new Nofficer(1,xofficer);
		zofficer = new Zofficer(2,xofficer);
	}	

	public void flancoderecho(){
		nofficer.flancoderecho();
	}
	
	public void flancoizquierdo(){
		nofficer.flancoizquierdo();
	}
	
	public void mediavuelta(){
		 nofficer.mediavuelta();
	}
	
	public void moveBckcounting(int miliseconds){
		nofficer.moveBckcounting(miliseconds);		
	}
	
	public void moveFwdcounting(int miliseconds){
		nofficer.moveFwdcounting(miliseconds);	
	}
	
	public void rotateleft(int degrees){
		nofficer.rotateleft(degrees);
	}
	
	public void rotateright(int degrees){
		nofficer.rotateright(degrees); 
	}
	
	public void sensor(){
		zofficer.sensor();	
	}
	
	public void start_threads(){
		nofficer.start();
		zofficer.start();
	}
	
	public void terminate_threads(){
		nofficer.terminate();
		zofficer.terminate();
	}
	
	public void alto(){
		nofficer.alto();
	}
	
	public static void main(String args[]){
		
		Capitan c = new Capitan();
		
		c.start_threads();		
		// A duration of 0 sends no command, since Xofficer moves only for positive times; the
		// threads are then told to stop.
		c.moveFwdcounting(0);

		c.terminate_threads();
		
	}
	
}
