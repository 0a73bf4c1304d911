/*
 * Opens a file loader once with fixed red and green thresholds.
 */
package wellalor.tonos;

public class test {
    public static void main(String args[]){
        int[] rojo = {255,0,0};
        int[] verde = {0,255,50};
        new CargadorArchivo("/home/usuario/Images/logo.gif", rojo, verde);
    }
}
