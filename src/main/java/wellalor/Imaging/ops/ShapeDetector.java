/*
 * Finds shapes of one exact colour in an image and renders them. setImage clears earlier results
 * and scans every pixel. From each matching pixel not already covered by a found Rectangle, it
 * traces the shape's outline through its 8-neighbours and adds every visited pixel to a new
 * Rectangle kept in list. createImage then paints each covered pixel in the search colour and all
 * others white. The class extends Component only to reach createImage, which turns a pixel array
 * into an AWT image.
 */
package wellalor.Imaging.ops;

import wellalor.Imaging.ColorModel.rgbElement;
import wellalor.Imaging.ops.detectionutil.Rectangle;
import wellalor.Imaging.ops.detectionutil.RectangleList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.Raster;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

public class ShapeDetector extends Component implements ImageSource {
    private int h;
    private int w;
    private PlanarImage source;
    private PlanarImage target;
    private Raster sourceRaster;
    private rgbElement sColor;
    private RectangleList list = new RectangleList();
    private ImageSource imageSource;

    /**
     * Crea un nuevo objeto de la clase ShapeDetector.
     * @param image imagen desde donde se detecta
     * @param color color a detectar
     */
    public ShapeDetector(PlanarImage image,rgbElement color) {
        sColor = color;
        setImage(image);
    }

    /**
     * Crea un nuevo objeto de la clase ShapeDetector con una fuente de imágen primaria para su origen.
     * @param source fuente de imágen primaria
     * @param color color a detectar
     */
    public ShapeDetector(ImageSource source,rgbElement color) {
        sColor = color;
        setSource(source);
        setImage(imageSource.getImage());
    }

    /**
     * Establece la imagen origen y la procesa. Si debe redesplegar o recargar la imagen debe invocar reload, a no ser que setImage sea redireccionado.
     * @param image imagen origen.
     */
    public void setImage(PlanarImage image) {
        // Clearing first matters, because stale rectangles would make isVerifiable skip pixels of
        // the new image.
        list.clear();
        source = image;
        h = source.getHeight();
        w = source.getWidth();
        sourceRaster = source.getAsBufferedImage().getRaster();
        doDetection();
    }

    /**
     * Devuelve la imagen resultado.
     * @return imagen resultado.
     */
    public PlanarImage getImage() {
        return target;
    }

    /**
     * guarda todas las Figuras detectadas segun la figura y el color
     */
    private void doDetection() {
        // With x outer and y inner, the first pixel reached in a shape is the top one in its
        // leftmost column, and tracing starts there.
        for (int x=0; x < w; x++)
            for (int y=0; y < h; y++)
                if(this.isVerifiable(x,y))
                    if (this.queryRaster(x,y).equals(sColor)) {
                        Rectangle r = StartTracing(x,y);
                        list.addRectangle(r);
                    }
        // Dibuja los rectangulos encontrados
        createImage();
    }

    /**
     * Recarga la imagen.
     */
    public void reload() {
        setImage(imageSource.getImage());
    }

    /**
     * Establece una fuente de imagen primaria.
     * @param source fuente de imagen primaria.
     */
    public void setSource(ImageSource source) {
        imageSource = source;
    }

    /**
     * Devuelve la fuente de imagen primaria.
     * @return la fuente de imagen primaria.
     */
    public ImageSource getSource() {
        return imageSource;
    }

    /**
     * Walks the outline from (x,y) and returns a Rectangle holding every pixel visited, stopping
     * when the walk returns to the start pixel. A pixel with no match in directions 2 to 7 yields
     * a one-pixel Rectangle.
     */
    private Rectangle StartTracing(int x, int y) {
        int p[] = {x,y};
        Rectangle rect = new Rectangle(x,y);

        if (hasNeighbors(x,y)) {
            int s1[] = p;
            int dir = getNextTraceElementDir(x,y,3);
            p = getNeighborLocation(x,y,dir);
            rect.addPixel(p[0],p[1]);

            do{
                // After an even step the search restarts one direction back, and after an odd step
                // two back; a move east (4) and a move south-east (5) both restart at 3.
                if (dir % 2 == 0) {
                    // Par
                    dir = getNextTraceElementDir(p[0],p[1],(dir + 7)%8);
                } else {
                    // Impar
                    dir = getNextTraceElementDir(p[0],p[1],(dir + 6)%8);
                }
                p = getNeighborLocation(p[0],p[1],dir);
                rect.addPixel(p[0],p[1]);
            }while((p[0] != s1[0]) || (p[1] != s1[1]));
        }

        return rect;
    }

