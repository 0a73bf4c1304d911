/*
 * Webcam stand-in: registers three capture devices that film the picture given as argument
 * (camara.media.protocol.foto.DataSource) and the "camara" package prefix with the media library,
 * and commits both, so that a later start of the webcam program finds them. Devices it registered
 * before are replaced.
 */
package camara;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.MediaLocator;
import javax.media.PackageManager;

import camara.media.protocol.foto.DataSource;

public class Registrar {

    public static void register(String picture) throws IOException {
        File file = new File(picture).getAbsoluteFile();
        BufferedImage image = ImageIO.read(file);
        if (image == null) throw new IOException("no picture: " + file);
        for (Object device : new Vector(CaptureDeviceManager.getDeviceList(null)))
            if (((CaptureDeviceInfo) device).getLocator().getProtocol().equals("foto"))
                CaptureDeviceManager.removeDevice((CaptureDeviceInfo) device);
        Format[] formats = { DataSource.formatOf(new Dimension(image.getWidth(), image.getHeight())) };
        for (int i = 0; i < 3; i++)
            CaptureDeviceManager.addDevice(new CaptureDeviceInfo("Camara " + i, new MediaLocator("foto:" + file), formats));
        Vector prefixes = PackageManager.getProtocolPrefixList();
        if (!prefixes.contains("camara")) prefixes.add("camara");
        PackageManager.setProtocolPrefixList(prefixes);
    }

    public static void main(String[] args) throws IOException {
        register(args[0]);
        CaptureDeviceManager.commit();
        PackageManager.commitProtocolPrefixList();
        System.out.println(CaptureDeviceManager.getDeviceList(null));
    }
}
