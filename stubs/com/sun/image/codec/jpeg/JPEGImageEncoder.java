/*
 * Stand-in for the JDK's old JPEG encoder: writes the image as JPEG through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
    private OutputStream dest;

    JPEGImageEncoder(OutputStream dest) {
        this.dest = dest;
    }

    public void encode(BufferedImage image) throws IOException {
        ImageIO.write(image, "jpg", dest);
    }
}
