/*
 * Unit tests for the image operations, fed small pictures built pixel by pixel or with
 * Prueba.dibujo. imagen wraps a BufferedImage as a JAI PlanarImage, pixeles makes a one-row image
 * from RGB values, rgb reads one pixel back without alpha, and fuente wraps an image in a
 * same-size Resizer where an ImageSource is needed. The tests cover HSV conversion and
 * classification, shape boxes, rectangle ordering, clamped arithmetic, resizing, band selection
 * and convolution.
 */
package wellalor.Imaging.ops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

import org.junit.Test;

import wellalor.Prueba;
import wellalor.Imaging.ColorModel.hsvElement;
import wellalor.Imaging.ColorModel.rgbElement;
import wellalor.Imaging.ops.detectionutil.RectangleList;

public class OpsTest {

    private static PlanarImage imagen(BufferedImage b) {
        return JAI.create("awtimage", b);
    }

    private static PlanarImage pixeles(int... rgb) {
        BufferedImage b = new BufferedImage(rgb.length, 1, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < rgb.length; x++) b.setRGB(x, 0, rgb[x]);
        return imagen(b);
    }

    private static int rgb(PlanarImage i, int x, int y) {
        return i.getAsBufferedImage().getRGB(x, y) & 0xFFFFFF;
    }

    private static ImageSource fuente(PlanarImage i) {
        return new Resizer(i, i.getWidth(), i.getHeight());
    }

    @Test
    public void hsvElementConvierte() {
        hsvElement rojo = new hsvElement(new rgbElement(255, 0, 0));
        assertEquals(0, rojo.getElement(hsvElement.hsvHue), 0.01);
        assertEquals(1, rojo.getElement(hsvElement.hsvSaturation), 0.01);
        assertEquals(1, rojo.getElement(hsvElement.hsvValue), 0.01);
        assertEquals(120, new hsvElement(new rgbElement(0, 255, 0)).getElement(hsvElement.hsvHue), 0.01);
        hsvElement azulOscuro = new hsvElement(new rgbElement(0, 0, 102));
        assertEquals(240, azulOscuro.getElement(hsvElement.hsvHue), 0.01);
        // Value is the largest channel over 255: 102 / 255 = 0.4.
        assertEquals(0.4, azulOscuro.getElement(hsvElement.hsvValue), 0.01);
        // Black and grey have no hue and give -1; an unknown element index also gives -1.
        assertEquals(-1, new hsvElement(new rgbElement(0, 0, 0)).getElement(hsvElement.hsvHue), 0);
        assertEquals(-1, new hsvElement(new rgbElement(128, 128, 128)).getElement(hsvElement.hsvHue), 0);
        assertEquals(-1, new hsvElement(new rgbElement(0, 0, 0)).getElement(7), 0);
    }

    @Test
    public void hsvFilterClasificaLosColores() {
        // rojo con tono 350, verde, azul, blanco, negro (sin tono), rojo demasiado oscuro
        PlanarImage r = new hsvFilter(pixeles(0xFF002B, 0x30C030, 0x2020C0, 0xFFFFFF, 0x000000, 0x200000)).getImage();
        // Each pixel becomes pure red, green or blue when classified and white otherwise, so black
        // and the too-dark red both come out white.
        int[] esperado = { 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF };
        for (int x = 0; x < esperado.length; x++) assertEquals("x=" + x, esperado[x], rgb(r, x, 0));
    }

    @Test
    public void shapeDetectorPintaCadaFormaComoSuCaja() {
        // Two red bars form an L spanning (1,1) to (3,4), one red pixel sits at (8,8), and one
        // blue pixel at (10,1) is not the target colour.
        BufferedImage b = Prueba.dibujo(12, 12, Color.RED, new Rectangle(1, 1, 1, 4), Color.RED, new Rectangle(1, 4, 3, 1),
                Color.RED, new Rectangle(8, 8, 1, 1), Color.BLUE, new Rectangle(10, 1, 1, 1));
        PlanarImage r = new ShapeDetector(imagen(b), new rgbElement(255, 0, 0)).getImage();
        for (int y = 0; y < 12; y++)
            for (int x = 0; x < 12; x++) {
                // Every pixel inside a red shape's bounding box turns red, so the L fills its 3x4
                // box; all else, the blue pixel included, turns white.
                boolean dentro = (x >= 1 && x <= 3 && y >= 1 && y <= 4) || (x == 8 && y == 8);
                assertEquals(x + "," + y, dentro ? 0xFF0000 : 0xFFFFFF, rgb(r, x, y));
            }
    }

