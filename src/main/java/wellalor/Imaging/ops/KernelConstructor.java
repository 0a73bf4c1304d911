/*
 * Produces a JAI convolution kernel, either one of three fixed 3 by 3 kernels selected by a
 * constant or a custom kernel built from a caller's array.
 */
package wellalor.Imaging.ops;

import javax.media.jai.KernelJAI;

public class KernelConstructor {
	public static final int Cleaner = 0;
	public static final int Filler = 1;
	public static final int EdgeDetection = 2;	
	
	private static final float[] CleanerKern = { 0.0F, 1.0F, 0.0F,
												 1.0F, 1.0F, 1.0F,
												 0.0F, 1.0F, 0.0F };

	private static final float[] FillerKern = { 1.0F, 2.0F, 1.0F,
												-1.0F, 0.0F, -1.0F,
												 1.0F, 2.0F, 1.0F };
	
	private static final float[] EdgeDetectionKern = {0.0F, -1.0F, 0.0F,
												-1.0F, 4.0F, -1.0F,
												 0.0F, -1.0F, 0.0F };
	
	private KernelJAI kern;
	
	/**
	 * The parameters are taken as height then width but passed to KernelJAI as width then height,
	 * so array must hold h times w values in row order.
	 */
	public KernelConstructor(float[] array, int h, int w){
		// Kernel Propio
		kern = new KernelJAI(w, h, array);
	}
	
	/**
	 * An opt outside 0 to 2 leaves kern null, and convolFilter then passes its image through
	 * without convolving it.
	 */
	public KernelConstructor(int opt){
		// Selecciona un kernel de entre los existentes
		switch(opt){
			case Cleaner: kern = new KernelJAI(3,3, CleanerKern);
			break;
			
			case Filler: kern = new KernelJAI(3,3, FillerKern);
			break;
			
			case EdgeDetection: kern = new KernelJAI(3,3, EdgeDetectionKern); 
			break;
		}
	}
	
	public KernelJAI getKernel(){
		return kern;
	}
	
	
}
