package wellalor.Imaging.Control;

import wellalor.IPObjects.ObjectSource;
import wellalor.Imaging.ColorModel.rgbElement;
import wellalor.Imaging.ImagingCom.Grid;
import wellalor.Imaging.ops.ImageArithmetic;
import wellalor.Imaging.ops.ImageReader;
import wellalor.Imaging.ops.KernelConstructor;
import wellalor.Imaging.ops.Resizer;
import wellalor.Imaging.ops.ShapeDetector;
import wellalor.Imaging.ops.convolFilter;
import wellalor.Imaging.ops.hsvFilter;
import wellalor.Imaging.ops.util.ImageSourceVector;

import javax.media.jai.PlanarImage;

/**
 * <p>Description: Procesa todas las imágenes.</p>
 */

public class ImagingProcessor implements ObjectSource{
  //Vector de imágenes origen-operador
  private ImageSourceVector Images = new ImageSourceVector();
  private String file;

  public ImagingProcessor(String File) {
    file = File;
    init(file);
  }

  /**
   * Carga en Images todas las imágenes operador-origen requeridas para operar
   */
  private void init(String File) {
    Images.add(new ImageReader(File,100,100));
    Images.add(new hsvFilter(Images.getLastSource()));
    Images.add(new convolFilter(Images.getLastSource(),new KernelConstructor(KernelConstructor.Cleaner)));
    Images.add(new ShapeDetector(Images.getLastSource(),new rgbElement(255,0,0)));
    Images.add(new ShapeDetector(Images.getSource(Images.size()-2),new rgbElement(0,0,255)));
    // Combina las dos detecciones de formas
    Images.add(new ImageArithmetic(Images.getLastSource(),Images.getSource(Images.size()-2),ImageArithmetic.Multiply));
    Images.add(new Resizer(Images.getLastSource(),80,80));
  }

  /**
   * Devuelve el arreglo de imágenes
   */
  public ImageSourceVector getImages() { return Images; }

  /**
   * Procesa todas las imágenes.
   */
  private void Process() {
    Images.reloadVector();
  }

  /**
   * Recarga y procesa todas las imágenes.
   */
  public void Reload() {
    Process();
  }

  /**
   * Obtiene la i-ésima imagen
   */
  public PlanarImage getProcessedImage(int i) {
    return Images.getSource(i).getImage();
  }
  
  public Object getObject() {
    return new Grid(
        Images.getLastSource().getImage().getAsBufferedImage().getRaster()
    );
  }

}
