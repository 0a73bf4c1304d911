package wellalor.Imaging.Control;

import wellalor.IPObjects.ObjectServer;
import wellalor.Imaging.gui.ImagingMain;

import java.util.Timer;
import java.util.Vector;

/**
 * <p>Description: Controlador del programa.</p>
 */

public class ImagingManager {

  private ImagingMain gui;
  private ImagingProcessor processor;
  private ImagingDisplayer displayer;
  private ObjectServer GridServer;

  public ImagingManager(Vector param) {
    switch(param.size()) {
      //Solo refresco local.
      case 1:
        init((String) param.get(0));
        startReading(new ImagingRefresher(displayer),500);
        break;

      //Refresco local y servidor de objetos.
      case 2:
        init((String) param.get(0));
        startReading(new ImagingRefresher(displayer),500);
        GridServer = new ObjectServer(processor,Integer.parseInt((String) param.get(1)));
        break;

      //Refresco con cliente WRITE.
      case 3:
        init((String) param.get(0));
        startReading(new ImagingRefresherIP(displayer,(String) param.get(1),Integer.parseInt((String) param.get(2))),500);
        break;

      //Refresco con cliente WRITE y servidor de objetos.
      case 4:
        init((String) param.get(0));
        startReading(new ImagingRefresherIP(displayer,(String) param.get(1),Integer.parseInt((String) param.get(2))),500);
        GridServer = new ObjectServer(processor,Integer.parseInt((String) param.get(3)));
        break;
        
      default:
        break;
    }
  }

  /**
   * Inicializa todos los objetos de la aplicación.
   */
  private void init(String file) {
    gui = new ImagingMain();
    gui.show();
    processor = new ImagingProcessor(file);
    processor.Reload();
    displayer = new ImagingDisplayer(gui,processor);
    displayer.display();
  }

  /**
   * Calendarización (repetitiva) del display
   */
  private void startReading(ImagingRefresher dsp,int Periodo) {
    Timer timer = new Timer();
    timer.schedule(dsp,0,Periodo);
  }

}
