/*
 * Scales an image to a fixed width and height using the JAI scale operation with nearest-neighbour
 * interpolation and no translation. A PlanarImage given to the constructor or to setImage is
 * scaled at once. A Resizer built on an ImageSource only stores that source, so getImage returns
 * null until reload pulls and scales the source's image.
 */
package wellalor.Imaging.ops;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

public class Resizer implements ImageSource {
    // Imagen origen
    private PlanarImage origin;
    // Imagen destino
    private PlanarImage target;
    // Fuente de imagen primaria.
    private ImageSource imageSource;
    // Ancho y alto destino, en punto flotante.
    float w;
    float h;

    /**
     * Crea un nuevo objeto de la clase Resizer.
     * @param image imagen origen a redimensionar
     * @param w ancho destino
     * @param h alto destino
     */
    public Resizer(PlanarImage image,int w,int h){
        // Storing the sizes as float makes w/origin.getWidth() a float division: a 320 target from
        // a 640 source gives 0.5, where integer division would give 0.
        this.w = w;
        this.h = h;
        setImage(image);
    }

    /**
     * Crea un nuevo objeto de la clase Resizer con una fuente de imágen primaria.
     * @param source fuente de imágen primaria.
     * @param w ancho destino
     * @param h alto destino
     */
    public Resizer(ImageSource source,int w,int h){
        this.w = w;
        this.h = h;
        setSource(source);
    }

    /**
     * Devuelve la imagen destino.
     * @return imagen destino.
     */
    public PlanarImage getImage() {
        return target;
    }

    /**
     * Establece una imagen como origen.
     * @param image imagen origen.
     */
    public void setImage(PlanarImage image) {
        origin = image;
        Resize();
    }

    /**
     * Realiza la operación de redimensionamiento.
     */
    private void Resize() {
        ParameterBlock pb = new ParameterBlock();
        pb.addSource(origin);
        pb.add(w/origin.getWidth());
        pb.add(h/origin.getHeight());
        pb.add(0.0f);
        pb.add(0.0f);
        pb.add(new InterpolationNearest());

        target = JAI.create("scale",pb,null);
    }

    public ImageSource getSource() {
        return imageSource;
    }

    /**
     * Requires a source from the second constructor or setSource; a Resizer built from a
     * PlanarImage has none.
     */
    public void reload() {
        setImage(imageSource.getImage());
    }

    public void setSource(ImageSource source) {
        imageSource = source;
    }	

}
