/*
 * Combines the images of two ImageSources pixel by pixel with a JAI add, subtract, multiply or
 * divide, chosen by the op constant. The result is computed in the constructor and again on each
 * reload, each time reading both sources' current images; getImage returns the last result.
 */
package wellalor.Imaging.ops;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

public class ImageArithmetic implements ImageSource{
	public static final int Add = 0;
	public static final int Subtract = 1;
	public static final int Multiply = 2;
	public static final int Divide = 3;
	
	private int op;
	private PlanarImage target;
	private ImageSource source1;
	private ImageSource source2;
	
	public ImageArithmetic(ImageSource s1, ImageSource s2, int op){
		this.op = op;
		source1 = s1;
		source2 = s2;
		doOp();
	}
	//Realiza las operaciones
	private void doOp(){
		ParameterBlock pb = new ParameterBlock();
        pb.addSource(source1.getImage());
        pb.addSource(source2.getImage());
        
        // The cases are the four constants above, so any other op value leaves target
        // unchanged, which is null right after the constructor. Subtract and divide use source1 as
        // the left operand.
        switch(op){
        	case Add: target = JAI.create("add", pb, null);
        			break;
        	case Subtract: target = JAI.create("subtract", pb, null);
        			break;        			
        	case Multiply: target = JAI.create("multiply", pb, null);
        			break;  
        			
        	case Divide: target = JAI.create("divide", pb, null);
        			break;
        }
        
	}
	
	public PlanarImage getImage() {
		return target;
	}

	public ImageSource getSource() {
		// Se devuelve el primer Source
		return source1;
	}

	public void reload() {
		doOp();
	}

	public void setImage(PlanarImage image) {
		// No se hace nada
	}

	/**
	 * Replacing source1 does not recompute the result; call reload to see the change.
	 */
	public void setSource(ImageSource source) {
		// Solo se puede modificar el primer Source
		source1 = source;
	}

}
