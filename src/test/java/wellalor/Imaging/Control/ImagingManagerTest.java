package wellalor.Imaging.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.Vector;

import javax.media.jai.widget.ImageCanvas;
import javax.swing.JFrame;

import org.junit.Test;

import wellalor.Prueba;
import wellalor.IPObjects.ObjectClient;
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
        int antes = Frame.getFrames().length;
        new ImagingManager(param(ImagingProcessorTest.dibujo("modo1.png")));
        JFrame ventana = (JFrame) Frame.getFrames()[antes];
        assertEquals("WELLALOR Imaging", ventana.getTitle());
        assertTrue(ventana.isVisible());
        assertEquals(7, ventana.getContentPane().getComponentCount());
        for (int i = 0; i < 7; i++)
            assertTrue(ventana.getContentPane().getComponent(i) instanceof ImageCanvas);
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
        Prueba.espera(() -> grid(5605).getTotalPtos() > 0);
        assertTrue(escrituras[0] > 0);
        ImagingProcessorTest.compruebaGrid(grid(5605));
    }

    @Test(expected = ConnectException.class)
    public void elClienteEsRechazadoSinServidor() throws Exception {
        new ObjectClient("localhost", 5609).getObject();
    }
}
