/*
 * On each timer run, grabs a snapshot and writes it as a JPEG to one path, replacing the previous
 * file.
 */
package wellalor.CanCam;

public class WriterThreadArchivo extends WriterThread {
  
    String File = null;
     
    public WriterThreadArchivo(FrameInterno fr,String file) {
        
        super(fr);
        File = file;
    }
 
    public void run() {
        UpdateSnapShot();
        JPGWriterThread wrtr = new JPGWriterThread(frame.getSnapShot(),File);
        // run() is called directly, so encoding happens on the timer's own thread before the next
        // task runs.
        wrtr.run();
    }
       
}
