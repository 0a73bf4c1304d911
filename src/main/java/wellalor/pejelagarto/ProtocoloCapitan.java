/*
 * Turns single-line client commands into single-line replies, keeping a small state machine
 * between calls. "g" resets to idle. "m" fetches a fresh color list from the image server and
 * returns its first entry, and each following "s" returns the next entry until "f" marks the end.
 * "a", "<" and ">" pass a number to the Capitan for motion. "?" stops the Capitan's threads; it
 * and any unknown or malformed command reply "?" and set the state to -1.
 */
package wellalor.pejelagarto;

import wellalor.IPObjects.ObjectClient;
import wellalor.Imaging.ImagingCom.Grid;
import wellalor.capitan.Saphra.Capitan;

import java.util.Vector;

public class ProtocoloCapitan
{
    /**
     * Index of the next color entry to send; "m" sends entry 0 itself, so this restarts at 1.
     */
    private int i;
    /**
     * State: 0 is idle, 4 is partway through a color transfer, and -1 follows "?" or an error.
     */
    private int edo;
    private int rojo[];
    private int verde[];
    private ObjectClient ci;
    private Grid grid;
    private Vector v;
    private Capitan submariner;

    // Constructor
    public ProtocoloCapitan(){
        edo = 0; i = 1;
        rojo = new int[]{200,50,50};
        verde = new int[]{50,150,50};
        
        // Nos conectamos al servidor de imageking (-Dservidor.imagenes=host lo cambia)
        try
        {
            // If the connection fails, ci stays null; refrescaImagen then catches the resulting
            // exception, and "m" answers "f" because the list is empty.
            ci = new ObjectClient(System.getProperty("servidor.imagenes","servidor-imagenes.example"),5555);
        }
        catch(Exception e){System.out.println(e);}   
        
        submariner = new Capitan();
    }
        
    // Método para refrescar la imagen
    public void refrescaImagen()
    {
        try
        {
            // Any failure here, including a null client or a non-Grid object, leaves v as an empty
            // Vector, so the size check in procesaPeticion sees zero.
            grid = (Grid)ci.getObject();
            if (v != null)
                v.clear();
            v = grid.getColores();
        }
        // Si no se obtiene el grid no hay puntos que mandar
        catch(Exception e){System.out.println(e); v = new Vector();}      
    }
    
    // Procesamiento de las preguntas del cliente
    public String procesaPeticion(String _p)
    {
        String d;
        String respuesta="";

        // Una línea vacía, o ninguna, cae en default; un número mal escrito también responde "?".
        try
        {
            switch (_p == null || _p.length() == 0 ? ' ' : _p.charAt(0))
            {
                case 'g':
                
                    // Pide que arranque la cámara
                
                    edo = 0;
                    respuesta = "!";
                    break;
                
                case 'm':
                
                    // Pide que comienze la transferencia de la matriz
                    refrescaImagen();
                    System.out.println("Tamaño del vector: " + v.size());   
                    if(v.size() == 0){
                        respuesta = "f";
                        edo = 0;
                    }
                    else
                    {
                        respuesta = v.get(0).toString();
                        i = 1;
                        edo = 4;  
                    }
                    break;
            
                // In the idle state "s" just reports the end; in state -1 the reply stays the
                // empty string.
                case 's':
                    // Si el estado es 4 entonces está en una transferencia de matriz
                    if (edo == 4)
                    {
                        // Example: with three entries, "m" sends entry 0 and two "s" calls send 1
                        // and 2. The third "s" finds i equal to 3, sends "f" and returns to idle.
                        if(i < v.size())
                        {
                            respuesta = v.get(i).toString(); // Regreso el elemento
                            i = i + 1;
                            edo = 4; 
                        }                    
                        else
                        {
                            respuesta = "f";
                            i = 1;
                            edo = 0;    
                        }
                    }
                    else if (edo == 0)
                    {
                        respuesta = "f";
                    }                
                    break;
                
                case '?':
                
                    submariner.terminate_threads();
                    respuesta = "?";
                    edo = -1;
                    break;
                
                
                case 'a': // El servidor inicia movimiento del huachicol

                    // A bare "a" leaves an empty string, which Float.parseFloat rejects, so the
                    // reply becomes "?" through the catch below.
                    d = _p.substring(1);

                    float dist = Float.parseFloat (d);
                    // Worked example: "a33" gives 33 / 9.4 * 1000 = 3510.6, truncated to 3510
                    // before being passed to moveFwdcounting.
                    int a = (int) (dist / 9.4F * 1000);
                    System.out.println(_p + " " + a);
                    submariner.moveFwdcounting(a);
                    respuesta = "!";
                    edo = 0;                
                    break;                 
                
                case '<':
                
                    d = _p.substring(1);
                    System.out.println(_p);
                    // The angle is parsed as a float and truncated, so "<12.9" rotates by 12.
                    submariner.rotateleft((int) Float.parseFloat (d));
                    edo = 0;
                    respuesta = "!";
                    break; 

                case '>':
                    d = _p.substring(1);
                    System.out.println(_p);
                    submariner.rotateright((int) Float.parseFloat (d));
                    edo = 0;
                    respuesta = "!";
                    break;                 
                                
                        
                default:
                    respuesta = "?";
                    edo = -1;
                    break;

            }
        }
        catch (NumberFormatException e)
        {
            respuesta = "?";
            edo = -1;
        }

        return respuesta;
    }
}
