/*
 * Stand-in for Java Advanced Imaging's ImageCanvas: a component that shows an image at its own
 * size.
 */
package javax.media.jai.widget;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.media.jai.PlanarImage;

public class ImageCanvas extends Canvas {
    private PlanarImage image;

    public ImageCanvas(PlanarImage image) {
        set(image);
    }

    public void set(PlanarImage image) {
        this.image = image;
        setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        repaint();
    }

    public void paint(Graphics g) {
        g.drawImage(image.getAsBufferedImage(), 0, 0, null);
    }
}
