/*
 * Runs Reloj.main with no arguments and checks the text Prueba.captura returns: after any earlier
 * lines, a line with today's short-style date, then a time such as 9:05:07 followed by a non-word
 * character.
 */
package wellalor.utilidades;

import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;

import wellalor.Prueba;

public class RelojTest {

    @Test
    public void imprimeFechaYHora() {
        String fecha = DateFormat.getDateInstance(DateFormat.SHORT).format(new Date());
        String impreso = Prueba.captura(() -> Reloj.main(new String[0]));
        assertTrue(impreso, impreso.matches("(?s)(.*\\R)?" + fecha + "\\R\\d{1,2}:\\d{2}:\\d{2}\\W.*"));
    }
}