    /**
     * Returns the first occupied direction found by stepping d forward modulo 8. During tracing
     * this always ends, because the pixel just left is a matching neighbour.
     */
    private int getNextTraceElementDir(int x, int y, int d){
        boolean q = false;

        while(!q){
            q = isOccupied(x,y,d);
            if(!q)
                d = (d + 1) % 8;
        }

        return d;
    }


    private boolean hasNeighbors(int x, int y) {
        // Hay un vecino??
        for (int f=2; f < 8;f++)
            if(this.isOccupied(x,y,f))
                return true;

        return false;
    }

    /**
     * A neighbour outside the image counts as unoccupied, so tracing never reads past the raster
     * edge.
     */
    private boolean isOccupied(int x, int y, int dir) {
        int n[] = getNeighborLocation(x,y,dir);
        // Chequea si el vecino esta dentro de la grilla
        if (n[0] >= 0 && n[0] < w)
            if (n[1] >= 0 && n[1] < h)
                // Chequea si el vecino es occupado
                if (this.queryRaster(n[0],n[1]).equals(sColor))
                    return true;

        return false;
    }

    /**
     * Direction codes with y growing downwards: 0 west, 1 north-west, 2 north, 3 north-east, 4
     * east, 5 south-east, 6 south, 7 south-west; any other code yields (-1,-1).
     */
    private int[] getNeighborLocation(int x, int y, int dir) {
        // retorna la ubicación del seccionador del vecino

        int xp = -1;
        int yp = -1;

        switch(dir){
            case 0: xp = x - 1; yp = y;
                break;
            case 1: xp = x - 1; yp = y - 1;
                break;
            case 2: xp = x; yp = y - 1;
                break;
            case 3: xp = x + 1; yp = y - 1;
                break;
            case 4: xp = x + 1; yp = y;
                break;
            case 5: xp = x + 1; yp = y + 1;
                break;
            case 6: xp = x; yp = y + 1;
                break;
            case 7: xp = x - 1; yp = y + 1;
                break;

        }

        int r[] = {xp,yp};
        return r;
    }

    /**
     * True when (x,y) lies in no stored Rectangle; every call walks the list, so the scan and the
     * render both cost pixels times shapes.
     */
    private boolean isVerifiable(int x,int y){
        // Verifica que el seccionador no sea parte de lo ya encontrado
        int size = list.size();
        boolean q = true;
        int i = 0;

        if (size != 0)
            // Si hay rectangulos
            while (q && i < size){
                if (list.getRectangle(i).isInside(x,y))
                    q = false;
                i++;
            }

        return q;
    }

    private rgbElement queryRaster(int x, int y){
        int[] q = {0,0,0};
        q = sourceRaster.getPixel(x, y, q);
        return new rgbElement(q[0],q[1],q[2]);
    }

    /**
     * Fills a packed ARGB array in row order at index y*w+x, which matches MemoryImageSource with
     * offset 0 and scan width w; JAI awtimage then wraps the result as target.
     */
    private void createImage(){
        // Imagen
        int[] image = new int[h * w];
        int color = new Color(sColor.getElement(rgbElement.rgbRed),sColor.getElement(rgbElement.rgbGreen),
                sColor.getElement(rgbElement.rgbBlue)).getRGB();
        int els = new Color(255,255,255).getRGB();
        int index = 0;

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (this.isVerifiable(x,y))
                    image[index] = els;
                else
                    image[index] = color;

                index++;
            }
        }
        Image bImage = createImage(new MemoryImageSource(w,h, image, 0,w));
        // Crea una imagen JAI a partir de imagen
        target = JAI.create("awtimage", bImage);
    }

}
