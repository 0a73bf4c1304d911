package wellalor.Imaging.ops.detectionutil;

import java.util.LinkedList;

public class RectangleList {
	
	
	LinkedList list;
	
	public RectangleList(){
		this.list = new LinkedList();		
	}
	
	/**
	 * 
	 * Insert a new rectangle in the list, in descendent area order.
	 * 
	 * Comparison always starts on the head of the list.
	 * @param rect the rectangle to insert       
	 */
	public void addRectangle(Rectangle rect){
		
		int size=list.size();
		
		if(size==0){			
			list.add(rect);
		}
		else if(((Rectangle)list.getFirst()).getArea() < rect.getArea()){			
			list.addFirst(rect);
		}
			else if(((Rectangle)list.getLast()).getArea() > rect.getArea()){
			list.addLast(rect);
			}
				else{
						int i = 0;			
						boolean q = true;
							do{
								Rectangle r = (Rectangle)list.get(i);
									// Inserts before the first rectangle with an equal or smaller
									// area, so equal areas put the new one ahead; the loop always
									// ends because the tail is not larger.
									if(r.getArea() <= rect.getArea()){
										list.add(i,rect);
										q = false;
									}
								i++;	
							}while(q);					
				}		
	
	}
	
	public int size(){
		return this.list.size();
	}
	
	public void clear(){
		list.clear();
	}
	
	public Rectangle getRectangle(int i){
		return (Rectangle)this.list.get(i);
	}
	
	public void print(){
		int size=this.list.size();
		for(int i = 0;i<size;i++){
			System.out.println(((Rectangle)list.get(i)).getArea());
		}
	}
	
	
}
