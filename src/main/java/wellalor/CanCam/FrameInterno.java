/*
 * Shows a JMF Player inside a Swing internal frame and grabs still frames from it on request. The
 * constructor registers this frame as the player's listener and starts realizing it.
 * controllerUpdate then carries the player through prefetch and start, sizes the frame to the
 * media's components, and restarts the media when it ends. doSnapShot grabs the current frame,
 * stores it in the shared image field and shows it in a SnapFrame. getSnapShot returns that stored
 * image without grabbing, and getImage does both steps in order.
 */
package wellalor.CanCam;

import wellalor.CanCam.WriteProtocol.ImageSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;

import javax.media.Buffer;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.Time;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.VideoFormat;
import javax.media.util.BufferToImage;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

////////////////////////////////////////////////////////////
// Functions: plays the media, takes snapshots of it
////////////////////////////////////////////////////////////
class FrameInterno extends JInternalFrame implements ControllerListener,ImageSource {
    
    /**
     * Created on the first snapshot and reused afterwards, so repeated snapshots update one window
     * instead of opening new ones.
     */
    private SnapFrame frameSnap=null;
    private FrameGrabbingControl controlGrabber;
    private Frame frame=null;  
    
    public Player mplayer;
    /**
     * Stays null until the first PrefetchCompleteEvent; controllerUpdate also uses it as a guard
     * against adding the components twice.
     */
    public Component visual = null;
    public Component control = null;
    private Image image=null;
    
    boolean firstTime = true;
    /**
     * ancho and altura take the visual component's preferred size; alturaControl keeps 30 only if
     * the player has no control panel.
     */
    int ancho=0;
    int altura=0;
    int alturaControl=30;
    /**
     * Padding for the internal frame's borders and title bar, added to the media size when the
     * frame is resized.
     */
    int anchInterna=10;
    int altInterna=30;
 
    // Constructor
    
    public FrameInterno(Player p,String titulo) {
        
        // The four flags make the frame resizable, closable, maximizable and iconifiable; the
        // titulo argument is not used for the title.
        super ("WebCam 01",true,true,true,true);
     
        getContentPane().setLayout(new BorderLayout());
        
        // The height of 10 lasts only until PrefetchCompleteEvent resizes the frame to fit the
        // media.
        setSize(320,10);
        setLocation(10,10);
        setVisible(true);
          
        //Establece el player
        
        mplayer = p;
        // The listener must be registered before realize(), because realizing runs asynchronously
        // and its completion arrives only as a RealizeCompleteEvent.
        mplayer.addControllerListener(this);
        
        System.out.println("Entra al FrameInterno");
        
        System.out.println("Going to realize");
        mplayer.realize();
    
        addInternalFrameListener (new InternalFrameAdapter() {
            
            public void internalFrameClosing (InternalFrameEvent ife) {  
                // Closing the frame also closes the player, which releases the media or capture
                // device behind it.
                dispose();
                mplayer.close();
            }     
        });      
    }
       
    /////////////////////////////////////////
    ///////**********INTERFACE
    ////////////////////////////////////////

    //Permite obtener la imagen desde afuera

    public Image getImage() {
        
        doSnapShot();
        return getSnapShot();
    }
    
    ////////////////////////////////////////
    ///Toma un snapshot de lo q se esta viendo
    
    public void doSnapShot() {
        controlGrabber=(FrameGrabbingControl)mplayer.getControl
            ("javax.media.control.FrameGrabbingControl");
        //Adquiere el buffer
        Buffer bufferFrame=controlGrabber.grabFrame();
        // Convertir el buffer en un image
        BufferToImage bufferToImage=new BufferToImage
                ((VideoFormat)bufferFrame.getFormat());
                // Each grab replaces the stored image, so getSnapShot always returns the most
                // recent grab.
                image=bufferToImage.createImage(bufferFrame);
      
        // Si el frame esta vivo entonces lo muestro
           
        if (frameSnap==null) {
            frameSnap=new SnapFrame(image);
        }
        else {
            frameSnap.setImage(image);
        }
        frameSnap.setTitle("Snapshot");
    }
    
    /**
     * Returns null until doSnapShot has run at least once.
     */
    public Image getSnapShot() {
        return image;
    }

    //// TERMINA INTERFACE
    //////////////////////////////////
    
    public void controllerUpdate(ControllerEvent evt) {
  
        if (evt instanceof RealizeCompleteEvent) {
            
            System.out.println("Realize complete");
               
            // Prefetch is started only after realize completes, because a JMF player must be
            // realized before it can prefetch.
            mplayer.prefetch();
        } 
        
        else if (evt instanceof PrefetchCompleteEvent) {
            
            // A later PrefetchCompleteEvent does not add the components again or resize the frame.
            if (visual != null) return;
            if ((visual=mplayer.getVisualComponent())!=null) {
                
                Dimension size=visual.getPreferredSize();
                ancho=size.width;
                altura=size.height;
                getContentPane().add("Center",visual);
            }
            else ancho=320;
            
            if ((control=mplayer.getControlPanelComponent())!=null) {
                alturaControl=control.getPreferredSize().height;
                getContentPane().add("South",control);
            }
            
            // Example: a 320x240 visual and a 25-pixel control panel give setSize(330, 295).
            setSize(ancho+anchInterna,altura+alturaControl+altInterna);
            validate();
            mplayer.start();
        } 
        
        else if (evt instanceof EndOfMediaEvent) {
            
            // We've reached the end of the media; rewind and
            // start over.
            mplayer.setMediaTime(new Time(0));
            // Rewinding to time 0 and starting again makes playback loop without end.
            mplayer.start();
        } 
    }   
}
