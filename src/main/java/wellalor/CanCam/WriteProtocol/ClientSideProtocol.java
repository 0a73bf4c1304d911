package wellalor.CanCam.WriteProtocol;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * <p>Description: Cliente del Protocolo WRITE para CanCam.</p>
 */

public final class ClientSideProtocol {

  private DatagramSocket Socket = new DatagramSocket();
  private InetAddress Server;
  private int Port;

  public ClientSideProtocol(String server, int port) throws IOException {
    Server = InetAddress.getByName(server);
    Port = port;
    // Sin respuesta en 5 s, receive lanza SocketTimeoutException.
    Socket.setSoTimeout(5000);
  }

  /**
   * Se conecta y se "presenta" ante el servidor
   */
  public void SayHello() throws IOException {
    SendMessage("h");
    ReceiveMessage(2);
  }
  
  public void SayWrite() throws IOException {
    SendMessage("w");
    ReceiveMessage(2);
  }
  
  /**
   * Se despide del servidor
   */
  public void SayBye() throws IOException {
    SendMessage("b");
    ReceiveMessage(2);
  }

  /**
   * Métodos de bajo nivel para comunicaciones.
   */
  private DatagramPacket createDatagram(String m,InetAddress Server,int Port) throws IOException {
    byte[] buffer = m.getBytes();
    return new DatagramPacket(buffer,buffer.length,Server,Port);
  }

  private void SendMessage(String message) throws IOException {
    Socket.send(createDatagram(message,Server,Port));
  }

  private String ReceiveMessage(int Size) throws IOException {
    byte[] buffer = new byte[Size];
    DatagramPacket r = new DatagramPacket(buffer,buffer.length);
    Socket.receive(r);
    return new String(r.getData(),0,r.getLength());
  }

}
