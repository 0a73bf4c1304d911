package wellalor.Imaging.ColorModel;

/**
 * <p>Description: Modelado de un elemento del espacio RGB</p>
 */

public class rgbElement {

  //Indices para el acceso a cada uno de los colores.
  public static final int rgbRed = 0,rgbGreen = 1,rgbBlue = 2;
  private int Red,Green,Blue;

  public rgbElement(int r,int g,int b) {
    Red = r;
    Green = g;
    Blue = b;
  }

  /**
   * Recibe indice : [0..2], devuelve el valor del color.
   */
  public int getElement(int element){
    switch(element){
      case rgbRed:
        return Red;
      case rgbGreen:
        return Green;
      case rgbBlue:
        return Blue;
      default:
        return -1;
    }
  }

  public String toString() {
    return "RGB "+Red+","+Green+","+Blue;
  }

  public boolean equals(Object obj) {
    rgbElement q = (rgbElement) obj;
    if (Red == q.Red && Green == q.Green && Blue == q.Blue) {
      return true;
    }
    else return false;
  }
}
