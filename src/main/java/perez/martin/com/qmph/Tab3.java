package perez.martin.com.qmph;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the weather forecast page in a WebView.
 */
public class Tab3 extends Fragment {
    static final String URL_TIEMPO = "https://www.aemet.es/es/eltiempo/prediccion";
    WebView navegador;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vista=inflater.inflate(R.layout.tab3, container, false);
        navegador=(WebView)vista.findViewById(R.id.navegador);
        // Keeps the page and its redirects in the tab instead of the browser app.
        navegador.setWebViewClient(new WebViewClient());
        navegador.loadUrl(URL_TIEMPO);
        return vista;
    }
}
