/*
 * Stand-in for Java Advanced Imaging's operation registry, which no registry serves as a jar. It
 * does, for real, the operations the project asks for: "fileload" and "awtimage" give a three band
 * RGB image, "bandSelect" one band, "add", "subtract", "multiply" and "divide" combine two images
 * sample by sample, "convolve" and "scale" (nearest neighbour) hand on to java.awt.image. Byte
 * results clamp to 0..255.
 */
package javax.media.jai;

import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public final class JAI {

    private JAI() {
    }

    public static PlanarImage create(String opName, Object param) {
        if (param instanceof ParameterBlock)
            return create(opName, (ParameterBlock) param, null);
        // Every file comes back as three 8-bit RGB bands with any alpha dropped, whereas JAI's
        // fileload keeps the file's own bands, such as one band for a grey picture.
        if (opName.equals("fileload"))
            return new PlanarImage(rgb(read((String) param)));
        if (opName.equals("awtimage"))
            return new PlanarImage(rgb(new ImageIcon((Image) param).getImage()));
        throw new IllegalArgumentException("JAI: " + opName);
    }

    public static PlanarImage create(String opName, ParameterBlock pb, RenderingHints hints) {
        BufferedImage source = ((PlanarImage) pb.getSource(0)).getAsBufferedImage();
        // Only the first index in the band array is read, so the result always has one band; JAI's
        // bandSelect gives one band for each listed index.
        if (opName.equals("bandSelect"))
            return new PlanarImage(band(source, ((int[]) pb.getObjectParameter(0))[0]));
        if (opName.equals("convolve")) {
            ConvolveOp op = new ConvolveOp(((KernelJAI) pb.getObjectParameter(0)).kernel, ConvolveOp.EDGE_NO_OP, null);
            return new PlanarImage(op.filter(source, null));
        }
        // The translation parameters and the interpolation object are not read, so this always
        // scales by nearest neighbour about the origin; JAI's scale uses both.
        if (opName.equals("scale"))
            return new PlanarImage(scale(source, pb.getFloatParameter(0), pb.getFloatParameter(1)));
        return new PlanarImage(combine(opName, source, ((PlanarImage) pb.getSource(1)).getAsBufferedImage()));
    }

    private static Image read(String file) {
        try {
            return ImageIO.read(new File(file));
        }
        catch (IOException e) {
            throw new IllegalArgumentException("fileload: " + file, e);
        }
    }

    private static BufferedImage rgb(Image image) {
        BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(image, 0, 0, null);
        return rgb;
    }

    private static BufferedImage band(BufferedImage source, int band) {
        BufferedImage target = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        WritableRaster out = target.getRaster();
        Raster in = source.getRaster();
        for (int y = 0; y < source.getHeight(); y++)
            for (int x = 0; x < source.getWidth(); x++)
                out.setSample(x, y, 0, in.getSample(x, y, band));
        return target;
    }

    private static BufferedImage scale(BufferedImage source, float xScale, float yScale) {
        int w = Math.max(1, Math.round(source.getWidth() * xScale));
        int h = Math.max(1, Math.round(source.getHeight() * yScale));
        BufferedImage target = new BufferedImage(source.getColorModel(),
                source.getRaster().createCompatibleWritableRaster(w, h), source.isAlphaPremultiplied(), null);
        AffineTransform scaling = AffineTransform.getScaleInstance(xScale, yScale);
        return new AffineTransformOp(scaling, AffineTransformOp.TYPE_NEAREST_NEIGHBOR).filter(source, target);
    }

    private static BufferedImage combine(String opName, BufferedImage a, BufferedImage b) {
        int w = Math.min(a.getWidth(), b.getWidth());
        int h = Math.min(a.getHeight(), b.getHeight());
        WritableRaster out = a.getRaster().createCompatibleWritableRaster(w, h);
        Raster ra = a.getRaster();
        Raster rb = b.getRaster();
        for (int k = 0; k < out.getNumBands(); k++)
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int p = ra.getSample(x, y, k);
                    int q = rb.getSample(x, y, k);
                    int v;
                    if (opName.equals("add")) v = p + q;
                    else if (opName.equals("subtract")) v = p - q;
                    else if (opName.equals("multiply")) v = p * q;
                    else if (opName.equals("divide")) v = q == 0 ? (p == 0 ? 0 : 255) : p / q;
                    else throw new IllegalArgumentException("JAI: " + opName);
                    out.setSample(x, y, k, Math.max(0, Math.min(255, v)));
                }
        return new BufferedImage(a.getColorModel(), out, a.isAlphaPremultiplied(), null);
    }
}
