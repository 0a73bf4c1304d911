/*
 * Formats the current moment as text, time in the default locale's medium style and date in its
 * short style; main prints both once.
 */
package wellalor.utilidades;

import java.text.DateFormat;
import java.util.Date;

public class Reloj {

	DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	DateFormat df2 = DateFormat.getDateInstance(DateFormat.SHORT);

	/**
	 * Each call builds a new Date, so the result reflects the moment of the call.
	 */
	public String hora() {             
		return df.format(new Date());
	}

	public String fecha() {             
		return df2.format(new Date());
	}

	public static void main(String[] args) {
		System.out.println(new Reloj().fecha());
		System.out.println(new Reloj().hora());
	}

}
