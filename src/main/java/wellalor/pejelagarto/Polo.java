/*
 * Runs a TCP server on port 4444 that serves clients forever, one at a time. For each accepted
 * connection it builds a fresh ProtocoloCapitan and answers every line the client sends with that
 * object's reply. It drops the client once the reply is "?". Failing to bind the port or to accept
 * a connection ends the whole process with exit status 1.
 */
package wellalor.pejelagarto;

import wellalor.utilidades.Reloj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class Polo {

    public static void main(String[] args) throws IOException {
        
        ServerSocket serverSocket = null;
        Socket clientSocket = null;
        Reloj r = new Reloj();
        
        try {
            serverSocket = new ServerSocket(4444);
            System.out.println ("servidor sirviendo... " + r.hora());
        } 
        catch (IOException e) 
        {
            System.err.println("No puedo escuchar en el puerto: 4444.");
            System.exit(1);
        }

        // Clients are served one at a time: the next accept waits until the current session's loop
        // ends and its socket is closed.
        while (true)
        {
            try 
            {
                 clientSocket = serverSocket.accept();   
                 System.out.println ("cliente conectado " + r.hora());
            }
            catch (IOException e) 
            {
                 System.err.println("Conexion con cliente no establecida.");
                 System.exit(1);
            }

            PrintWriter out = new PrintWriter(  clientSocket.getOutputStream(), true);                   
            BufferedReader in = new BufferedReader(new InputStreamReader( clientSocket.getInputStream()));

            String inputLine, outputLine;
            // A new protocol object per client means each session starts idle and opens its own
            // image-server client and Capitan.
            ProtocoloCapitan pc = new ProtocoloCapitan();

            // El cliente manda el primer mensaje
            inputLine = in.readLine();
            // A missing first line reaches procesaPeticion as null, which replies "?", so the loop
            // below is skipped and the client is dropped at once.
            outputLine = pc.procesaPeticion(inputLine);
            out.println(outputLine);
    
            while (!outputLine.equals("?"))
            {
                try
                {
                    inputLine = in.readLine();
                    // End of stream counts as a disconnect: setting "?" ends the loop without
                    // sending anything more.
                    if (inputLine == null)
                        outputLine = "?";
                    else
                    {
                        if (inputLine.equals("m"))
                            System.out.println("Comienza transferencia de matriz");
                        outputLine = pc.procesaPeticion(inputLine);
                        if (outputLine.equals("f")) System.out.println("Terminó la transferencia de matriz");
                        out.println(outputLine);
                    }                        
                }
                catch (SocketException e){System.out.println("El cliente se desconecto");outputLine = "?";}

            }
            System.out.println ("Cliente desconectado" + " a " + r.hora());
            out.close();
            in.close();
            clientSocket.close();
        }
    }
}
