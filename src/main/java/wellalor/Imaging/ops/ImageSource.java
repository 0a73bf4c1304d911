/*
 * Defines the contract shared by the image pipeline stages. Each stage keeps a result image and
 * may hold a primary upstream source. On reload a stage pulls that source's image and recomputes,
 * while a root stage such as the file reader has no source.
 */
package wellalor.Imaging.ops;

import javax.media.jai.PlanarImage;

public interface ImageSource {
    /**
     * Devuelve el resultado de la última operación.
     * @return Resultado de la última operación.
     */
    public PlanarImage getImage();
    /**
     * Establece una imagen como origen.
     * @param image imagen origen.
     */
    public void setImage(PlanarImage image);
    /**
     * Recarga la fuente.
     */
    public void reload();
    
    /**
     * Establece la fuente primaria de datos.
     * @param source fuente primaria.
     */
    public void setSource(ImageSource source);
    /**
     * Devuelve la fuente primaria.
     * @return fuente primaria.
     */
    public ImageSource getSource();
}
