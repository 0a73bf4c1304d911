package wellalor.Imaging.ImagingCom;

import java.io.Serializable;

/**
 * Un punto de color de la imagen: su color y sus coordenadas.
 */
public class elemento implements Serializable{
	private char color;
	private int x;
	private int y;

	public elemento(char color, int x, int y){
		this.color = color;
		this.x = x;
		this.y = y;
	}

	public String toString(){
		return color + " " + x + " " + y;
	}
}
