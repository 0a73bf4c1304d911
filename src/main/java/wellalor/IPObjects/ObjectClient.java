/*
 * Fetches one serialized object from a TCP server: setSource resolves the host and port, and each
 * getObject call opens a new connection, reads one object and closes it.
 */
package wellalor.IPObjects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * <p>Description: Cliente transporte objetos</p>
 */

public class ObjectClient {
  private Socket client;
  private InetAddress server;
  private int puerto;

  public ObjectClient(String Server,int Puerto) throws UnknownHostException {
    setSource(Server,Puerto);
  }

  public Object getObject() throws IOException,ClassNotFoundException{
    Object obj = null;
    // A new socket is made for each call, and the finally closes it even when reading fails or the
    // class is unknown.
    client= new Socket(server,puerto);
    try {
      ObjectInputStream entrada = new ObjectInputStream(client.getInputStream());
      obj = entrada.readObject();
      entrada.close();
    }
    finally {
      client.close();
    }

    return obj;
  }

  public void setPuerto(int Puerto) {
    puerto = Puerto;
  }

  public void setServer(String Server) throws UnknownHostException {
    // The host is resolved here, so an unknown host fails at construction or in setServer, not in
    // getObject.
    server = InetAddress.getByName(Server);
  }

  public void setSource(String Server,int Puerto) throws UnknownHostException {
    setPuerto(Puerto);
    setServer(Server);
  }
}
