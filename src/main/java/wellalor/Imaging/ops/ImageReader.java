/*
 * Reads an image file through the JAI fileload operation and, when built with a width and height,
 * scales it to that size with a Resizer. It is the root of a pipeline with no upstream stage, so
 * setSource and setImage do nothing and getSource returns null. The file is loaded in the
 * constructor, again by setFile, and on every reload.
 */
package wellalor.Imaging.ops;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

public class ImageReader implements ImageSource {
    // Imagen
    private String file;
    private PlanarImage image;
    private int w;
    private int h;
    /**
     * Only the three-argument constructor turns resize on; w and h are ignored otherwise.
     */
    private boolean resize = false;

    /**
     * Crea un nuevo objeto de la clase ImageReader.
     * @param file nombre del archivo en disco de la imagen
     */
    public ImageReader(String file) {
        this.file = file;
        loadImage();
    }

    /**
     * Crea un nuevo objeto de la clase ImageReader.
     * @param file nombre del archivo en disco de la imagen
     * @param w ancho a escalar
     * @param h alto a escalar
     */
    public ImageReader(String file, int w, int h) {
        resize = true;
        this.file = file;
        this.w = w;
        this.h = h;
        loadImage();
    }

    /**
     * No hace nada
     */
    public void setImage(PlanarImage image) {
        // No hace nada
        // NOP
    }

    /**
     * Devuelve la imagen cargada en memoria.
     * @return imagen leída del disco.
     */
    public PlanarImage getImage() {
        return image;
    }

    /**
     * establece el archivo que contiene la imagen.
     * @param file el nombre del archivo en disco.
     */
    public void setFile(String file) {
        this.file = file;
        loadImage();
    }

    /**
     * Carga la imagen en memoria desde el disco.
     */
    public void loadImage() {
        image = JAI.create("fileload", file);

        // Resizer derives the scale factors from the loaded size; for example, a 640 by 480 file
        // with w 320 and h 240 is scaled by 0.5 in both directions.
        if (resize)
            image = new Resizer(image, w, h).getImage();
    }
    
    /**
     * Recarga la imagen en memoria.
     */
    public void reload(){
        loadImage();
    }

    /**
     * No hace nada.
     */
    public void setSource(ImageSource source) {
        // No hace nada
        // NOP
    }

    /**
     * Devuelve null
     */
    public ImageSource getSource() {
        // NOP
        return null;
    }

}
