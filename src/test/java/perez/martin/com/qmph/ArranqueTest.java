/*
 * Starts the app through AppTest and checks that the pager holds four pages in a fixed order, each
 * showing its fragment class, its title on the strip and a visible fragment, then that the weather
 * tab loads its forecast address.
 */
package perez.martin.com.qmph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;

public class ArranqueTest extends AppTest {
    @Test
    public void abreConCuatroPestanas() {
        String[] titulos = {"Mi Armario", "Camara", "Consultar Tiempo", "Mi Conjunto"};
        Class<?>[] clases = {Tab1.class, Tab2.class, Tab3.class, Tab4.class};
        // The strip is the pager's first child, and after each page change the test reads its
        // second child as the current page's title.
        PagerTabStrip tira = (PagerTabStrip) pager.getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // asSubclass turns the Class<?> entry into a Fragment class, so that pagina's bounded
            // type accepts it.
            Fragment f = pagina(i, clases[i].asSubclass(Fragment.class));
            assertEquals(titulos[i], ((TextView) tira.getChildAt(1)).getText().toString());
            assertEquals(i, pager.getCurrentItem());
            assertEquals(true, f.isVisible());
        }
    }

    @Test
    public void tiempoCargaLaPrevision() {
        Tab3 tab3 = pagina(2, Tab3.class);
        WebView web = (WebView) tab3.getView().findViewById(R.id.navegador);
        assertEquals(Tab3.URL_TIEMPO, shadowOf(web).getLastLoadedUrl());
    }
}
