/*
 * Loads an image file, scales it to a fixed size, optionally posterizes and thresholds its colors,
 * and shows the result in its own window. loadimage(String) waits for the file to decode, then
 * hands it to loadimage(Image), which scales it, draws it into an RGB buffer and filters it.
 * getRaster exposes that buffer's pixels. Closing the window ends the program.
 */
package wellalor.tonos;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.LookupOp;
import java.awt.image.Raster;
import java.awt.image.ShortLookupTable;

import javax.swing.JFrame;

/*
   Clase de lectura de imagenes marca Wellalor.
*/

public class ImageReader extends JFrame
{
    private BufferedImage mBufferedImage;
    private Image image;
    private int x,y;
    private boolean filtering;
    private String File;

    // Constructor
    public ImageReader(String File, int x, int y, boolean filtering)
    {
        this.x = x;
        this.y = y;
        this.filtering = filtering;
        this.File = File;

        // Loading happens before the frame is shown; if it fails, mBufferedImage stays null and
        // paint draws nothing.
        loadimage(File);


        setVisible(true);
        setSize(x,y);
        // Evento
        this.addWindowListener(
            new WindowAdapter() 
            {
                public void windowClosing(WindowEvent e)
                {
                    // Closing the window exits the JVM, not just this frame.
                    ImageReader.this.dispose();
                    System.exit(0);
                }
            });
    }

    public void loadimage(){loadimage(File);}

    public void loadimage(String file)
    {
        // Obtener imagen (sin la caché del toolkit, que guardaría la primera lectura del nombre)
        image = Toolkit.getDefaultToolkit().createImage(file);
        // Cargar imagen
        MediaTracker mt = new MediaTracker(this);
        // Load errors and interrupts return quietly, leaving the previously loaded buffer in
        // place.
        mt.addImage(image, 0);
        try
        {
            mt.waitForID(0);
        }
        catch (InterruptedException ie)
        {
            return;
        }
        if (mt.isErrorID(0))
        {
            return;
        }
        loadimage(image);
    }

    public void loadimage(Image imagen){
        // The scaled image loads asynchronously, so it is tracked and waited for again before its
        // size is read.
        image = imagen.getScaledInstance(x, y, Image.SCALE_SMOOTH);
        // Cargar imagen
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(image, 0);
        
        try
        {
            mt.waitForID(0);
        }
        catch (InterruptedException ie)
        {
            return;
        }
        
        if (mt.isErrorID(0)) return;

        // Crear espacio
        mBufferedImage =
            new BufferedImage(image.getWidth(null), image.getHeight(null),
            BufferedImage.TYPE_INT_RGB);

        Graphics2D g2 = mBufferedImage.createGraphics();

        // Se crea el mapa de bits
        g2.drawImage(image, null, null);
        if (filtering)
        {
            op();
        }
            
        repaint();
    }

    /**
     * getData returns a copy, so a raster taken earlier does not change when the image is
     * reloaded.
     */
    public Raster getRaster(){return mBufferedImage.getData();}

    public Image getImage(){return image;}
    
    public void paint(Graphics g)
    {
        if (mBufferedImage == null)
            return;
        Insets insets = getInsets();
        g.drawImage(
            mBufferedImage, insets.left, insets.top, null);
    }

    // Función de filtrada para discernir entre los colores importantes
    // También se le llama a este método "thresholding"
    public void op()
    {
        short[] rojo = new short[256];
        short[] verde = new short[256];
        short[] azul = new short[256];
        short[] posterize = new short[256];

        // Crear el mapa de colores
        for (int i = 0; i < 256; i++)
        {
            // Blue switches on at 128, while red and green need more than 128. After posterizing,
            // originals from 112 to 127 become 128 and turn only blue on, so gray 120 becomes pure
            // blue.
            azul[i] = (i < 128 ? (short) 0 : (short) 255);
            rojo[i] = (i <= 128 ? (short) 0 : (short) 255);
            verde[i] = (i <= 128 ? (short) 0 : (short) 255);
            // Rounds down to a multiple of 16, adds 16 and caps at 255: 0 becomes 16, 100 becomes
            // 112, and 250 becomes 255.
            posterize[i] = (short) Math.min(255, i - i % 16 + 16);
        }
        // Aplicación del filtro apaga-grises
        BufferedImageOp posterizeOp =
            new LookupOp(new ShortLookupTable(0, posterize), null);

        // One table applies to all bands, and a null destination makes filter return a new image.
        mBufferedImage = posterizeOp.filter(mBufferedImage, null);

        // With three tables, each applies to one band, in the red, green, blue band order of the
        // RGB buffer.
        short[][] filtro = new short[][]
        {
            rojo, verde, azul
        };

        BufferedImageOp thresholdOp =
            new LookupOp(new ShortLookupTable(0, filtro), null);

        mBufferedImage = thresholdOp.filter(mBufferedImage, null);
    }

    public void close()
    {
        dispose();
    }

} // end ImageReader
