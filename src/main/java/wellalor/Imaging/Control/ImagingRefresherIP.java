package wellalor.Imaging.Control;

import wellalor.CanCam.WriteProtocol.ClientSideProtocol;

import java.io.IOException;

/**
 * <p>Description: Subclase del refresador para incluir uso de protocolo IP WRITE</p>
 */
public class ImagingRefresherIP extends ImagingRefresher{
  private ClientSideProtocol cliente;
  private int i = 0;

  public ImagingRefresherIP(ImagingDisplayer dsp,String server,int port) {
    super(dsp);
    try {
      cliente = new ClientSideProtocol(server,port);
      cliente.SayHello();
    }
    catch (IOException e) {
      System.out.println(e);
    }
  }

  public void run() {
    try {
      // Sin cliente (servidor desconocido) se recarga sin pedir la escritura.
      if (cliente != null)
        cliente.SayWrite();
      super.run();
    }
    catch (IOException e) {
      System.out.println(e);
    }
  }  
}
