package wellalor.Imaging.ops.detectionutil;

/**
 * Caja que encierra todos los pixeles que recorre un trazo, bordes incluidos.
 */
public class Rectangle {
	private int minX, minY, maxX, maxY;

	public Rectangle(int x, int y){
		minX = maxX = x;
		minY = maxY = y;
	}

	public void addPixel(int x, int y){
		minX = Math.min(minX, x);
		maxX = Math.max(maxX, x);
		minY = Math.min(minY, y);
		maxY = Math.max(maxY, y);
	}

	public boolean isInside(int x, int y){
		return minX <= x && x <= maxX && minY <= y && y <= maxY;
	}

	public int getArea(){
		return (maxX - minX + 1) * (maxY - minY + 1);
	}
}
