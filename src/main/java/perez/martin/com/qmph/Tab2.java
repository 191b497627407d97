/*
 * Takes photos with the camera app into the QMPH folder, naming each file from the type chosen in
 * the spinner, a counter and the typed name, which is the pattern Tab1 filters on. The spinner
 * listener stores the type in tipo_prenda. The camera button checks both inputs, picks a file name
 * not yet used, and passes its Uri as EXTRA_OUTPUT so the camera app writes the photo there.
 */
package perez.martin.com.qmph;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;

public class Tab2 extends Fragment {
    String tipo_prenda;
    EditText nombreimagen;
    private ImageButton bt_hacerfoto;
    String nombre_prenda_aux;
    static boolean añadido=false;
    /**
     * Per instance, so it starts at 0 again whenever the fragment is recreated. Numbers whose
     * file already stands in QMPH for the same type and name are skipped, so no photo is overwritten.
     */
    private int contador_foto=0;
    /**
     * Request code sent with the capture intent so its result can be told apart in the result
     * callback.
     */
    private static final int PETICION_CAMARA = 1;
    private ImageButton demostrarQueEsMia;
    /**
     * Counts taps on demostrarQueEsMia.
     */
    private int contadorSaberQueEsMia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View vista=inflater.inflate(R.layout.tab2, container, false);
        MiBaseDatos BaseDato = new MiBaseDatos(getContext());

        //SPINER
        Spinner dropdown = (Spinner)vista.findViewById(R.id.spinnerPrenda);
        //create a list of items for the spinner.
        String[] array_valores = new String[] { "Camisas","Pantalones","Faldas","Sudaderas","Vestidos","Trajes","Zapatos","Baño",
                "Ropa_Interior","Complementos","Calcetines","Ropa_Deportiva","Camisetas","Otras_Prendas"};
        //create an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),android.R.layout.select_dialog_singlechoice, array_valores);
        //set the spinners adapter to the previously created one.
        dropdown.setAdapter(adapter);
        // tipo_prenda stays null until a selection event arrives, and the camera button refuses to
        // go on while it is null.
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {
                tipo_prenda=parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // FIN SPINNER

        demostrarQueEsMia=(ImageButton)vista.findViewById(R.id.demostrarQueEsMia);
        demostrarQueEsMia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contadorSaberQueEsMia++;
                // Every fifth tap shows a long toast and resets the count to 0.
                if(contadorSaberQueEsMia==5){
                    Toast.makeText(getContext(),"Creada Por AutorEjemplo",Toast.LENGTH_LONG).show();
                    contadorSaberQueEsMia=0;
                }
            }
        });
        nombreimagen =(EditText)vista.findViewById(R.id.NombreImagen);
        bt_hacerfoto=(ImageButton)vista.findViewById(R.id.button1);
        bt_hacerfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new player is created on each tap and released when it finishes; the sound
                // plays even when the inputs turn out to be missing.
                final MediaPlayer mp4 = MediaPlayer.create(getContext(), R.raw.button_camara);
                mp4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) { mp.release(); }
                });
                mp4.start();
                // The trimmed name must be non-empty, but the untrimmed text goes into the file
                // name, so " azul" keeps its leading space.
                if(nombreimagen.getText().toString().trim().length()>0&&tipo_prenda!=null) {
                    nombre_prenda_aux =nombreimagen.getText().toString();

                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File imagesFolder = new File(Environment.getExternalStorageDirectory(), "QMPH");
                    // Creates QMPH if it is absent; the result is not checked.
                    imagesFolder.mkdirs();

                    // Example: type "Camisas", name "azul", counter 0; if "Camisas0azul.jpg"
                    // exists the counter becomes 1 and "Camisas1azul.jpg" is tried, and so on
                    // until a name is free.
                    while (new File(imagesFolder, tipo_prenda+contador_foto+nombre_prenda_aux+".jpg").exists())
                        contador_foto++;
                    File image = new File(imagesFolder, tipo_prenda+contador_foto+nombre_prenda_aux+".jpg");
                    // Moves past the number just used, so the next tap in this instance starts its
                    // search at the following number.
                    contador_foto++;
                    Uri uriSavedImage = Uri.fromFile(image);

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
                    startActivityForResult(cameraIntent, PETICION_CAMARA);
                }else{
                    Toast.makeText(getContext(),"Falta Nombre o Tipo de Prenda.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return vista;

    }
}
