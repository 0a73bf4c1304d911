package wellalor.pejelagarto;

import wellalor.utilidades.Reloj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

// JMarco es un cliente para el servidor del capitan.

public class JMarco {
   public static void main(String[] args) 
   {
       // Declaración de variables
        Socket kkSocket = null;
        PrintWriter out = null;
        BufferedReader in = null;
        Reloj r = new Reloj();
        // El servidor se puede indicar como primer argumento
        String servidor = args.length > 0 ? args[0] : "203.0.113.32";

        //crear un socket para hablar por el puerto 4444 y crear un flujo
        //para hablar y otro para recibir informacion
        try 
        {          
            kkSocket = new Socket(servidor, 4444);
            out = new PrintWriter(kkSocket.getOutputStream(), true);
            in = new BufferedReader(
                new InputStreamReader(
                kkSocket.getInputStream()));
        } 
        catch (UnknownHostException e) 
        {
            System.err.println("No en cuentro a: " + servidor);
            System.exit(1);
        } 
        catch (IOException e) 
        {
            System.err.println("No me puedo conectar a: " + servidor + " en el puerto 4444");
            System.exit(1);
        }
              
        // Los datos para el marco
        try {
            
            // Pido arrancar generacion de coordenadas de imagen
            out.println("g");
            
            // Espero la respuesta del servidor
            String fromServer = in.readLine();
            System.out.println ("Servidor: " + fromServer + " " + r.hora());
            out.println("a33");
            
            // Espero la respuesta del servidor
            fromServer = in.readLine();
            System.out.println ("Servidor: " + fromServer + " " + r.hora());
            out.println("m");
            
            // Espero la respuesta del servidor
            fromServer = in.readLine();
            System.out.println ("Servidor: " + fromServer + " " + r.hora());
            
            out.println("s");

            fromServer = in.readLine();
            while (fromServer != null && !fromServer.equals("f"))                    
            {
                System.out.println ("Servidor: " + fromServer + " " + r.hora());
                out.println("s");
                fromServer = in.readLine();
            }
            out.close();
            in.close();
            kkSocket.close();        
         }
         catch(Exception e){e.printStackTrace();} 
      }
}
