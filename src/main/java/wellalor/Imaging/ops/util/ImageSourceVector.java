/*
 * A Vector of ImageSource objects with casting accessors; reloadVector calls reload on each
 * element in index order, first to last.
 */
package wellalor.Imaging.ops.util;

import wellalor.Imaging.ops.ImageSource;

import java.util.Vector;

public class ImageSourceVector extends Vector{
	
	
	public ImageSourceVector(){
		super();
	}
	
	public ImageSource getSource(int _param){
		return (ImageSource)super.get(_param);
	}
	
	public ImageSource getLastSource(){
		
		return (ImageSource)super.lastElement();
		
	}
	
	public ImageSource getFirstSource(){
		
		return (ImageSource)super.firstElement();
		
	}
	
	public void reloadVector(){
	
		int s=this.size();
		
		if(s!=0){
			for(int i=0;i<s;i++)
				this.getSource(i).reload();
		}
		
	}
	
	
	
}
