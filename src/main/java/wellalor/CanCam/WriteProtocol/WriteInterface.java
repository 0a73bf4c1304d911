package wellalor.CanCam.WriteProtocol;

import java.awt.Image;

/**
 * <p>Description: Interfaz para el escritor</p>
 */

public interface WriteInterface {
  public void write();
  public boolean isWritten();
  public void set(Image I);
}
