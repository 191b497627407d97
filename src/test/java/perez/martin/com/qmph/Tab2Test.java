/*
 * Drives the camera tab: with a name typed and the spinner's second type chosen, the photo button
 * must start image capture into QMPH, naming the file type, counter and name and skipping a number
 * already on disk. A blank name only toasts, and the author notice appears on every fifth tap.
 */
package perez.martin.com.qmph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Tab2Test extends AppTest {
    View vista;

    /**
     * escribir always picks spinner position 1, which the expected file names show as
     * "Pantalones".
     */
    void escribir(String nombre) {
        vista = pagina(1, Tab2.class).getView();
        ((EditText) vista.findViewById(R.id.NombreImagen)).setText(nombre);
        ((Spinner) vista.findViewById(R.id.spinnerPrenda)).setSelection(1);
    }

    @Test
    public void hacerFotoNombraElFicheroConTipoYContador() {
        escribir("azul");
        // Nothing is written between the two presses, yet the second name carries 1, so the
        // counter must advance on each press and not only from files on disk.
        for (int i = 0; i < 2; i++) {
            pulsar(vista.findViewById(R.id.button1));
            Intent camara = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
            Uri salida = camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals(Uri.fromFile(new File(qmph, "Pantalones" + i + "azul.jpg")), salida);
        }
        assertTrue(qmph.isDirectory());
    }

    @Test
    public void noPisaUnaFotoAnterior() throws Exception {
        // With Pantalones0azul.jpg already present, the first press must use 1.
        foto("Pantalones0azul.jpg");
        escribir("azul");
        pulsar(vista.findViewById(R.id.button1));
        Uri salida = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(Uri.fromFile(new File(qmph, "Pantalones1azul.jpg")), salida);
    }

    @Test
    public void nombreEnBlancoNoAbreLaCamara() {
        // A name of spaces only counts as missing.
        escribir("   ");
        pulsar(vista.findViewById(R.id.button1));
        assertEquals("Falta Nombre o Tipo de Prenda.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void autorAlQuintoToque() {
        escribir("");
        for (int i = 1; i <= 10; i++) {
            pulsar(vista.findViewById(R.id.demostrarQueEsMia));
            // Integer division gives 0 toasts for taps 1 to 4, 1 for taps 5 to 9 and 2 at tap 10,
            // so exactly one toast per fifth tap.
            assertEquals(i / 5, ShadowToast.shownToastCount());
        }
        assertEquals("Creada Por AutorEjemplo", ShadowToast.getTextOfLatestToast());
    }
}
