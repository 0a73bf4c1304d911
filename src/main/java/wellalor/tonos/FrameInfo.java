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
        getContentPane().add(texto);
        // Ancho para la línea más larga: los 6400 puntos de una imagen de 80x80
        setInfo(6400, 6400, 6400);
        pack();
        texto.setText("");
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
