/*
 * Stand-in for Java Advanced Imaging's KernelJAI: a width by height kernel of floats in row order.
 */
package javax.media.jai;

import java.awt.image.Kernel;

public class KernelJAI {
    Kernel kernel;

    public KernelJAI(int width, int height, float[] data) {
        kernel = new Kernel(width, height, data);
    }
}
