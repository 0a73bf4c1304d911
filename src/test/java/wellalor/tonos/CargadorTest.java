/*
 * Tests the tonos loaders, which read a picture, count points near a red and a green reference
 * colour and show the counts in an info window. dibujo gives a 160x160 picture whose red quarter
 * and 80x40 green block count 1600 and 800 once read at 80x80. Tests cover the empty label before
 * any reload, the file loop and its Grid server, a file that appears late, a missing WRITE host,
 * WRITE-driven reloads and the colour thresholds.
 */
package wellalor.tonos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JLabel;

import org.junit.Test;

import wellalor.Prueba;
import wellalor.IPObjects.ObjectClient;
import wellalor.IPObjects.ObjectServer;

public class CargadorTest {
    private static final int[] ROJO = { 255, 0, 0 };
    /**
     * Green reference; gridAplicaLosUmbrales shows 0,255,40 still counts as green but 0,255,60
     * does not.
     */
    private static final int[] VERDE = { 0, 255, 50 };

    private static BufferedImage dibujo() {
        return Prueba.dibujo(160, 160, Color.RED, new Rectangle(0, 0, 80, 80), Color.GREEN, new Rectangle(80, 80, 80, 40));
    }

    private static JLabel texto(Cargador c) {
        return (JLabel) c.info.getContentPane().getComponent(0);
    }

    @Test
    public void sinRecargarNoMuestraCuentas() throws Exception {
        CargadorArchivo c = new CargadorArchivo(Prueba.guarda(dibujo(), "tonos.png"), ROJO, VERDE);
        assertEquals("", texto(c).getText());
        c.close();
    }

    @Test
    public void modoArchivoCuentaLosPuntos() throws Exception {
        CargadorIterativo c = new CargadorIterativo(Prueba.guarda(dibujo(), "tonos.png"), ROJO, VERDE);
        JLabel texto = texto(c.cargador);
        Prueba.espera(() -> texto.getText().contains("1600"));
        assertEquals("Total: 2400  Rojos: 1600  Verdes: 800", texto.getText());
        // The label is as wide as its text needs, because FrameInfo sizes the window for the
        // widest counts before clearing it.
        assertTrue(texto.getWidth() >= texto.getPreferredSize().width);
        // The loader itself is the source of the object ObjectServer serves, read back here as a
        // Grid.
        new ObjectServer(c, 5611);
        Grid grid = (Grid) Prueba.espera(() -> new ObjectClient("localhost", 5611).getObject());
        assertEquals(1600, grid.getPtosRojos());
        assertEquals(800, grid.getPtosVerdes());
        assertTrue(c.cargador.lector.isVisible());
        c.close();
        // close disposes both the reader and the info window.
        assertFalse(c.cargador.lector.isDisplayable());
        assertFalse(c.cargador.info.isDisplayable());
        // The task's last scheduled time stays the same for 500 ms after close, so it is no longer
        // rescheduled.
        long ultima = c.cargador.scheduledExecutionTime();
        Thread.sleep(500);
        assertEquals(ultima, c.cargador.scheduledExecutionTime());
    }

    @Test
    public void recargaElArchivoQueAunNoExistia() throws Exception {
        // Deleted so the reader starts without the file; loadimage after the save must then read
        // it.
        new File("tonos-tarde.png").delete();
        ImageReader lector = new ImageReader("tonos-tarde.png", 80, 80, true);
        Prueba.guarda(dibujo(), "tonos-tarde.png");
        lector.loadimage();
        // Pixel (0,0) of the 80x80 read lies in the red quarter.
        assertArrayEquals(ROJO, lector.getRaster().getPixel(0, 0, new int[3]));
        lector.close();
    }

    @Test
    public void sinServidorWriteCuentaElArchivo() throws Exception {
        CargadorIterativo c = new CargadorIterativo("nohost.invalid", 5429, Prueba.guarda(dibujo(), "tonos-sin.png"), ROJO, VERDE);
        Prueba.espera(() -> texto(c.cargador).getText().contains("1600"));
        c.close();
    }

    @Test
    public void modoWritePideEscribirAntesDeRecargar() throws Exception {
        String archivo = Prueba.guarda(Prueba.dibujo(160, 160), "tonos.jpg");
        Image dibujo = dibujo();
        int[] escrituras = Prueba.servidorWrite(archivo, dibujo, 5612);
        CargadorIterativo c = new CargadorIterativo("localhost", 5612, archivo, ROJO, VERDE);
        Prueba.espera(() -> c.getGrid().getPtosRojos() > 0);
        assertTrue(escrituras[0] > 0);
        // JPEG loses detail, so the counts may be off by up to 80 points.
        assertEquals(1600, c.getGrid().getPtosRojos(), 80);
        assertEquals(800, c.getGrid().getPtosVerdes(), 80);
        c.close();
    }

    @Test
    public void gridAplicaLosUmbrales() {
        BufferedImage b = Prueba.dibujo(3, 3, new Color(255, 0, 0), new Rectangle(0, 0, 1, 1), new Color(250, 0, 0), new Rectangle(1, 0, 1, 1),
                new Color(0, 255, 40), new Rectangle(2, 0, 1, 1), new Color(0, 255, 60), new Rectangle(0, 1, 1, 1),
                new Color(255, 255, 0), new Rectangle(1, 1, 1, 1), new Color(0, 255, 0), new Rectangle(0, 2, 1, 1));
        Grid grid = new Grid(b.getRaster(), ROJO, VERDE);
        // 250,0,0 misses red and 0,255,60 misses green, leaving one red and two green points.
        assertEquals(1, grid.getPtosRojos());
        assertEquals(2, grid.getPtosVerdes());
        // Points are listed as a letter, x and y.
        assertEquals("[r 0 0, v 0 2, v 2 0]", grid.getColores().toString());
        assertEquals(1, grid.getMatrix()[0][0], 0);
        // The matrix is indexed [y][x], so the green pixel at x 0, y 2 is at [2][0].
        assertEquals(2, grid.getMatrix()[2][0], 0);
    }
}
