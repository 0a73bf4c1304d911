/*
 * Checks that ImagingProcessor turns a picture of a red and a blue square on white into an 80x80
 * Grid holding 1 for red points and 2 for blue points. cuadrados draws the 200x200 picture, dibujo
 * saves it, and compruebaGrid is shared with ImagingManagerTest.
 */
package wellalor.Imaging.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

import wellalor.Prueba;
import wellalor.Imaging.ImagingCom.Grid;

public class ImagingProcessorTest {

    /** Red points where the red square is and blue where the blue one is, on the 80x80 grid. */
    public static void compruebaGrid(Grid grid) {
        float[][] m = grid.getMatrix();
        int rojos = 0, azules = 0;
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 80; x++) {
                // The picture scales by 0.4 onto the grid: red at 20..79 becomes 8..31 and blue at
                // 120..179 becomes 48..71.
                boolean enRojo = x >= 8 && x < 32 && y >= 8 && y < 32;
                boolean enAzul = x >= 48 && x < 72 && y >= 48 && y < 72;
                if (m[y][x] == 1) { assertTrue(x + "," + y, enRojo); rojos++; }
                else if (m[y][x] == 2) { assertTrue(x + "," + y, enAzul); azules++; }
                else assertEquals(x + "," + y, 0, m[y][x], 0);
            }
        // More than 300 of the 576 cells in each square must be marked, which leaves room for
        // edges lost in scaling.
        assertTrue(rojos > 300);
        assertTrue(azules > 300);
        assertEquals(rojos, grid.getPtosRojos());
        assertEquals(rojos + azules, grid.getTotalPtos());
    }

    /** The test's picture: a red and a blue square on white. */
    public static BufferedImage cuadrados() {
        return Prueba.dibujo(200, 200, Color.RED, new Rectangle(20, 20, 60, 60),
                Color.BLUE, new Rectangle(120, 120, 60, 60));
    }

    public static String dibujo(String nombre) throws Exception {
        return Prueba.guarda(cuadrados(), nombre);
    }

    @Test
    public void elGridTienePuntosDondeEstanLosCuadrados() throws Exception {
        ImagingProcessor processor = new ImagingProcessor(dibujo("procesador.png"));
        processor.Reload();
        compruebaGrid((Grid) processor.getObject());
    }
}
