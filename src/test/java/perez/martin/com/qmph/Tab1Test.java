/*
 * Checks Mi Armario's lists against JPEGs written into the QMPH folder: which files each category
 * button lists, that the buttons follow the camera tab's type spinner in order, the notice when
 * nothing has been photographed, and the long-press options that put a garment in the outfit,
 * share it and delete it.
 */
package perez.martin.com.qmph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Tab1Test extends AppTest {
    /** The names shown in the list's rows, each row with its picture. */
    List<String> filas(ListView lista) {
        List<String> nombres = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            // Every row must carry a drawable, so a name listed without its picture fails the
            // test.
            assertNotNull(((ImageView) fila.findViewById(R.id.icon)).getDrawable());
            nombres.add(((TextView) fila.findViewById(R.id.text)).getText().toString());
        }
        // Sorting lets the expected lists be written in name order, whatever order the list shows
        // its rows in.
        Collections.sort(nombres);
        return nombres;
    }

    @Test
    public void listaLasFotosDeCadaCategoria() throws Exception {
        foto("Camisas0azul.jpg");
        foto("Camisas1roja.jpg");
        foto("Pantalones0negro.jpg");
        // A PNG of the same category is written too, and the expected list leaves it out, so only
        // the .jpg files of a category count.
        foto("Camisas2verde.png");
        assertEquals(List.of("Camisas0azul.jpg", "Camisas1roja.jpg"), filas(categoria(R.id.obtenerCamisas)));
        // The toast after a button press carries the category's name.
        assertEquals("Camisas", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Pantalones0negro.jpg"), filas(categoria(R.id.obtenerPantalones)));
    }

    @Test
    public void cadaBotonEsUnTipoDeLaCamara() throws Exception {
        foto("Otras_Prendas0gorro.jpg");
        // The fourteen buttons are in spinner order: button i must toast the spinner's item i, so
        // reordering either the buttons or the spinner fails here.
        int[] botones = {R.id.obtenerCamisas, R.id.obtenerPantalones, R.id.obtenerFaldas, R.id.obtenerSudaderas,
                R.id.obtenerVestidos, R.id.obtenerTrajes, R.id.obtenerZapatos, R.id.obtenerBano, R.id.obtenerRopaInterio,
                R.id.obtenerComplementos, R.id.obtenerCalcetines, R.id.obtenerRopaDeportiva, R.id.obtenerCamisetas,
                R.id.obtenerOtras};
        Spinner tipos = (Spinner) pagina(1, Tab2.class).getView().findViewById(R.id.spinnerPrenda);
        assertEquals(botones.length, tipos.getCount());
        for (int i = 0; i < botones.length; i++) {
            categoria(botones[i]);
            assertEquals(tipos.getItemAtPosition(i), ShadowToast.getTextOfLatestToast());
        }
        // The Otras button must list files starting with "Otras_Prendas", its spinner type.
        assertEquals(List.of("Otras_Prendas0gorro.jpg"), filas(categoria(R.id.obtenerOtras)));
    }

    @Test
    public void sinCarpetaAvisaDeIrACamara() {
        // No photo is written in this test, and the expected toast sends the user to the camera
        // tab.
        categoria(R.id.obtenerCamisetas);
        assertEquals("No hay nada que mostrar, Ir a Cámara", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opcionesDelClicLargo() throws Exception {
        foto("Camisas0azul.jpg");
        foto("Camisas1roja.jpg");
        ListView lista = categoria(R.id.obtenerCamisas);

        // The first row's name is read from the view, because the rows' order is not fixed.
        String primera = ((TextView) lista.getChildAt(0).findViewById(R.id.text)).getText().toString();
        String ruta = new File(qmph, primera).getPath();
        opcion(lista, 0);
        assertEquals(ruta, Tab1.uriMiConjuntoArriba.toString());

        // Option 3 must open a chooser wrapping an image ACTION_SEND whose stream is the file's
        // URI.
        opcion(lista, 3);
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("image/*", envio.getType());
        assertEquals(Uri.fromFile(new File(ruta)), envio.getParcelableExtra(Intent.EXTRA_STREAM));

        // Option 4 must delete the file, toast, and refresh the list to one row that is not the
        // deleted one.
        opcion(lista, 4);
        assertFalse(new File(ruta).exists());
        assertTrue(ShadowToast.showedToast("Eliminado correctamente."));
        assertEquals(1, filas(lista).size());
        assertFalse(filas(lista).contains(primera));
    }
}
