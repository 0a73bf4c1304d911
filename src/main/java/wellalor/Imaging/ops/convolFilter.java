/*
 * Convolves an image with the kernel from a KernelConstructor using the JAI convolve operation,
 * recomputing each time setImage or reload supplies a new image. The source-based constructor
 * stores the source and pulls its image at once, so getImage has a result right after
 * construction.
 */
package wellalor.Imaging.ops;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.KernelJAI;
import javax.media.jai.PlanarImage;

public class convolFilter implements ImageSource {
    private PlanarImage image;
    private PlanarImage bImage;
    private KernelJAI kern;
    private ImageSource imageSource;
    
    /**
     * Crea un nuevo objeto de la clase convolFilter.
     */
    public convolFilter(PlanarImage image,KernelConstructor kernelc) {
        kern = kernelc.getKernel();
        setImage(image);
    }

    /**
     * Crea un nuevo objeto de la clase convolFilter con una fuente de imágen primaria.
     */
    public convolFilter(ImageSource source,KernelConstructor kernelc) {
        kern = kernelc.getKernel();
        setSource(source);
        setImage(imageSource.getImage());
    }
    
    /**
     * Realiza una convolución.
     */
    private void doFiltering(){
        // A null kernel, as from KernelConstructor with an unknown option, makes the result the
        // very same input image object.
        if (kern!=null){
            ParameterBlock pb = new ParameterBlock();
        
            pb.addSource(image);
            pb.add(kern);
            bImage = JAI.create("convolve",pb,null);
        }
        else bImage=image;
    }
    
    /**
     * Devuelve la imagen resultado.
     * @return imagen resultado.
     */
    public PlanarImage getImage() {
        return bImage;
    }
    
    /**
     * Establece la imagen origen y la procesa.
     * @param image imagen origen.
     */
    public void setImage(PlanarImage image) {
        this.image = image;
        doFiltering();
    }
    
    /**
     * Devuelve la fuente de imagen primaria.
     * @return la fuente de imagen primaria.
     */
    public ImageSource getSource() {
        return imageSource;
    }
    
    /**
     * Recarga la imagen.
     */
    public void reload() {
        // Requires a source from the second constructor or setSource; a filter built from a
        // PlanarImage has none.
        setImage(imageSource.getImage());
    }
    
    /**
     * Establece una fuente de imagen primaria.
     * @param source fuente de imagen primaria.
     */
    public void setSource(ImageSource source) {
        // Setting a source does not refilter; call reload afterwards.
        imageSource = source;
    }

}
