package wellalor.Imaging.Control;

import java.util.TimerTask;

/**
 * <p>Description: Thread de Display</p>
 */

public class ImagingRefresher extends TimerTask{
  private ImagingDisplayer DSP;
  private int Mode;

  public ImagingRefresher(ImagingDisplayer dsp) {
    DSP = dsp;
  }

  /**
   * Wrapper para la función display()
   */
  public void run() {
    DSP.display();
  }
}
