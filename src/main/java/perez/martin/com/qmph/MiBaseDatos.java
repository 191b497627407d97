package perez.martin.com.qmph;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Tab2 creates it; it holds no table, since nothing reads or writes one.
 */
public class MiBaseDatos extends SQLiteOpenHelper {
    private static final String NOMBRE_BASEDATOS = "qmph.db";
    private static final int VERSION_BASEDATOS = 1;

    public MiBaseDatos(Context context) {
        super(context, NOMBRE_BASEDATOS, null, VERSION_BASEDATOS);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
