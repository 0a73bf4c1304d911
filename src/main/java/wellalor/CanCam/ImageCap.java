/*
 * Main window of the program, holding a JDesktopPane with a menu bar whose actions open media and
 * start image capture. "Abrir" asks for a file through a FileDialog, and "En Vivo" passes a fixed
 * capture locator. Both go through openFile, which builds a Player and, on success, wraps it in a
 * FrameInterno on the desktop. "Capturar" hands the most recently opened FrameInterno, as its
 * image source, to a ServerSideProtocol together with a JPEG writer. It therefore does nothing
 * until some media has been opened. Errors from opening are shown through Fatal.
 */
package wellalor.CanCam;

import wellalor.CanCam.WriteProtocol.ServerSideProtocol;

import com.sun.media.ui.MessageBox;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoDataSourceException;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.control.FormatControl;
import javax.media.format.VideoFormat;
import javax.media.protocol.CaptureDevice;
import javax.media.protocol.DataSource;
import javax.swing.JDesktopPane;

public class ImageCap extends Frame {
    
    public CaptureDeviceManager captureDeviceManager;
    public CaptureDeviceInfo captureDeviceInfo;
    public Vector vector;
    public VideoFormat videoFormat;
    public JDesktopPane jDesktopPane;
    
    /**
     * Refers only to the most recently opened frame; earlier frames stay on the desktop, but
     * "Capturar" no longer reaches them.
     */
    public FrameInterno frameInterno =null;
    public FileDialog fd = null;
    public CheckboxMenuItem cbAutoLoop = null;
    public Player player = null;
    public Player newPlayer = null;
    public String filename;
    /**
     * Chooses the source in openFile: while false, the first capture device's data source is
     * played and the file argument is ignored; when true, a MediaLocator is built from the file
     * string.
     */
    public static boolean kind=false;
    
    private Timer timer;
    /**
     * Kept in a field so the capture data source outlives openFile while the player uses it.
     */
    private DataSource dataSource;
    
