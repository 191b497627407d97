/*
 * Picks garments through Mi Armario's long-press options and checks that the outfit tab shows them
 * and that recuperar returns them as text. When no garment is chosen, nothing must be saved.
 */
package perez.martin.com.qmph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import java.io.File;
import org.junit.Test;

public class Tab4Test extends AppTest {
    @Test
    public void muestraYGuardaElConjunto() throws Exception {
        File arriba = foto("Camisas0azul.jpg");
        File abajo = foto("Pantalones0negro.jpg");
        opcion(categoria(R.id.obtenerCamisas), 0);
        // Option 2 fills the bottom slot, and the middle slot stays empty because AppTest clears
        // all three before each test.
        opcion(categoria(R.id.obtenerPantalones), 2);

        Tab4 tab4 = pagina(3, Tab4.class);
        View vista = tab4.getView();
        assertNotNull(((ImageView) vista.findViewById(R.id.imagenArriba)).getDrawable());
        assertNull(((ImageView) vista.findViewById(R.id.imagenCentro)).getDrawable());
        assertNotNull(((ImageView) vista.findViewById(R.id.imagenAbajo)).getDrawable());
        // recuperar must join the three slots with ';', write an empty slot as "null" and end with
        // a space.
        assertEquals(arriba.getPath() + ";null;" + abajo.getPath() + " ", tab4.recuperar(vista));
    }

    @Test
    public void sinConjuntoNoGuarda() throws Exception {
        foto("Camisas0azul.jpg");
        Tab4 tab4 = pagina(3, Tab4.class);
        // A photo on disk is not enough: with no slot set, no archivoconf.txt exists and recuperar
        // returns null.
        assertFalse(new File(qmph, "archivoconf.txt").exists());
        assertNull(tab4.recuperar(tab4.getView()));
    }
}
