package wellalor.capitan.Saphra;

import java.io.IOException;

public class Teniente{		

	Runtime someOS = Runtime.getRuntime();	
	Process nqcConsole;
	
	public Teniente(){
		
	}
	
	public int orden(String[] _instruccion) throws InterruptedException, IOException{
			
		nqcConsole = someOS.exec(_instruccion);

		
		Marinero marinero = new Marinero(nqcConsole);
	    
		// Output is read before waitFor so the child is not blocked on a full output pipe; the
		// parsed value is discarded.
		marinero.aLeerConsola();		
		
	    nqcConsole.waitFor();	   
	    // The command has ended: its error stream and its standard input are closed too.
	    nqcConsole.getErrorStream().close();
	    nqcConsole.getOutputStream().close();
	    
	    try{
	    	// Pause after each command before the next one can be sent.
	    	Thread.sleep(500);
	    }catch (InterruptedException e){
		}	    
	    
	    // The exit code of the command is the result, not the parsed console output.
	    return nqcConsole.exitValue();	
	    
	}	
	
	
}
