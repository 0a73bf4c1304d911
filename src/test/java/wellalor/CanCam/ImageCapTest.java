/*
 * Drives ImageCap through its AWT menus and checks the pictures it captures and writes, using a
 * 160x120 white picture with a red square handed to Registrar before any test. menu fires an
 * item's action directly, and enVivo opens the live view through it and waits until the player
 * runs. Other tests check the WRITE protocol's replies, a client that gets no answer, a cancelled
 * open dialog, a missing third capture device and the repeating file writer.
 */
package wellalor.CanCam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Timer;

import javax.imageio.ImageIO;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Controller;

import org.junit.BeforeClass;
import org.junit.Test;

import camara.Registrar;
import wellalor.Prueba;
import wellalor.CanCam.WriteProtocol.ClientSideProtocol;
import wellalor.CanCam.WriteProtocol.ServerSideProtocol;
import wellalor.CanCam.WriteProtocol.WriteInterface;

public class ImageCapTest {

    @BeforeClass
    public static void camaras() throws Exception {
        // Creates the folder behind c: paths such as c:/imagen.jpg; off Windows this is a relative
        // folder named c:.
        new File("c:").mkdirs();
        // The red square covers x and y from 20 to 59, the layout compruebaFoto expects.
        Registrar.register(Prueba.guarda(Prueba.dibujo(160, 120, Color.RED, new Rectangle(20, 20, 40, 40)), "camara.png"));
    }

    /**
     * Sends the ActionEvent straight to the MenuItem without the screen; indices are zero-based,
     * so (1, 0) is the first item of the second menu.
     */
    private static void menu(ImageCap cap, int menu, int item) {
        MenuItem mi = cap.getMenuBar().getMenu(menu).getItem(item);
        mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
    }

    /** Waits until the player shows its picture, and gives the frame. */
    private static FrameInterno enVivo(ImageCap cap) throws Exception {
        menu(cap, 1, 0);
        // Returning null keeps Prueba.espera polling, for about ten seconds, until the frame has
        // its visual component and the player state is Started.
        return Prueba.espera(() -> cap.frameInterno.visual != null && cap.frameInterno.mplayer.getState() == Controller.Started ? cap.frameInterno : null);
    }

    private static void compruebaFoto(BufferedImage foto) {
        assertEquals(160, foto.getWidth());
        // Pixel (40, 40) lies in the red square: the masked value must exceed 0xF00000 and its low
        // two bytes stay below 0x1010, so green and blue are near zero; the hex value is the
        // failure message.
        assertTrue(Integer.toHexString(foto.getRGB(40, 40)), (foto.getRGB(40, 40) & 0xFFFFFF) > 0xF00000 && (foto.getRGB(40, 40) & 0xFFFF) < 0x1010);
        // (100, 80) is outside the square, so the pixel must be above 0xF0F0F0, as near-white is.
        assertTrue((foto.getRGB(100, 80) & 0xFFFFFF) > 0xF0F0F0);
    }

    @Test
    public void enVivoYCapturarEscribenLaImagenPorElProtocoloWrite() throws Exception {
        ImageCap cap = new ImageCap();
        // Capturing before any live view prints something containing null, read through
        // Prueba.captura.
        assertTrue(Prueba.captura(() -> menu(cap, 1, 1)).contains("null"));

        assertEquals("WebCam 01", enVivo(cap).getTitle());
        menu(cap, 1, 1);
        File archivo = new File("c:/imagen.jpg");
        // Deleted first, so only the write the SayWrite request asks for can make the file exist
        // again.
        archivo.delete();
        // Waits until port 5429 answers a one-byte 'h' datagram, so the client below does not talk
        // to an unbound port.
        Prueba.escuchaWrite(5429);
        ClientSideProtocol cliente = new ClientSideProtocol("localhost", 5429);
        cliente.SayHello();
        cliente.SayWrite();
        compruebaFoto(ImageIO.read(archivo));
        Frame snapshot = null;
        // Finds the snapshot window by title; if none matches, snapshot stays null and the next
        // line throws.
        for (Frame f : Frame.getFrames()) if ("Snapshot".equals(f.getTitle())) snapshot = f;
        assertTrue(snapshot.isVisible());
        cliente.SayBye();
    }

