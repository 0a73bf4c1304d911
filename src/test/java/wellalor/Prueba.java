package wellalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import wellalor.CanCam.JPGWriterThread;
import wellalor.CanCam.WriteProtocol.ServerSideProtocol;

/** Helpers of the tests: pictures, the run folder, and waiting for what a thread does. */
public class Prueba {

    /** A white RGB picture with each colour filling the rectangle that follows it. */
    public static BufferedImage dibujo(int w, int h, Object... colorYRectangulo) {
        BufferedImage imagen = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = imagen.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < colorYRectangulo.length; i += 2) {
            Rectangle r = (Rectangle) colorYRectangulo[i + 1];
            g.setColor((Color) colorYRectangulo[i]);
            g.fillRect(r.x, r.y, r.width, r.height);
        }
        return imagen;
    }

    /** Writes the picture as PNG in the run folder and gives its path. */
    public static String guarda(BufferedImage imagen, String nombre) throws IOException {
        ImageIO.write(imagen, "png", new File(nombre));
        return new File(nombre).getAbsolutePath();
    }

    /** Prepares the run folder: c:/ and the NQC stand-in at c:/usuarios/snqc/nqc. */
    public static void carpeta() throws IOException {
        File nqc = new File("c:/usuarios/snqc/nqc");
        nqc.getParentFile().mkdirs();
        Files.copy(new File(System.getProperty("basedir"), "stubs/nqc").toPath(), nqc.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        nqc.setExecutable(true);
    }

    /** Runs r and gives what it printed. */
    public static String captura(Runnable r) {
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        System.setOut(new PrintStream(impreso, true));
        try {
            r.run();
        }
        finally {
            System.setOut(salida);
        }
        return impreso.toString();
    }

    /** Waits until a WRITE server on the port answers a hello. */
    public static void escuchaWrite(int puerto) throws Exception {
        espera(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(100);
                socket.send(new DatagramPacket(new byte[] { 'h' }, 1, InetAddress.getLoopbackAddress(), puerto));
                socket.receive(new DatagramPacket(new byte[2], 2));
                return true;
            }
        });
    }

    /** Starts a WRITE server that writes the picture to the file, and counts its writes. */
    public static int[] servidorWrite(String archivo, Image dibujo, int puerto) throws Exception {
        int[] escrituras = { 0 };
        new ServerSideProtocol(new JPGWriterThread(archivo) {
            public void write() {
                super.write();
                escrituras[0]++;
            }
        }, () -> dibujo, puerto);
        escuchaWrite(puerto);
        return escrituras;
    }

    /** Calls until the answer is neither null, false nor an exception, for at most ten seconds. */
    public static <T> T espera(Callable<T> llamada) throws Exception {
        for (int i = 0; ; i++) {
            try {
                T t = llamada.call();
                if (t != null && !Boolean.FALSE.equals(t)) return t;
            }
            catch (Exception e) {
                if (i >= 100) throw e;
            }
            if (i >= 100) throw new AssertionError("no answer in time");
            Thread.sleep(100);
        }
    }
}
