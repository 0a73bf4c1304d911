/*
 * A TimerTask that grabs a fresh snapshot from a FrameInterno on each run and exposes the latest
 * snapshot as its ObjectSource object.
 */
package wellalor.CanCam;

import wellalor.IPObjects.ObjectSource;

import java.util.TimerTask;

public class WriterThread extends TimerTask implements ObjectSource {
    
    protected FrameInterno frame;
    
    public WriterThread(FrameInterno fr) {
        frame = fr;
    }
    
    public void run() {
        UpdateSnapShot();
    }
    
    public Object getObject() {
        
        return frame.getSnapShot();
    }
    
    protected void UpdateSnapShot() {
        frame.doSnapShot();
    }
}
