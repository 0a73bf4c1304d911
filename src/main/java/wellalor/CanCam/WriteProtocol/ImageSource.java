package wellalor.CanCam.WriteProtocol;

import java.awt.Image;

/**
 * <p>Description: Fuente de imágenes para el escritor</p>
 */

public interface ImageSource {
  public Image getImage();
}
