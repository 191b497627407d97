/*
 * Lists .jpg photos from the QMPH folder on external storage that match a clothing category, and
 * lets a long-press send a photo to one of three outfit slots, share it, or delete it. Each
 * category button calls leer_Imagenes to rebuild strFile and attach the adapter, then
 * clicLargoDialogo to attach the long-press menu. ImageAdapter draws rows from strFile and the
 * static path. The static path and the three slot Uris are shared state: path is set only once
 * leer_Imagenes finds the folder, and Tab4 reads the slot Uris when it builds its view.
 */
package perez.martin.com.qmph;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class Tab1 extends Fragment {
    public static Uri uriVerGrande;
    /**
     * Directory of QMPH as found by the last scan; every photo path in this class is built as path
     * + "/" + name, and it stays null until leer_Imagenes finds the folder.
     */
    public static String path;
    /**
     * ficheros holds the root listing and arr holds the QMPH listing from the last scan; list rows
     * index strFile, not arr.
     */
    File ficheros[],arr[];
    File carpetaImagenes;
    ImageAdapter imageAdapter;
    ListView listaImagenes;
    /**
     * File names only, kept in File.listFiles order, which is not guaranteed sorted; a list row's
     * position is its index here, so the long-press handler uses pos directly.
     */
    ArrayList<String> strFile =new ArrayList<String>();
    ImageButton obtenerCamisas, obtenerPantalones, obtenerSudaderas, obtenerZapatos, obtenerFaldas, obtenerVestidos,
            obtenerTrajes, obtenerBano, obtenerRopaInterior, obtenerComplementos, obtenerOtras, obtenerCalcetines, obtenerRopaDeportiva, obtenerCamisetas;

    /**
     * Each slot holds a plain path parsed as a Uri, so toString returns that same path, which Tab4
     * decodes as a file; being static, they outlive this fragment's view.
     */
    public static Uri uriMiConjuntoArriba=null, uriMiConjuntoCentro=null, uriMiConjuntoAbajo=null;

    /**
     * Plays a click sound, then rebuilds strFile with the names of QMPH .jpg files whose name
     * contains prendaLeer, and re-attaches the adapter so the list shows them.
     */
    public void leer_Imagenes(String prendaLeer){
        // Cleared first so that switching category, or refreshing after a delete, does not keep
        // names from the previous scan.
        strFile.clear();
        final MediaPlayer mp2 = MediaPlayer.create(getContext(), R.raw.button_24);
        // The player is released once the sound ends; no reference to it is kept.
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) { mp.release(); }
        });
        mp2.start();

        carpetaImagenes =new File(Environment.getExternalStorageDirectory(), "QMPH"); //Devolver la ruta donde esta la carpeta QMPH
        // When the folder is missing only a toast is shown and the list view is left as it was.
        if (carpetaImagenes.exists()) //Comporbacion que exista la carpeta.
        {

            Toast.makeText(getContext(), prendaLeer, Toast.LENGTH_SHORT).show();

            // Rescans the storage root and picks the QMPH directory by name; path is taken from
            // that match.
            ficheros=Environment.getExternalStorageDirectory().listFiles(); //cojo la carpeta donde estoy
            for (int i = 0; i<ficheros.length; i++){
                if (ficheros[i].isDirectory()&&ficheros[i].getName().equals("QMPH")){
                    arr=ficheros[i].listFiles();
                    path=ficheros[i].getPath().toString();
                }
            }

            for(int i = 0; i<arr.length; i++){
                // Example: with prendaLeer "Camisas", "Camisas0azul.jpg" is listed, while
                // "Camisetas0.jpg" is not, because it does not contain "Camisas"; the ".jpg" test
                // is case-sensitive and may match anywhere in the name.
                if(arr[i].getName().toString().indexOf(".jpg")>=0&&arr[i].getName().contains(prendaLeer))//entro si es una foto y cuando contiene la prenda
                {
                    strFile.add(arr[i].getName().toString());
                }
            }
            listaImagenes.setVisibility(View.VISIBLE);
            // Setting the adapter again makes the ListView call getCount and getView afresh, which
            // is how the rebuilt strFile is shown; the same ImageAdapter instance is reused.
            listaImagenes.setAdapter(imageAdapter);
            // Short taps do nothing; all actions come from the long-press menu.
            listaImagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }

            });
        }else{
            Toast.makeText(getContext(), "No hay nada que mostrar, Ir a Cámara", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Replaces the list's long-click listener on every call, so after a delete the refresh uses
     * the category from the most recent button press; vista supplies the dialog's context.
     */
    public void clicLargoDialogo(final View vista, final String prenda){
        listaImagenes.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           final int pos, long id) {

                // The branches in onClick map selected 0 to 4 to these entries by index, so
                // reordering this array means reordering those checks.
                String[] opc = new String[]{"Enviar a Mi Conjunto: Arriba","Enviar a Mi Conjunto: Centro",
                        "Enviar a Mi Conjunto: Abajo", "Compartir", "Eliminar"};

                AlertDialog opciones = new AlertDialog.Builder(vista.getContext())
                        .setTitle("Opciones")
                        .setItems(opc, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int selected) {

                                if (selected==0)
                                {
                                    // Reads strFile when the option is chosen, using the position
                                    // captured at the long-press.
                                    uriMiConjuntoArriba = Uri.parse(path+"/"+strFile.get(pos).toString());
                                }
                                else if (selected==1)
                                {
                                    uriMiConjuntoCentro = Uri.parse(path+"/"+strFile.get(pos).toString());
                                }
                                else if (selected==2)
                                {
                                    uriMiConjuntoAbajo = Uri.parse(path+"/"+strFile.get(pos).toString());
                                }
                                else if(selected==3) //Opcion Compartir
                                {
                                    // Shares a file Uri through ACTION_SEND with an image MIME
                                    // type; the chooser lets the user pick the receiving app, and
                                    // the new-task flag is set on the send intent.
                                    Uri uriParaCompartir = Uri.fromFile(new File(path+"/"+strFile.get(pos).toString()));
                                    final Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra(android.content.Intent.EXTRA_STREAM, uriParaCompartir);
                                    intent.setType("image/*");
                                    startActivity(Intent.createChooser(intent, "Compartir Imagen con whatsapp..."));
                                }
                                else if(selected==4) { //Opcion Eliminar
                                    // Uri.parse followed by toString gives back the same path
                                    // string, so the File is built on the plain path.
                                    Uri uriParaBorrar = Uri.parse(path+"/"+strFile.get(pos).toString());
                                    File archivo = new File(uriParaBorrar.toString());
                                    if (archivo.delete())
                                        Toast.makeText(getContext(), "Eliminado correctamente.", Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(getContext(), "No se ha podido eliminar.", Toast.LENGTH_SHORT).show();
                                    // Rescans with the same category so the list matches the
                                    // folder, whether or not the delete succeeded; this also
                                    // replays the click sound.
                                    leer_Imagenes(prenda); //ACTUALIZO LISTA
                                }
                            }
                        })
                        .create();
                opciones.show();

                // Returning true consumes the long press so the item-click listener is not fired
                // as well.
                return true;     //true para que no interfir con los click cortos
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Final because the button listeners pass it on to clicLargoDialogo.
        final View vista=inflater.inflate(R.layout.tab1,container, false);

        // Built here rather than as a field initializer because its constructor calls
        // getContext(), which the fragment has once attached.
        imageAdapter=new ImageAdapter();
        listaImagenes=(ListView)vista.findViewById(R.id.milista);

        obtenerCamisas=(ImageButton)vista.findViewById(R.id.obtenerCamisas);
        obtenerPantalones=(ImageButton)vista.findViewById(R.id.obtenerPantalones);
        obtenerSudaderas=(ImageButton)vista.findViewById(R.id.obtenerSudaderas);
        obtenerZapatos=(ImageButton)vista.findViewById(R.id.obtenerZapatos);
        obtenerFaldas=(ImageButton)vista.findViewById(R.id.obtenerFaldas);
        obtenerVestidos=(ImageButton)vista.findViewById(R.id.obtenerVestidos);
        obtenerTrajes=(ImageButton)vista.findViewById(R.id.obtenerTrajes);
        obtenerBano=(ImageButton)vista.findViewById(R.id.obtenerBano);
        obtenerRopaInterior=(ImageButton)vista.findViewById(R.id.obtenerRopaInterio);
        obtenerComplementos=(ImageButton)vista.findViewById(R.id.obtenerComplementos);
        obtenerOtras=(ImageButton)vista.findViewById(R.id.obtenerOtras);
        obtenerCalcetines=(ImageButton)vista.findViewById(R.id.obtenerCalcetines);
        obtenerRopaDeportiva=(ImageButton)vista.findViewById(R.id.obtenerRopaDeportiva);
        obtenerCamisetas=(ImageButton)vista.findViewById(R.id.obtenerCamisetas);

        // Each button passes the same category string to both calls; it must match the type prefix
        // Tab2 puts in file names, such as "Ropa_Interior", "Otras_Prendas" or "Baño".
        obtenerCamisas.setOnClickListener(new View.OnClickListener() { //escucha del boton camisas
            @Override
            public void onClick(View v) {

                leer_Imagenes("Camisas");
                clicLargoDialogo(vista, "Camisas");
            }
        });
        obtenerPantalones.setOnClickListener(new View.OnClickListener() { //escucha del boton pantalones
            @Override
            public void onClick(View v) {
                leer_Imagenes("Pantalones");
                clicLargoDialogo(vista, "Pantalones");
            }
        });
        obtenerSudaderas.setOnClickListener(new View.OnClickListener() { //escucha del boton sudaderas
            @Override
            public void onClick(View v) {
                leer_Imagenes("Sudaderas");
                clicLargoDialogo(vista, "Sudaderas");
            }
        });
        obtenerZapatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Zapatos");
                clicLargoDialogo(vista, "Zapatos");
            }
        });

        obtenerFaldas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Faldas");
                clicLargoDialogo(vista, "Faldas");
            }
        });

        obtenerVestidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Vestidos");
                clicLargoDialogo(vista, "Vestidos");
            }
        });
        obtenerTrajes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Trajes");
                clicLargoDialogo(vista, "Trajes");
            }
        });
        obtenerBano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Baño");
                clicLargoDialogo(vista, "Baño");
            }
        });
        obtenerRopaInterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Ropa_Interior");
                clicLargoDialogo(vista, "Ropa_Interior");
            }
        });
        obtenerComplementos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Complementos");
                clicLargoDialogo(vista, "Complementos");
            }
        });
        obtenerOtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Otras_Prendas");
                clicLargoDialogo(vista, "Otras_Prendas");
            }
        });
        obtenerCalcetines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Calcetines");
                clicLargoDialogo(vista, "Calcetines");
            }
        });
        obtenerRopaDeportiva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Ropa_Deportiva");
                clicLargoDialogo(vista, "Ropa_Deportiva");
            }
        });
        obtenerCamisetas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leer_Imagenes("Camisetas");
                clicLargoDialogo(vista, "Camisetas");
            }
        });


        return vista;

    }

    /**
     * Shows one row per strFile entry, with a thumbnail and the file name; getItem and getItemId
     * both just return the position.
     */
    public class ImageAdapter extends BaseAdapter{
        Bitmap bitmap ;
        ImageView img;
        private final LayoutInflater mInflater;

        public ImageAdapter() {
            mInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            return strFile.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its ViewHolder tag when the list recycles a row, so findViewById
         * runs only when a row is first inflated; the image is decoded at full size each time a
         * row is bound.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder contenedor;
            if(convertView==null){
                convertView = mInflater.inflate(R.layout.listview_item, null);
                contenedor= new ViewHolder();
                contenedor.textView = (TextView) convertView.findViewById(R.id.text);
                contenedor.imageView = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(contenedor);
            }
            else{
                contenedor=(ViewHolder)convertView.getTag();
            }

            // The bitmap field keeps only the most recently decoded image; decodeFile returns null
            // for a file it cannot decode, which leaves the image view empty.
            bitmap  = BitmapFactory.decodeFile(path+"/"+strFile.get(position).toString());
            contenedor.imageView.setImageBitmap(bitmap);
            contenedor.textView.setText(strFile.get(position).toString());

            return convertView;
        }
    }


    /**
     * Caches a row's child views through setTag so getView can skip the lookups on reuse.
     */
    static class ViewHolder {
        TextView textView;
        public ImageView imageView;
    }
}
