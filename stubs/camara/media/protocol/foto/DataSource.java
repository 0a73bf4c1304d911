/*
 * Webcam stand-in: a capture device for the media library that films a picture file. Its locator
 * is "foto:" and the picture's path; while started it pushes the picture, drawn at the size of its
 * one RGB format, fifteen times a second. camara.Registrar registers it as the machine's webcams.
 */
package camara.media.protocol.foto;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.Format;
import javax.media.Time;
import javax.media.control.FormatControl;
import javax.media.format.RGBFormat;
import javax.media.protocol.BufferTransferHandler;
import javax.media.protocol.CaptureDevice;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PushBufferDataSource;
import javax.media.protocol.PushBufferStream;

public class DataSource extends PushBufferDataSource
        implements CaptureDevice, PushBufferStream, FormatControl, Runnable {

    private RGBFormat format;
    private int[] pixels;
    private BufferTransferHandler handler;
    private Thread thread;
    private long sequence = 0;

    /** The one format of a device that films the picture of this size. */
    public static RGBFormat formatOf(Dimension size) {
        return new RGBFormat(size, size.width * size.height, Format.intArray, 15f, 32,
                0xFF0000, 0x00FF00, 0x0000FF);
    }

    private BufferedImage picture() throws IOException {
        BufferedImage picture = ImageIO.read(new File(getLocator().getRemainder()));
        if (picture == null) throw new IOException("no picture: " + getLocator());
        return picture;
    }

    public void connect() throws IOException {
        BufferedImage picture = picture();
        if (format == null) format = formatOf(new Dimension(picture.getWidth(), picture.getHeight()));
        Dimension size = format.getSize();
        BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        frame.createGraphics().drawImage(picture, 0, 0, size.width, size.height, null);
        pixels = frame.getRGB(0, 0, size.width, size.height, null, 0, size.width);
    }

    public void disconnect() {
        thread = null;
    }

    public synchronized void start() throws IOException {
        if (thread != null) return;
        thread = new Thread(this, "camara " + getLocator());
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() throws IOException {
        thread = null;
    }

    public void run() {
        while (thread == Thread.currentThread()) {
            BufferTransferHandler h = handler;
            if (h != null) h.transferData(this);
            try {
                Thread.sleep(1000 / 15);
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }

    public void read(Buffer buffer) throws IOException {
        buffer.setData(pixels.clone());
        buffer.setOffset(0);
        buffer.setLength(pixels.length);
        buffer.setFormat(format);
        buffer.setSequenceNumber(sequence++);
        buffer.setTimeStamp(System.nanoTime());
        buffer.setFlags(Buffer.FLAG_KEY_FRAME | Buffer.FLAG_SYSTEM_TIME | Buffer.FLAG_LIVE_DATA);
    }

    public String getContentType() {
        return ContentDescriptor.RAW;
    }

    public PushBufferStream[] getStreams() {
        return new PushBufferStream[] { this };
    }

    public CaptureDeviceInfo getCaptureDeviceInfo() {
        return new CaptureDeviceInfo("camara", getLocator(), getSupportedFormats());
    }

    public FormatControl[] getFormatControls() {
        return new FormatControl[] { this };
    }

    public Format getFormat() {
        return format;
    }

    /**
     * Any RGBFormat is accepted at any size, and a later connect draws the picture at that size; a
     * format of another kind leaves the current one and returns it, whereas the media library's
     * FormatControl returns null for a format it does not support.
     */
    public Format setFormat(Format f) {
        if (f instanceof RGBFormat) format = (RGBFormat) f;
        return format;
    }

    public Format[] getSupportedFormats() {
        return new Format[] { format };
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Enabling or disabling is ignored here and isEnabled always answers true, whereas a
     * FormatControl of the media library can switch its track off.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTransferHandler(BufferTransferHandler transferHandler) {
        handler = transferHandler;
    }

    public ContentDescriptor getContentDescriptor() {
        return new ContentDescriptor(ContentDescriptor.RAW);
    }

    public long getContentLength() {
        return LENGTH_UNKNOWN;
    }

    public boolean endOfStream() {
        return false;
    }

    public Time getDuration() {
        return DURATION_UNKNOWN;
    }

    public Object[] getControls() {
        return new Object[] { this };
    }

    public Object getControl(String type) {
        return type.equals(FormatControl.class.getName()) ? this : null;
    }

    public Component getControlComponent() {
        return null;
    }
}
