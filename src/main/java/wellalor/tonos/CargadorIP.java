package wellalor.tonos;

import wellalor.CanCam.WriteProtocol.ClientSideProtocol;

import java.io.IOException;

// El cargador-ip saluda al servidor-ip al crearse y, antes de cada
// recarga, le pide autorización para usar la imagen; después carga
// la imagen desde el archivo indicado.

public class CargadorIP extends Cargador{
    ClientSideProtocol cliente;
    String file;

    public CargadorIP(String Server, int Puerto, String File, int[] SatR, int[] SatV){
        try
        {
            cliente = new ClientSideProtocol(Server, Puerto);
            cliente.SayHello();//Debe contestar siempre al saludo
        }
        catch (IOException e){ System.out.println(e); }
        file = File;
        lector = new ImageReader(file, 80, 80, true);
        grid = new Grid(lector.getRaster(), SatR, SatV);
        info.show();
    }

    protected void Recargar(){
        // Se manda un pedido de uso de la imageking
        try
        {
            // Sin cliente (servidor desconocido) se recarga sin pedir la escritura
            if (cliente != null)
                cliente.SayWrite();
            lector.loadimage(file);
            super.Recargar();
        }
        catch (IOException e){ System.out.println(e); }
    }
}
