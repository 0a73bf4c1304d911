package wellalor.tonos;

import wellalor.Imaging.ImagingCom.elemento;

import java.awt.image.Raster;
import java.io.Serializable;
import java.util.Vector;

public class Grid implements Serializable{

    private int SatRojo[] = {0,0,0};
    private int SatVerde[] = {0,0,0};

    /* Datos del raster de la imagen */
    private transient Raster ImgInfo;

    /* Estas variables no serán serializadas */
    private transient int Height;
    private transient int Width;

    /* Lista que contiene todos los elementos de la imagen matriz*/
    private Vector Colores = new Vector();

    /* Contador de elementos de color rojo y verde*/
    private int PtosRojos;
    private int PtosVerdes;

    private float matrix[][];
    
    /* Constructor */
    public Grid(Raster raster, int[] SatR, int[] SatV)
    {
       setRaster(raster);
       setSatR(SatR);
       setSatV(SatV);
       createMatrix();
    }

    /* Metodos para el seteo de parametros */
    public void setSatR(int[] Sat){SatRojo = Sat;}

    public void setSatV(int[] Sat){SatVerde = Sat;}

    public void createMatrix(){
        PtosRojos = 0;
        PtosVerdes = 0;
        Colores = new Vector();
        int i,j;

        matrix = new float[Height][Width];

        for(i = 0;i < Width; i++){
            for(j = 0; j < Height; j++){
                int[] c =queryRaster(i,j);
                if ((c[0] >= SatRojo[0]) && (c[1] <= SatRojo[1])
                    && (c[2] <= SatRojo[2])){
                    Colores.add(new elemento('r', i, j));      // Afecta el objeto
                    PtosRojos++;
                    matrix[i][j] = 1;
                }
                else if ((c[0] <= SatVerde[0]) && (c[1] >= SatVerde[1])
                         && (c[2] <= SatVerde[2])){
                    Colores.add(new elemento('v', i, j));   // Afecta el objeto
                    PtosVerdes++;
                    matrix[i][j] = 2;
                }
            }
        }
    }

    /* Métodos para extraer los datos */
    public Vector getColores(){return Colores;}

    public float[][] getMatrix(){return matrix;}

    public int getTotalPtos(){return Colores.size();}

    public int getPtosRojos(){return PtosRojos;}

    public int getPtosVerdes(){return PtosVerdes;}

    /* Metodo para inyeccion de RasterData */
    public void setRaster(Raster r){
        ImgInfo = r;
        Height = r.getHeight();
        Width = r.getWidth();
    }

    /* Metodo para obtener el color de un pixel*/
    public int[] queryRaster(int x, int y)
    {
        int[] q = {0,0,0};
        return ImgInfo.getPixel(x, y, q);
    }

}
