/*
 * Encodes an AWT Image as a JPEG file at a given path. The image and the path can be supplied
 * together or separately through the set overloads, but both must be set before write runs. run
 * only calls write, so an instance can be handed to a Thread or called directly. isWritten reports
 * whether the last write finished.
 */
package wellalor.CanCam;

import wellalor.CanCam.WriteProtocol.WriteInterface;

import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JPGWriterThread implements Runnable,WriteInterface
{   
    protected Thread t;
    protected Image image;
    protected String file;
    protected boolean written = false;
    
    public JPGWriterThread(Image imagen,String archivo)
    {
      set(imagen,archivo);
      // The thread takes this object as its target.
      t = new Thread(this);
    }
      
    /**
     * Sets only the path; an image must still be supplied through set(Image) before write.
     */
    public JPGWriterThread(String archivo)
    {
       set(archivo);
    }
    
    public void set(Image imagen,String archivo)
    {
       image = imagen;
       file = archivo;
    }
    
    public void set(Image imagen)
    {
       image = imagen;
    }
       
    public void set(String archivo)
    {
       file = archivo;
    }
        
    public void write()
    {
        // written is reset while encoding and set at the end, only when the file was written.
        written = false;
        // Drawing the image onto a BufferedImage of the same size gives the JPEG encoder a raster
        // it can encode.
        BufferedImage buf =
           new BufferedImage(image.getWidth(null), image.getHeight(null),
                             BufferedImage.TYPE_INT_BGR);
        Graphics g = buf.createGraphics();
      
        g.drawImage(image, 0, 0, null);
           
        try
        {
           File theFile = new File(file);
           FileOutputStream out = new FileOutputStream(theFile);
           try
           {
              JPEGCodec.createJPEGEncoder(out)
               .encode(buf);
           }
           finally
           {
              // The stream is closed even when encoding throws; the exception then reaches the
              // catch below.
              out.close();
           }
       }
       catch (IOException ioe)
       {
           System.out.println( ioe.getMessage() );
           // On any IOException the message is printed and written stays false.
           return;
       }
       
       written = true;
    }
       
    public boolean isWritten()
    {
       return written;
    }
    
    public void run()
    {
        write();
    }


}
