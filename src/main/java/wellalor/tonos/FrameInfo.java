package wellalor.tonos;

import javax.swing.JFrame;
import javax.swing.JLabel;

// Ventana con la cuenta de puntos de la imagen.

public class FrameInfo extends JFrame
{
    private JLabel texto = new JLabel();

    public FrameInfo()
    {
        super("Info");
        setInfo(0, 0, 0);
        getContentPane().add(texto);
        setSize(240, 60);
    }

    public void setInfo(int total, int rojos, int verdes)
    {
        texto.setText("Total: " + total + "  Rojos: " + rojos + "  Verdes: " + verdes);
    }

    public void close()
    {
        dispose();
    }
}
