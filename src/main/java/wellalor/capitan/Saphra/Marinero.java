/*
 * Reads one line of a process's standard output and keeps its first two characters as an integer
 * sensor value, which starts at 888.
 */
package wellalor.capitan.Saphra;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Marinero{	
		
	BufferedReader consoleOutput;
	InputStream processStream;
	int sensor;
	
	public Marinero(Process nqc){
		
		processStream = nqc.getInputStream();		
		consoleOutput = new BufferedReader(new InputStreamReader(processStream));			
		sensor = 888;	
	}	
	
	public int aLeerConsola(){		

	    try{			    	
	    	String a = consoleOutput.readLine();	    	
	    	// The reader is closed after one line, so a later call fails, prints the error and
	    	// returns the last value.
	    	consoleOutput.close();		    	 
	    	if( a != null){
	    		// Example: "42 ok" gives 42; a line shorter than two characters or not numeric
	    		// throws, is reported, and leaves the old value.
	    		a = a.substring(0,2);	    	
	    		sensor = Integer.parseInt(a);
	    	} 
	    }catch(Exception e){	
	    	System.out.println("\nError: " + e.getMessage());
	    }	    

	    return sensor;
	}
	
	
}
