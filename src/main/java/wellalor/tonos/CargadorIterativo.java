/*
 * Wraps a file-based or network-authorized loader and runs it on its own Timer. It starts at once
 * and repeats every 150 ms or 100 ms respectively. getObject hands out the loader's Grid, whose
 * contents the timer thread keeps rebuilding. close cancels the timer before closing the loader.
 */
package wellalor.tonos;

import wellalor.IPObjects.ObjectSource;

import java.util.Timer;

public class CargadorIterativo implements ObjectSource{
    Cargador cargador;
    Timer timer;

    // Constructor para los dos tipos de cargador
    public CargadorIterativo(String Imagen, int[] SatR, int[] SatV){
        cargador = new CargadorArchivo(Imagen, SatR, SatV);
        timer = new Timer();
        timer.schedule(cargador,0,150);
    }

    public CargadorIterativo(String Server, int Puerto, String file, int[] SatR, int[] SatV){
        cargador = new CargadorIP(Server, Puerto, file, SatR, SatV);
        timer = new Timer();
        timer.schedule(cargador,0,100);
    }

    public Grid getGrid(){
        return cargador.getGrid();
    }
    
    // Implementación de getObject para el ObjectServer
    public Object getObject(){
        return cargador.getGrid();  
    }
    
    public void close(){
        timer.cancel();
        cargador.close();
    }
}
