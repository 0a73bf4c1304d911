/*
 * Opens a centred 400 by 300 window whose content pane lays out added image canvases in two
 * columns, filling left then right and adding rows as needed; closing the window ends the program.
 */
package wellalor.Imaging.gui;

import javax.media.jai.widget.ImageCanvas;

public class ImagingMain extends javax.swing.JFrame {
    
    /** Creates new form ImagingMain */
    public ImagingMain() {
        initComponents();
    }
    
    private void initComponents() {
        getContentPane().setLayout(new java.awt.GridLayout(0, 2));
        
        setTitle("WELLALOR Imaging");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });
        
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // setSize after pack replaces the packed size; on a 1280 by 1024 screen the window corner
        // lands at (440, 362).
        setSize(new java.awt.Dimension(400, 300));
        setLocation((screenSize.width-400)/2,(screenSize.height-300)/2);
    }
    
    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt) {
        System.exit(0);
    }
    
    public void addImage(ImageCanvas canvas){
        getContentPane().add(canvas);
    }
}
