/*
 * Turns a JAI image into a four-color map: each pixel's RGB is converted to HSV, sorted into red,
 * green, blue or none by fixed hue, saturation and value bands, and written back as a pure color.
 * Setting an image, whether directly, through the source constructor or by reload, runs the filter
 * at once, and getImage then returns the filtered result rather than the input.
 */
package wellalor.Imaging.ops;

import wellalor.Imaging.ColorModel.hsvElement;
import wellalor.Imaging.ColorModel.rgbElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.Raster;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

/**
 * Classifies every pixel of the source image by its HSV values and replaces it
 * with pure red, green or blue, or white when it matches none of them.
 */

public class hsvFilter extends Component implements ImageSource{

	private PlanarImage image;

	private Image newImage;

	private Raster raster;

	private ImageSource source;

	public hsvFilter(PlanarImage image) {
		this.setImage(image);
	}

	public hsvFilter(ImageSource _source) {
		// The source must be stored first, because the next line reads it back from the field.
		this.setSource(_source);
		this.setImage(source.getImage());
	}

	public PlanarImage getImage() {
		return this.image;
	}
	
	public void setImage(PlanarImage image) {
		this.image = image;
		// doFiltering reads pixels only from this raster, so it has to be refreshed before each
		// run.
		raster = image.getAsBufferedImage().getRaster();
		this.doFiltering();
	}

	private void doFiltering() {

		int h = raster.getHeight();
		int w = raster.getWidth();
		int index = 0;

		// Filled row by row, so pixel (x, y) lands at y * w + x, the layout MemoryImageSource
		// expects with offset 0 and scan width w.
		int[] filteredImage = new int[h * w];

		int r = new Color(255, 0, 0).getRGB();
		int g = new Color(0, 255, 0).getRGB();
		int b = new Color(0, 0, 255).getRGB();
		int els = new Color(255, 255, 255).getRGB();

		for (int y = 0; y < h; y++) {

			for (int x = 0; x < w; x++) {

				int c = queryColor(x, y, raster);

				switch (c) {
				case 0:
					filteredImage[index] = r;
					break;
				case 1:
					filteredImage[index] = g;
					break;
				case 2:
					filteredImage[index] = b;
					break;
				default:
					filteredImage[index] = els;
					break;
				}

				index++;

			}
		}

		newImage = createImage(new MemoryImageSource(w, h, filteredImage, 0, w));
		// The filtered image replaces the input in the image field.
		image = JAI.create("awtimage", newImage);

	}

	private static int queryColor(int x, int y, Raster raster) {

		// The array holds every band, at least three; only the first three are read as red,
		// green, blue.
		int[] q = new int[Math.max(3, raster.getNumBands())];

		q = raster.getPixel(x, y, q);

		hsvElement hsv = new hsvElement(new rgbElement(q[0], q[1], q[2]));

		// A hue of -1 skips every band and maps to white. Example: hue 350, saturation 0.5, value
		// 0.5 passes the red test and returns 0; hue 120 with saturation 0.2 fails all three and
		// returns -1.
		if (hsv.getElement(hsvElement.hsvHue) != -1) {
			if ((hsv.getElement(hsvElement.hsvSaturation) >= 0.4) && (hsv.getElement(hsvElement.hsvValue) >= 0.2)
					&& ((hsv.getElement(hsvElement.hsvHue) <= 20) || ((hsv.getElement(hsvElement.hsvHue) >= 340)))) {
				return 0;
			} else if ((hsv.getElement(hsvElement.hsvSaturation) >= 0.33)
					&& ((hsv.getElement(hsvElement.hsvHue) >= 95) && (hsv.getElement(hsvElement.hsvHue) <= 145))) {
				return 1;
			} else if ((hsv.getElement(hsvElement.hsvSaturation) >= 0.30) && (hsv.getElement(hsvElement.hsvValue) >= 0.3)
					&& (((hsv.getElement(hsvElement.hsvHue) >= 210) && (hsv.getElement(hsvElement.hsvHue) <= 260)))) {
				return 2;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	public ImageSource getSource() {
		return this.source;
	}

	public void reload() {
		// Needs a source; the PlanarImage constructor leaves it null.
		this.setImage(this.source.getImage());
	}

	public void setSource(ImageSource _source) {
		this.source = _source;
	}

}
