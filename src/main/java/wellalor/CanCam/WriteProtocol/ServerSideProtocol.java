/*
 * Runs a UDP command server on its own thread: the constructor stores the writer, image source and
 * port and starts the thread, whose run opens the socket and loops forever. The first character of
 * each datagram goes to Procesa, and the reply string it returns is sent back to the sender's
 * address and port.
 */
package wellalor.CanCam.WriteProtocol;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.SocketException;

public class ServerSideProtocol extends Thread {
  /**
   * Clase que abstrae el protocolo Write
   * Al recibir Write pasa la imagen de Source al objeto
   * Writer que cumpla la interfaz WriteInterface
   */
  int puerto;
  WriteInterface Writer;
  ImageSource Source;
  ServerSocket Server;
  
  public ServerSideProtocol(WriteInterface writer, ImageSource source,int puerto) {
    System.out.println("ServerSideProtocol");
    Writer = writer;
    Source = source;
    this.puerto = puerto;
    // The fields are set before start, so the new thread sees them in listen, and the constructor
    // returns while the server keeps running.
    start();
  }

  public String Procesa(char Comando) {
    switch(Comando) {
      case 'h':
        return retOK();
      case 'b':
        return bye();
      case 'w':
        Writer.set(Source.getImage());
        Writer.write();
        // Replies "!" only when the writer reports the write as done, otherwise "?".
        return Writer.isWritten() ? retOK() : "?";
      default:
        return "?";
    }
  }

  private void listen() throws IOException, SocketException {

    // rbuf is reused for every packet, and datagrams over 10 bytes are cut, since only the first
    // character is read.
    byte[] rbuf = new byte[10], sbuf;
    String re = null;
    DatagramSocket Server = new DatagramSocket(puerto);

    System.out.println("Servidor escuchando en el puerto "+puerto);
    while(true) {
      DatagramPacket rpack = new DatagramPacket(rbuf, rbuf.length);
      Server.receive(rpack);

      re = new String(rpack.getData(), 0, rpack.getLength());
      // An empty datagram skips Procesa and gets an empty reply.
      if(re.length() > 0) {
        re = Procesa(re.charAt(0));
      }

      sbuf = re.getBytes();
      DatagramPacket spack = new DatagramPacket(sbuf, sbuf.length, rpack.getAddress(), rpack.getPort());
      Server.send(spack);
    }
  }

  public static String retOK() {
    return "!";
  }
  public static String bye() {
    return "b";
  }

  public void run() {
    try{
      listen();
    }
    catch (IOException e) {
      // An IOException ends the loop, and the thread, after being printed.
      System.out.println(e);
    }
  }
}
