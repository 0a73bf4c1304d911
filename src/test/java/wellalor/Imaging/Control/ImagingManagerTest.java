/*
 * Starts ImagingManager with one, two or four string arguments and checks what each mode shows or
 * serves over the network. param builds the argument Vector, and grid polls an ObjectClient until
 * the server on a port returns a Grid. The picture is the red and blue squares from
 * ImagingProcessorTest, whose compruebaGrid checks the result; the last two tests exercise
 * ObjectServer and ObjectClient directly.
 */
package wellalor.Imaging.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Vector;

import javax.media.jai.widget.ImageCanvas;
import javax.swing.JFrame;

import org.junit.Test;

import wellalor.Prueba;
import wellalor.IPObjects.ObjectClient;
import wellalor.IPObjects.ObjectServer;
import wellalor.Imaging.ImagingCom.Grid;

public class ImagingManagerTest {

    private static Vector param(String... p) {
        return new Vector(Arrays.asList(p));
    }

    private static Grid grid(int puerto) throws Exception {
        return (Grid) Prueba.espera(() -> new ObjectClient("localhost", puerto).getObject());
    }

    @Test
    public void modo1MuestraLasSieteEtapas() throws Exception {
        // The test takes the window the manager opens to be the first frame after those that
        // existed before.
        int antes = Frame.getFrames().length;
        new ImagingManager(param(ImagingProcessorTest.dibujo("modo1.png")));
        JFrame ventana = (JFrame) Frame.getFrames()[antes];
        assertEquals("WELLALOR Imaging", ventana.getTitle());
        assertTrue(ventana.isVisible());
        assertEquals(7, ventana.getContentPane().getComponentCount());
        for (int i = 0; i < 7; i++)
            assertTrue(ventana.getContentPane().getComponent(i) instanceof ImageCanvas);
        // The seventh canvas, the last stage, is 80 pixels wide.
        assertEquals(80, ventana.getContentPane().getComponent(6).getPreferredSize().width);
    }

    @Test
    public void modo2SirveElGrid() throws Exception {
        new ImagingManager(param(ImagingProcessorTest.dibujo("modo2.png"), "5602"));
        ImagingProcessorTest.compruebaGrid(grid(5602));
    }

    @Test
    public void modo4PideEscribirAntesDeCadaRecargaYSirveElGrid() throws Exception {
        String archivo = Prueba.guarda(Prueba.dibujo(200, 200), "modo4.jpg");
        int[] escrituras = Prueba.servidorWrite(archivo, ImagingProcessorTest.cuadrados(), 5604);
        new ImagingManager(param(archivo, "localhost", "5604", "5605"));
        // The grid on 5605 may still be empty at first, so the test polls until it has points
        // before checking the write count.
        Prueba.espera(() -> grid(5605).getTotalPtos() > 0);
        assertTrue(escrituras[0] > 0);
        ImagingProcessorTest.compruebaGrid(grid(5605));
    }

    @Test
    public void sinServidorWriteSigueRecargando() throws Exception {
        String archivo = Prueba.guarda(Prueba.dibujo(200, 200), "modo4sin.png");
        // The .invalid host never resolves, yet the manager must keep reloading the file.
        new ImagingManager(param(archivo, "nohost.invalid", "5429", "5607"));
        // Replaces the white picture with the squares in one atomic move, so a reload never reads
        // a half-written file.
        Files.move(new File(ImagingProcessorTest.dibujo("modo4sin.tmp.png")).toPath(), new File(archivo).toPath(),
                StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        Prueba.espera(() -> grid(5607).getTotalPtos() > 0);
        ImagingProcessorTest.compruebaGrid(grid(5607));
    }

    @Test(timeout = 20000)
    public void elServidorSigueTrasUnClienteQueSeVa() throws Exception {
        // Red over all 200x200 pixels, so a Grid from it counts 40000 points.
        Grid grande = new Grid(Prueba.dibujo(200, 200, Color.RED, new Rectangle(0, 0, 200, 200)).getRaster());
        new ObjectServer(() -> grande, 5608);
        Socket seVa = Prueba.espera(() -> new Socket("localhost", 5608));
        // Linger zero makes close reset the connection at once instead of ending it normally.
        seVa.setSoLinger(true, 0);
        seVa.close();
        // The server must still answer the next client after that reset.
        assertEquals(40000, grid(5608).getTotalPtos());
    }

    @Test(expected = ConnectException.class)
    public void elClienteEsRechazadoSinServidor() throws Exception {
        // Nothing listens on 5609, so the connection is refused.
        new ObjectClient("localhost", 5609).getObject();
    }
}
