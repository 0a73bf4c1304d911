/*
 * Tests the Polo server on port 4444, which answers line commands and reads a Grid over the
 * network. The class setup installs the nqc program, points the servidor.imagenes property at
 * localhost, serves a 3x2 Grid on 5555 and starts Polo.main on a daemon thread; a first client
 * then waits until Polo answers. Tests walk the captain's protocol, check that a silent client or
 * a bad number leaves the server up, and check the matrix reply when the image server cannot be
 * reached.
 */
package wellalor.pejelagarto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import wellalor.Prueba;
import wellalor.IPObjects.ObjectServer;
import wellalor.Imaging.ImagingCom.Grid;
import wellalor.capitan.Saphra.CapitanTest;

public class PoloTest {

    @BeforeClass
    public static void servidores() throws Exception {
        Prueba.carpeta();
        System.setProperty("servidor.imagenes", "localhost");
        // Red at (1,0), blue at (0,1) and red at (2,1), the cells the m and s replies report in
        // order.
        Grid grid = new Grid(Prueba.dibujo(3, 2, Color.RED, new Rectangle(1, 0, 1, 1), Color.BLUE, new Rectangle(0, 1, 1, 1),
                Color.RED, new Rectangle(2, 1, 1, 1)).getRaster());
        new ObjectServer(() -> grid, 5555);
        Thread polo = new Thread(() -> {
            try {
                Polo.main(new String[0]);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Daemon, so this thread does not keep the JVM alive after the tests.
        polo.setDaemon(true);
        polo.start();
        // The first client makes sure that Polo listens, and ends as a client may.
        try (Socket socket = Prueba.espera(() -> new Socket("localhost", 4444))) {
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            out.println("?");
            // A '?' is answered with '?'.
            assertEquals("?", in.readLine());
        }
    }

    @Test
    public void elProtocoloDelCapitan() throws Exception {
        Socket socket = new Socket("localhost", 4444);
        PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        String[] preguntas = { "g", "a10", "<30", ">100", "m", "s", "s", "s", "s", "?" };
        String[] respuestas = new String[preguntas.length];
        List<String> registro = CapitanTest.registro(() -> {
            try {
                for (int i = 0; i < preguntas.length; i++) {
                    out.println(preguntas[i]);
                    respuestas[i] = in.readLine();
                }
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // m and each s report one coloured cell as a letter with x and y; after the three cells, s
        // answers f.
        assertEquals(Arrays.asList("!", "!", "!", "!", "r 1 0", "a 0 1", "r 2 1", "f", "f", "?"), Arrays.asList(respuestas));
        // Only the first four commands reach the robot; the grid queries log nothing.
        assertEquals(Arrays.asList("-msg 1", "-msg 4", "-msg 17", "-msg 10"), registro);
        // After '?' the server closes the connection, so readLine gives null.
        assertNull(in.readLine());
        socket.close();
    }

    private static String pregunta(String linea) throws Exception {
        try (Socket socket = new Socket("localhost", 4444)) {
            new PrintWriter(socket.getOutputStream(), true).println(linea);
            return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
        }
    }

    @Test(timeout = 20000)
    public void unClienteMudoOUnNumeroMalEscritoNoTumbanAlServidor() throws Exception {
        // A client that connects and leaves without a line must not stop the server.
        new Socket("localhost", 4444).close();
        // 'a3x' is a malformed number: it gets '?', and the next request still gets '!'.
        assertEquals("?", pregunta("a3x"));
        assertEquals("!", pregunta("g"));
    }

    @Test
    public void sinServidorDeImagenesLaMatrizTermina() {
        // Restored in finally so the other tests reach the image server again.
        System.setProperty("servidor.imagenes", "nohost.invalid");
        try {
            assertEquals("f", new ProtocoloCapitan().procesaPeticion("m"));
        }
        finally {
            System.setProperty("servidor.imagenes", "localhost");
        }
    }

    @Test
    public void jMarcoRecorreLaMatriz() throws Exception {
        String impreso = Prueba.captura(() -> JMarco.main(new String[] { "localhost" }));
        String[] esperadas = { "Servidor: ! ", "Servidor: ! ", "Servidor: r 1 0 ", "Servidor: a 0 1 ", "Servidor: r 2 1 " };
        int desde = 0;
        // Each line must appear after the previous one, so the order of JMarco's output is checked
        // as well as its content.
        for (String linea : esperadas) {
            desde = impreso.indexOf(linea, desde);
            assertTrue(impreso, desde >= 0);
            desde += linea.length();
        }
    }
}
