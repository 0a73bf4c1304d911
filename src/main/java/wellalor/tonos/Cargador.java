package wellalor.tonos;

import java.util.TimerTask;

/**
 * Timer task that, on each run, reloads the image raster into the grid, rebuilds its color matrix
 * and shows the new totals. Subclasses must set lector and grid before the first run.
 */
public class Cargador extends TimerTask
{
    protected ImageReader lector;
    protected Grid grid;
    protected FrameInfo info = new FrameInfo();
    
    public Cargador(){}

    public void run()
    {
        Recargar();
        info.setInfo(grid.getTotalPtos(), grid.getPtosRojos(), grid.getPtosVerdes());
    }
    
    protected void Recargar()
    {
        grid.setRaster(lector.getRaster());
        grid.createMatrix();
    }
    
    public Grid getGrid(){return grid;}
    
    public void close()
    {
        lector.close();
        info.close();
    }
} // fin de clase
