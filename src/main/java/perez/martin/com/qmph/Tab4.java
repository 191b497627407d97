/*
 * Shows the three outfit images picked in Tab1's long-press menu in the top, centre and bottom
 * views, decoding each from the path held in Tab1's static Uris, and saves the three paths to
 * archivoconf.txt in QMPH. The slots are read only when the view is built, so a later pick shows
 * up once this fragment's view is created again. recuperar reads the saved file back as one
 * string.
 */
package perez.martin.com.qmph;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Tab4 extends Fragment {
    ImageView arriba, centro, abajo;
    Button b;
    String o,p,q;
    /**
     * Paths of the filled slots; each stays null when its slot is empty.
     */
    String rutaArriba, rutaCentro, rutaAbajo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View vista=inflater.inflate(R.layout.tab4, container, false);

        arriba=(ImageView)vista.findViewById(R.id.imagenArriba);
        centro=(ImageView)vista.findViewById(R.id.imagenCentro);
        abajo=(ImageView)vista.findViewById(R.id.imagenAbajo);

        // The Uri's toString is the plain path Tab1 stored, so decodeFile receives an ordinary
        // file path.
        if(Tab1.uriMiConjuntoArriba!=null){
            Bitmap bitmap = BitmapFactory.decodeFile(Tab1.uriMiConjuntoArriba.toString());
            arriba.setImageBitmap(bitmap);
            rutaArriba=Tab1.uriMiConjuntoArriba.toString();
        }
        if(Tab1.uriMiConjuntoCentro!=null){
            Bitmap bitmap = BitmapFactory.decodeFile(Tab1.uriMiConjuntoCentro.toString());
            centro.setImageBitmap(bitmap);
            rutaCentro=Tab1.uriMiConjuntoCentro.toString();
        }
        if(Tab1.uriMiConjuntoAbajo!=null){
            Bitmap bitmap = BitmapFactory.decodeFile(Tab1.uriMiConjuntoAbajo.toString());
            abajo.setImageBitmap(bitmap);
            rutaAbajo=Tab1.uriMiConjuntoAbajo.toString();
        }

        // Saves only when at least one slot is set; empty slots are written as "null" because
        // string concatenation turns null into "null", so with only the top set the file reads
        // "<top path>;null;null".
        if(Tab1.uriMiConjuntoArriba!=null||Tab1.uriMiConjuntoCentro!=null||Tab1.uriMiConjuntoAbajo!=null)
            grabar(vista);
        return vista;
    }

    public void grabar(View v)
    {
        String nombrerchivo = "archivoconf.txt";
        OutputStreamWriter osw;
        try {
            File enCarpetaQMPH = new File(Environment.getExternalStorageDirectory(), "QMPH");
            File file = new File(enCarpetaQMPH.getAbsolutePath(), nombrerchivo);

            // Opens without append, so every save replaces the whole file; if QMPH does not exist
            // this throws FileNotFoundException, which the catch below turns into a toast.
            osw = new OutputStreamWriter(new FileOutputStream(file));
            String contenido = rutaArriba+";"+
                    rutaCentro+";"+
                    rutaAbajo;
            osw.write(contenido);
            osw.flush();
            osw.close();

        }
        catch (IOException ioe)
        {
            Toast.makeText(getContext(), "No se ha podido guardar el conjunto.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Joins every line of archivoconf.txt with a trailing space, so a one-line file "a;b;c"
     * returns "a;b;c "; it returns "" for an empty file and null when reading fails, since the
     * exception is swallowed.
     */
    public String recuperar(View v)
    {
        String aux=null;
        String nombrerchivo = "archivoconf.txt";
        File enCarpetaQMPH = new File(Environment.getExternalStorageDirectory(), "QMPH");
        File file = new File(enCarpetaQMPH.getAbsolutePath(), nombrerchivo);

        InputStreamReader archivo;
        try {
            FileInputStream fIn = new FileInputStream(file);
            archivo=new InputStreamReader(fIn);
            BufferedReader br = new BufferedReader(archivo);
            String linea = br.readLine();
            String todo = "";
            while(linea!=null)
            {
                todo = todo + linea + " ";
                linea = br.readLine();
            }
            br.close();
            archivo.close();
            aux = todo;

        } catch (IOException e) {
        }

        return aux;
    }
}
