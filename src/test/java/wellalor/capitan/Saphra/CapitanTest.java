/*
 * Checks which nqc commands the robot orders produce, by reading the log of the nqc program that
 * Prueba.carpeta installs, and how Marinero reads a number from a process's output. registro
 * returns only the log lines added while its orders ran.
 */
package wellalor.capitan.Saphra;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import wellalor.Prueba;

public class CapitanTest {

    @BeforeClass
    public static void carpeta() throws Exception {
        Prueba.carpeta();
    }

    /** Runs the orders and gives the lines that the NQC stand-in recorded meanwhile. */
    public static List<String> registro(Runnable ordenes) throws Exception {
        File log = new File("nqc.log");
        // Counts the lines already logged so earlier tests' lines are skipped; a missing log
        // counts as zero.
        int antes = log.exists() ? Files.readAllLines(log.toPath()).size() : 0;
        ordenes.run();
        List<String> lineas = log.exists() ? Files.readAllLines(log.toPath()) : Arrays.asList();
        return lineas.subList(antes, lineas.size());
    }

    @Test
    public void lasOrdenesLleganAlRobot() throws Exception {
        Capitan capitan = new Capitan();
        assertEquals(Arrays.asList("-msg 1", "-msg 4", "-msg 17", "-msg 10", "-msg 3", "-msg 12", "-raw 120d01"),
                registro(() -> {
                    capitan.moveFwdcounting(100);
                    capitan.rotateleft(30);
                    capitan.rotateright(100);
                    capitan.mediavuelta();
                    capitan.flancoizquierdo();
                    capitan.sensor();
                }));
        assertEquals(7, new Xofficer().sensor());
    }

    @Test
    public void losRangosDeGiro() throws Exception {
        Xofficer xo = new Xofficer();
        // Eight orders produce only five lines, so some of these edge angles send no message at
        // all.
        assertEquals(Arrays.asList("-msg 15", "-msg 16", "-msg 3", "-msg 5", "-msg 11"),
                registro(() -> {
                    xo.rotateleft(-1);
                    xo.rotateleft(0);
                    xo.rotateleft(10);
                    xo.rotateleft(150);
                    xo.rotateleft(181);
                    xo.rotateright(9);
                    xo.rotateright(149);
                    xo.moveBckcounting(0);
                }));
    }

    private static int lee(String salida) throws Exception {
        // printf's output becomes the console that Marinero reads.
        return new Marinero(new ProcessBuilder("printf", salida).start()).aLeerConsola();
    }

    @Test
    public void marineroLeeLosDosPrimerosDigitos() throws Exception {
        // The two leading digits are read as 42.
        assertEquals(42, lee("42 sensor\n"));
        // Output without two leading digits, even empty output, yields 888.
        assertEquals(888, lee("4\n"));
        assertEquals(888, lee("xy\n"));
        assertEquals(888, lee(""));
    }
}
