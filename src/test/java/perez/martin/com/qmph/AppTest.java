package perez.martin.com.qmph;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app from its launcher activity, with the device's part: the sounds and the camera. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity activity;
    ViewPager pager;
    File qmph;

    @Before
    public void arrancar() {
        for (int sonido : new int[] {R.raw.button_24, R.raw.button_camara}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://perez.martin.com.qmph/" + sonido),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        Tab1.uriMiConjuntoArriba = Tab1.uriMiConjuntoCentro = Tab1.uriMiConjuntoAbajo = null;
        qmph = new File(Environment.getExternalStorageDirectory(), "QMPH");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Moves the pager to a page and returns the fragment of the given class that it shows. */
    <T extends Fragment> T pagina(int posicion, Class<T> clase) {
        pager.setCurrentItem(posicion, false);
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(f)) return clase.cast(f);
        }
        throw new AssertionError("no " + clase.getSimpleName() + " in the pager");
    }

    /** Presses a category button of Mi Armario and returns its list. */
    ListView categoria(int boton) {
        View vista = pagina(0, Tab1.class).getView();
        pulsar(vista.findViewById(boton));
        return (ListView) vista.findViewById(R.id.milista);
    }

    /** Long-presses a list's first row and picks an option of the dialog "Opciones". */
    void opcion(ListView lista, int elegida) {
        lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Opciones", shadowOf(dialogo).getTitle());
        shadowOf(dialogo).clickOnItem(elegida);
        shadowOf(getMainLooper()).idle();
    }

    void pulsar(View vista) {
        vista.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Writes a small JPEG, as the camera would. */
    File foto(String nombre) throws IOException {
        qmph.mkdirs();
        File f = new File(qmph, nombre);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