    ////////////////////////////////////
    // Constructor
    ////////////////////////////////////      
    public ImageCap() {
        super("WELLALOR Live WebCam ");
        
        //Seteo el desktop pane
        
        setLayout(new BorderLayout());
        jDesktopPane = new JDesktopPane();
        jDesktopPane.setDoubleBuffered(true);
        jDesktopPane.setBackground(Color.black);
        add("Center",jDesktopPane);
        setSize(360, 340);
        
        // Agrego el menu
        
        setMenuBar(createMenuBar());
        setVisible(true);
        
        // Permite salir del programa cuando se cierra la ventana
        
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                
                // Cierro
                dispose();
                // Ends the JVM, which also ends any players still running on the desktop.
                System.exit(0);
            }
        });
        // Asks JMF for lightweight visual components, which mix correctly with the Swing
        // JInternalFrames on the JDesktopPane.
        Manager.setHint(Manager.LIGHTWEIGHT_RENDERER,Boolean.TRUE);
    }
    
    ///////////////////////////////////////////////////////
    ////// CREACIÓN DEL MENU
    ///////////////////////////////////////////////////////
    
    private MenuBar createMenuBar() {
        
        // One listener serves all four menu items and branches on the action command, which
        // defaults to each item's label.
        ActionListener ml = new ActionListener() {
            public void actionPerformed(ActionEvent ae)  {
                
                String at = ae.getActionCommand();
                // Si la acción es "Abrir", pido el nombre de un archivo
                
                if (at.equals("Abrir")) {
                    
                    // Nos fijamos si el menu File Dialog existe si no crear uno
                    
                    if (fd==null)  {
                        // The dialog is created lazily once and then reused for later "Abrir"
                        // actions.
                        fd = new FileDialog(ImageCap.this,"Abrir Archivo",FileDialog.LOAD);
                    }
                    
                    // Obtener un nuevo archivo y si el archivo existe abrirlo
                    
                    fd.show();
                    // getFile() is null when the user cancels, and then nothing is opened.
                    if (fd.getFile() != null) {
                        String filename = fd.getDirectory() + fd.getFile();
                        // Prefixing "file:" turns the chosen path into a locator; for example,
                        // directory "C:\videos\" and file "a.avi" give "file:C:\videos\a.avi".
                        openFile("file:"+filename);
                    }
                }
                
                //Terminar
                
                else if (at.equals("Salir")) {
                    
                    System.out.println("Menu Salir");

                    dispose();
                    System.exit(0);
                }
                
                //Programa en Vivo
                
                else if (at.equals("En Vivo")) {
                    
                    System.out.println("Menu En Vivo");
                    openFile("vfw://0");
                }
                
                else if (at.equals("Capturar")) {
                    
                    System.out.println("Menu Captura");
                    
                    // Without an opened frame there is no image source, so only "null" is printed.
                    if (frameInterno !=null) {
                       
                        // The writer aims at a fixed path, the current internal frame serves as
                        // the image source, and 5429 is passed as the port.
                        new ServerSideProtocol(new JPGWriterThread("c:/imagen.jpg"),frameInterno,5429);
                    }
                    else {
                        System.out.println("null");
                    }
                }
            }
        };
        
        // Creo las pistas de la Menu Bar
        
        MenuBar mb=new MenuBar();
        Menu mnFile=new Menu("Archivo");
        MenuItem item;
        
        mnFile.add(item=new MenuItem("Abrir"));
        item.addActionListener(ml);
        mnFile.add(item=new MenuItem("Salir"));
        item.addActionListener(ml);
        
        Menu mnOptions=new Menu("Transmisión");
        mnOptions.add(item=new MenuItem("En Vivo"));
        item.addActionListener(ml);
        mnOptions.add(item=new MenuItem("Capturar"));
        item.addActionListener(ml);
     
        // Agrego
        
        mb.add(mnFile);
        mb.add(mnOptions);
        return mb;
    }
    
    ////////////////////////////////////////////////////////////////////////
    /////// PERMITE ABRIR UN ARCHIVO
    ////////////////////////////////////////////////////////////////////////

    public void openFile(String file) {
        
        Player p = null;
        
        MediaLocator mrl=null;
        
        try {
            
            captureDeviceManager=new CaptureDeviceManager();
            
            // A null format asks JMF for every registered capture device, whatever formats it
            // supports.
            vector=CaptureDeviceManager.getDeviceList(null);
            
            // Takes the third capture device in the list; with fewer than three devices Fatal
            // says so and nothing is opened.
            captureDeviceInfo = (CaptureDeviceInfo)vector.elementAt(2);
            
            Format[] formatos = captureDeviceInfo.getFormats(); 
            
            try {
                if (kind==false) {
                    
                    // The cast below requires the data source created from the device's locator to
                    // implement CaptureDevice.
                    dataSource = Manager.createDataSource(captureDeviceInfo.getLocator());
                    FormatControl fc[] = ((CaptureDevice)dataSource).getFormatControls();
                   
                    // Lists every format the device supports, with its index, on the console.
                    for(int i=0;i<formatos.length;i++) {
                        System.out.println(i+" "+formatos[i].toString());
                    }
                    
                    // Each format control gets the device's first listed format before the player
                    // is built, so capture runs in formatos[0].
                    for(int i=0;i<fc.length;i++) {  
                        fc[i].setFormat(formatos[0]); 
                    }
                
                    p = Manager.createPlayer(dataSource);
                }
                
                else {
                    
                  System.out.println(kind);
                  mrl = new MediaLocator(file);
                  
                  if (mrl == null) {
                     System.err.println("Can't build MediaLocator for RTP");
                  }
                
                   p=Manager.createPlayer(mrl);
                }
            }
      
            catch (NoDataSourceException e) {
                // In each catch below, p stays null, so after the message no internal frame is
                // created.
                Fatal("Error al abrir datasource"+e);
            }
      
            catch (NoPlayerException e) {
                Fatal("Error del Player..."+e);
            }
        }
      
        catch (java.net.MalformedURLException e) {
            Fatal("Error en la dirección..."+e);
        }
      
        catch (ArrayIndexOutOfBoundsException e) {
            Fatal("No hay dispositivo de captura..."+e);
        }
              
        catch (IOException e) {
            Fatal("Error con archivos..."+e);
        }
        
    
        // Si logra abrir el file creo el frame interno y le informo con el objeto

        if(p!=null) {
            filename=file;
            // FrameInterno starts realizing the player in its constructor; the video appears
            // later, once the player has prefetched.
            frameInterno=new FrameInterno(p,filename);
            System.out.println("Creo el frame interno");
            jDesktopPane.add(frameInterno);
        }
    }       
  
    
    //////////////////////////////////////////////////////////////////////
    // EL MAIN MUESTRA UN DESKTOPPANE
    //////////////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        
        // The constructor shows the window, and everything after that is driven by menu events on
        // the AWT thread.
        new ImageCap();
        System.out.println("Creacion del Frame externo");
    }
   
    /**
     * Only shows the message in a dialog and returns; callers carry on after it.
     */
    static void Fatal(String s) {
        
        MessageBox mb=new MessageBox("ALERTA- ",s);
        mb.setTitle("Ni mouser...");
    }    
}
