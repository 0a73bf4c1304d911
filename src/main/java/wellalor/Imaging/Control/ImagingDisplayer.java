package wellalor.Imaging.Control;

import wellalor.Imaging.gui.ImagingMain;
import wellalor.Imaging.ops.util.ImageSourceVector;

import javax.media.jai.widget.ImageCanvas;

/**
 * <p>Description: Muestra en el frame las imágenes.</p>
 */

public class ImagingDisplayer {
  //Ventana principal
  private ImagingMain DSP;
  //Procesador de imágenes
  private ImagingProcessor Source;
  //Una imagen para cada una de las imágenes operador-procesadas
  private ImageCanvas[] displays;

  public ImagingDisplayer(ImagingMain dsp, ImagingProcessor source) {
    DSP = dsp;
    Source = source;
    createFrames();
  }

  /**
   * Crea todas las imágenes y las añade al frame
   */
  private void createFrames() {
    ImageSourceVector Images = Source.getImages();
    displays = new ImageCanvas[Images.size()];
    for(int i=0;i<displays.length;i++) {
      displays[i] = new ImageCanvas(Images.getSource(i).getImage());
      DSP.addImage(displays[i]);
    }

    DSP.pack();
    DSP.show();
  }

  /**
   * Obtiene (recarga) las imágenes
   */
  public void display() {
    Source.Reload();
    ImageSourceVector Images = Source.getImages();
    for(int i=0;i<displays.length;i++) {
      displays[i].set(Images.getSource(i).getImage());
    }
  }
}
