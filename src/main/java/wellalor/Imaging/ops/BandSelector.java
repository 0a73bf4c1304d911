/*
 * Extracts a single band from an upstream ImageSource's image with the JAI bandSelect operation,
 * so the result has one band. The work is done eagerly: the constructor stores the band index,
 * setSource pulls the upstream image, and setImage recomputes target, which getImage then returns.
 */
package wellalor.Imaging.ops;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

public class BandSelector implements ImageSource{
	private PlanarImage source;
	private PlanarImage target;
	
	private ImageSource imagesource;
	
	private int Band;
	
	public BandSelector(ImageSource source, int band){
		// Band must be set before setSource, because setSource immediately triggers the selection
		// that reads it.
		Band = band;
		setSource(source);
	}
	
	public PlanarImage getImage() {
		return target;
	}
	
	public ImageSource getSource(){
		return imagesource;
	}
	
	public void reload(){
					
	}
	
	public void setImage(PlanarImage image) {
		source = image;
		this.selectBand();
	}
	
	public void setSource(ImageSource source){
		imagesource = source;
		setImage(imagesource.getImage());
	}

	private void selectBand() {
		int bandIndices[] = new int[1];
        bandIndices[0] = Band;
        
        //ParameterBlock
        ParameterBlock pb = new ParameterBlock();
        pb.addSource(source);
        pb.add(bandIndices);
        
        target = JAI.create("bandSelect",pb);
	}
}
