package wellalor.Imaging;

import wellalor.Imaging.gui.ImagingConf;

/**
 * <p>Description: Clase main de entrada</p>
 */

public class main {
  public main() {
  }


  public static void main(String[] args) {
    new ImagingConf().show();
  }
}
