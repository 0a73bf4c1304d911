package wellalor.Imaging.ColorModel;

/**
 * <p>Description: Modelado de un elemento del espacio HSV</p>
 */

public class hsvElement {

  //Indices para el acceso a cada uno de los componentes.
  public static final int hsvHue = 0,hsvSaturation = 1,hsvValue = 2;
  private float Hue,Saturation,Value;

  public hsvElement(float hue,float sat,float value) {
    Hue = hue;
    Saturation = sat;
    Value = value;
  }
  
  public hsvElement(rgbElement RGB) {
    RGBConversion(RGB);
  }
  
  private void RGBConversion(rgbElement RGB) {
    float r = RGB.getElement(rgbElement.rgbRed);
    float g = RGB.getElement(rgbElement.rgbGreen);
    float b = RGB.getElement(rgbElement.rgbBlue);
    
		float min = MIN(r, g, b);
		float max = MAX(r, g, b);

    Value = max/255;
    float delta = max - min;

    if (delta != 0) Saturation = delta/max;
    else {
        Saturation = 0;
        Hue = -1;
        return;
    }

    if (r == max) Hue = (g - b) / delta;  // resulting color between yellow & magenta
    else if (g == max) Hue = 2 + (b - r) / delta;  // resulting color between cyan & yellow
    else Hue = 4 + (r - g) / delta; // resulting color between cyan & magenta

    Hue *= 60;  // convert to degrees
    if (Hue < 0) Hue += 360;  // make sure it's not negative

  }

  /**
   * Métodos auxiliares
   */
  private float MIN(float a,float b,float c) {
    return a<b ? (a<c ? a : c) : (b<c ? b : c);
  }
  
  private float MAX(float a,float b,float c) {
    return a>b ? (a>c ? a : c) : (b>c ? b : c);  
  }
  
  /**
   * Recibe indice : [0..2], devuelve el valor del componente.
   */
  public float getElement(int element){
    switch(element){
      case hsvHue:
        return Hue;
      case hsvSaturation:
        return Saturation;
      case hsvValue:
        return Value;
      default:
        return -1;
    }
  }

  public String toString() {
    return "HSV "+Hue+","+Saturation+","+Value;
  }
  
}
