/*
 * Shows one picture in a window; the label holds it as an icon, and each new picture replaces it.
 */
package wellalor.CanCam;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Ventana que muestra el ultimo snapshot.
 */
class SnapFrame extends JFrame {
    
    private JLabel etiqueta = new JLabel();
    
    public SnapFrame(Image imagen) {
        getContentPane().add(etiqueta);
        setImage(imagen);
        setVisible(true);
    }
    
    public void setImage(Image imagen) {
        etiqueta.setIcon(new ImageIcon(imagen));
        // Resizes the window to fit the new icon.
        pack();
    }
}