    @Test
    public void rectangleListOrdenaPorAreaDescendente() {
        RectangleList list = new RectangleList();
        // Each pair is a box's width and height: addPixel stretches a box from (0, 0) to (w-1,
        // h-1), giving areas 1, 9, 4, 4 and 10.
        int[][] cajas = { { 1, 1 }, { 3, 3 }, { 2, 2 }, { 4, 1 }, { 5, 2 } };
        for (int[] c : cajas) {
            wellalor.Imaging.ops.detectionutil.Rectangle r = new wellalor.Imaging.ops.detectionutil.Rectangle(0, 0);
            r.addPixel(c[0] - 1, c[1] - 1);
            list.addRectangle(r);
        }
        int[] areas = new int[list.size()];
        for (int i = 0; i < areas.length; i++) areas[i] = list.getRectangle(i).getArea();
        assertArrayEquals(new int[] { 10, 9, 4, 4, 1 }, areas);
    }

    @Test
    public void imageArithmeticOperaYRecorta() {
        ImageSource a = fuente(pixeles(0xC8640A));
        ImageSource b = fuente(pixeles(0x643205));
        // Channels add and clip at 255: 0xC8 + 0x64 = 300 becomes 0xFF, 0x64 + 0x32 = 0x96 and
        // 0x0A + 0x05 = 0x0F.
        assertEquals(0xFF960F, rgb(new ImageArithmetic(a, b, ImageArithmetic.Add).getImage(), 0, 0));
        assertEquals(0x643205, rgb(new ImageArithmetic(a, b, ImageArithmetic.Subtract).getImage(), 0, 0));
        // Subtracting the larger picture clips every channel at zero.
        assertEquals(0x000000, rgb(new ImageArithmetic(b, a, ImageArithmetic.Subtract).getImage(), 0, 0));
        // Multiply clips too: 0x0A x 0x05 = 50 = 0x32, while the other two products exceed 255.
        assertEquals(0xFFFF32, rgb(new ImageArithmetic(a, b, ImageArithmetic.Multiply).getImage(), 0, 0));
        // Each channel quotient is 2: 200/100, 100/50 and 10/5.
        assertEquals(0x020202, rgb(new ImageArithmetic(a, b, ImageArithmetic.Divide).getImage(), 0, 0));
        assertNull(new ImageArithmetic(a, b, 7).getImage());
    }

    @Test
    public void resizerEscalaAlTamanoPedido() {
        BufferedImage b = Prueba.dibujo(40, 20, Color.RED, new Rectangle(0, 0, 20, 20));
        Resizer resizer = new Resizer(fuente(imagen(b)), 10, 5);
        // The Resizer gives no picture until reload is called.
        assertNull(resizer.getImage());
        resizer.reload();
        PlanarImage r = resizer.getImage();
        assertEquals(10, r.getWidth());
        assertEquals(5, r.getHeight());
        // The left half of the 40x20 picture is red, so at 10x5 column 4 is red and column 5 is
        // white.
        assertEquals(0xFF0000, rgb(r, 4, 2));
        assertEquals(0xFFFFFF, rgb(r, 5, 2));
    }

    @Test
    public void bandSelectorTomaUnaBanda() {
        // Band 2 of 0x0A141E is its blue byte, 0x1E.
        PlanarImage r = new BandSelector(fuente(pixeles(0x0A141E)), 2).getImage();
        assertEquals(1, r.getAsBufferedImage().getRaster().getNumBands());
        assertEquals(0x1E, r.getAsBufferedImage().getRaster().getSample(0, 0, 0));
    }

    @Test
    public void convolFilterConPresetKernelPropioYOpcionDesconocida() {
        BufferedImage b = Prueba.dibujo(5, 5, Color.BLACK, new Rectangle(0, 0, 5, 5), new Color(50, 50, 50), new Rectangle(2, 2, 1, 1));
        PlanarImage limpia = new convolFilter(fuente(imagen(b)), new KernelConstructor(KernelConstructor.Cleaner)).getImage();
        // The Cleaner preset keeps the centre grey and spreads it to the pixel above, while the
        // diagonal (1, 1) stays black.
        assertEquals(0x323232, rgb(limpia, 2, 2));
        assertEquals(0x323232, rgb(limpia, 2, 1));
        assertEquals(0x000000, rgb(limpia, 1, 1));
        // A 1x1 kernel of 6 scales each sample: 50 x 6 = 300 clips to white, and black stays
        // black.
        PlanarImage propia = new convolFilter(imagen(b), new KernelConstructor(new float[] { 6 }, 1, 1)).getImage();
        assertEquals(0xFFFFFF, rgb(propia, 2, 2));
        assertEquals(0x000000, rgb(propia, 1, 2));
        PlanarImage original = imagen(b);
        // An unknown preset number makes the filter return its input, the very same object.
        assertSame(original, new convolFilter(original, new KernelConstructor(9)).getImage());
    }
}
