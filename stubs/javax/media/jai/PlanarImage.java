/*
 * Stand-in for Java Advanced Imaging's PlanarImage, which no registry serves: an image held in a
 * java.awt.image.BufferedImage, with the members the project calls.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

public class PlanarImage {
    private BufferedImage image;

    PlanarImage(BufferedImage image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public BufferedImage getAsBufferedImage() {
        return image;
    }
}
