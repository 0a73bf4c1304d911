/*
 * Serves objects over TCP: the constructor starts a thread that listens on the port. For each
 * accepted connection it writes one object taken from the ObjectSource, then closes the
 * connection, matching ObjectClient, which reads one object per connection.
 */
package wellalor.IPObjects;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * <p>Description: Servidor de objetos</p>
 */

public class ObjectServer implements Runnable{
  private ServerSocket serversock = null;
  private Thread ServerThread;
  private int Puerto;
  protected ObjectSource Source;

  public ObjectServer(ObjectSource source,int puerto) {
    setObjectSource(source);
    Puerto = puerto;
    ServerThread = new Thread(this);
    // The source and port are set before the thread starts, since run reads them.
    ServerThread.start();
  }

  public void run(){
    try{
      listen(Puerto);
    }
    catch (IOException e) {
      System.out.println(e);
    }
  }

  public void setObjectSource(ObjectSource source) {
    Source = source;
  }

  private void listen(int Puerto) throws IOException {
    Socket client;
    serversock = new ServerSocket(Puerto);
    System.out.println("ObjectServer escuchando en el puerto "+Puerto);
    while (true) {
      client = serversock.accept();
      try {
        ObjectOutputStream salida = new ObjectOutputStream(client.getOutputStream());
        salida.writeObject(processObject());
        salida.close();
      }
      catch (IOException e) {
        System.out.println(e);
      }
      finally {
        client.close();
      }
    }
  }

  public Object processObject() {
    // Called once per connection, so each client gets what the source returns at that moment.
    return Source.getObject();
  }
}
