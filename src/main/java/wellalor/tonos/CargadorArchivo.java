package wellalor.tonos;

public class CargadorArchivo extends Cargador{
    private String ArchivoImagen;

    public CargadorArchivo(String Imagen, int[] SatR, int[] SatV){
        ArchivoImagen = Imagen;
        lector = new ImageReader(ArchivoImagen, 80, 80, true);
        grid = new Grid(lector.getRaster(), SatR, SatV);
        info.show();
    }
    
    protected void Recargar()
    {
        // Se cargan los datos del nuevo archivo
        lector.loadimage(ArchivoImagen);
        // Se generan los ptos
        super.Recargar();
    }
}
