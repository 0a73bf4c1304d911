/*
 * Classifies every pixel of a raster by exact colour. Pure (255,0,0) pixels become 'r' elements
 * with matrix value 1, pure (0,0,255) pixels become 'a' elements with value 2, and all others stay
 * 0. The constructor stores the raster and runs createMatrix at once. The counts, the element
 * vector and the matrix are rebuilt together on every createMatrix call.
 */
package wellalor.Imaging.ImagingCom;

import java.awt.image.Raster;
import java.io.Serializable;
import java.util.Vector;

public class Grid implements Serializable{
	//Informacion
	//Colores: color y coordenada de cada punto
	private Vector Colores = new Vector();
	private int PtosRojos;
	private int PtosVerdes;
	private int PtosAzules;
	
	//Matriz 0 blanco, 1 rojo, 2 azul
	private float matrix[][];
	
	/**
	 * Transient, so after deserialization only Colores, the counts and matrix survive; setRaster
	 * must be called before createMatrix or queryRaster.
	 */
	private transient Raster ImgInfo;
	private transient int Height;
	private transient int Width;
	
	public Grid(Raster r) {
		setRaster(r);
		Height = ImgInfo.getHeight();
		Width = ImgInfo.getWidth();
		createMatrix();
	}
	
	public void createMatrix(){
		PtosRojos = 0;
		PtosVerdes = 0;
		PtosAzules = 0;
		Colores = new Vector();
		matrix = new float[Height][Width];
		
		for (int i = 0; i < Height; i++)
			for (int j=0; j < Width; j++){
				// Column j is the x coordinate and row i the y, so matrix is indexed [y][x]; a
				// colour that is only close to pure red or blue counts as neither.
				int[] c = queryRaster(j,i);
				if (c[0] == 255 && c[1] == 0 && c[2] == 0){
					Colores.add(new elemento('r',j,i));
					PtosRojos++;
					matrix[i][j] = 1.0F;
				}else if (c[0] == 0 && c[1] == 0 && c[2] == 255){
					Colores.add(new elemento('a',j,i));
					PtosAzules++;
					matrix[i][j] = 2.0F;
				}
			}
	}
	//Metodos get
	public float[][] getMatrix(){
		return matrix;
	}
	
	public Vector getColores(){
		return Colores;
	}
	
	public int getTotalPtos(){
		return Colores.size();
	}
	
	public int getPtosRojos(){
		return PtosRojos;
	}
	
	public int getPtosVerdes(){
		return PtosVerdes;
	}
	
	public void setRaster(Raster r){
		ImgInfo = r;
		Height = r.getHeight();
		Width = r.getWidth();
	}

	public int[] queryRaster(int x, int y){
		int[] q = {0,0,0};	
		return ImgInfo.getPixel(x, y, q);
	}
	
	
}