    @Test
    public void abrirCanceladoNoAbreNada() throws Exception {
        ImageCap cap = new ImageCap();
        // The open item shows a file dialog, so it runs on its own thread and the test can find
        // and hide that dialog.
        Thread abrir = new Thread(() -> menu(cap, 0, 0));
        abrir.start();
        FileDialog dialogo = Prueba.espera(() -> {
            for (Window w : Window.getWindows()) if (w instanceof FileDialog && w.isVisible()) return (FileDialog) w;
            return null;
        });
        // Hiding the dialog acts as a cancel; join then waits at most five seconds for the menu
        // action to return.
        dialogo.setVisible(false);
        abrir.join(5000);
        assertNull(cap.frameInterno);
    }

    @Test
    public void elProtocoloContestaCadaOrden() throws Exception {
        Image imagen = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Image[] escrita = { null };
        // write does nothing, isWritten reports success and set records the picture it gets, so
        // the test sees which picture the server passes on.
        ServerSideProtocol servidor = new ServerSideProtocol(new WriteInterface() {
            public void write() {}
            public boolean isWritten() { return true; }
            public void set(Image i) { escrita[0] = i; }
        }, () -> imagen, 5430);
        // 'h' gives "!", 'b' gives "b" and an unknown 'x' gives "?", and none of them hands a
        // picture to the writer.
        assertEquals("!", servidor.Procesa('h'));
        assertEquals("b", servidor.Procesa('b'));
        assertEquals("?", servidor.Procesa('x'));
        assertNull(escrita[0]);
        assertEquals("!", servidor.Procesa('w'));
        assertSame(imagen, escrita[0]);
        // A write that fails is not answered as done.
        assertEquals("?", new ServerSideProtocol(new JPGWriterThread("c:/no/existe/imagen.jpg"), () -> imagen, 5431).Procesa('w'));
    }

    @Test(timeout = 20000, expected = SocketTimeoutException.class)
    public void elClienteNoEsperaParaSiempreSinRespuesta() throws Exception {
        // Nothing answers on 5432, so SayHello must end in a SocketTimeoutException; the 20-second
        // timeout catches a hang.
        new ClientSideProtocol("localhost", 5432).SayHello();
    }

    @Test
    public void enVivoSinTercerDispositivoNoAbreNada() throws Exception {
        // Removes the third registered device (index 2) and puts it back in finally, so the other
        // tests still see it.
        CaptureDeviceInfo tercero = (CaptureDeviceInfo) CaptureDeviceManager.getDeviceList(null).get(2);
        CaptureDeviceManager.removeDevice(tercero);
        try {
            ImageCap cap = new ImageCap();
            menu(cap, 1, 0);
            assertNull(cap.frameInterno);
        }
        finally {
            CaptureDeviceManager.addDevice(tercero);
        }
    }

    @Test
    public void writerThreadArchivoReescribeElArchivoEnCadaVuelta() throws Exception {
        ImageCap cap = new ImageCap();
        FrameInterno frame = enVivo(cap);
        File archivo = new File("c:/archivo.jpg");
        // A daemon Timer runs the writer at once and then every 200 ms without keeping the JVM
        // alive.
        new Timer(true).schedule(new WriterThreadArchivo(frame, archivo.getPath()), 0, 200);
        Prueba.espera(archivo::exists);
        // Deleting the file after its first write and waiting for a non-empty file again shows
        // that a later run writes it once more.
        archivo.delete();
        Prueba.espera(() -> archivo.length() > 0);
        compruebaFoto(ImageIO.read(archivo));
    }
}
