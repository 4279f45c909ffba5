/*
 * Ships a prebuilt SQLite database as an app asset, copies it byte for byte into the app's
 * databases directory, and reads recipe rows from it. The constructor sets the shared static path.
 * CreateDatabase uses CheckDatabase to see whether the file opens; if it does not,
 * getReadableDatabase makes the helper create the file and CopyDatabase overwrites it with the
 * asset. When the stored version is older, onUpgrade deletes the file and copies the asset again.
 * Each query method opens a readable database, maps cursor rows into strings or Recipe objects,
 * and closes both cursor and database before returning.
 */
package com.cynetia.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cynetia.Recipe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The same name is used for the bundled asset and for the file on the device, so CopyDatabase
     * opens both with it.
     */
    public static final String DATABASE_NAME = "RecipeBook_V1";
    /**
     * Raising this number makes the helper call onUpgrade on devices holding an older copy, which
     * replaces that copy with the bundled asset.
     */
    private static final int DATABASE_VERSION = 4;
    /**
     * Static and assigned in every constructor, so a helper must be constructed before
     * openDataBase, CheckDatabase or CopyDatabase build paths from it.
     */
    private static String DATABASE_PATH = null;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // The parent of the files directory is the app's data directory, so this yields something
        // like <data dir>/databases/.
        DATABASE_PATH = context.getFilesDir().getParent()+"/databases/";

    }

    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion < newVersion)
        {
            File dbFile = new File(context.getFilesDir().getParent()+"/databases/" + DATABASE_NAME);
            if(dbFile.exists())
            {
                // Removes the stored copy so that CopyDatabase writes the bundled asset in its
                // place.
                dbFile.delete();
            }
            try {

                CopyDatabase();
            } catch (Exception e) {

            }
        }
    }

    public void openDataBase() throws SQLException
    {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Opens read-only just to prove the file opens, then closes it at once; it throws
        // SQLException if it cannot.
        SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY).close();
    }

    public void CreateDatabase() throws IOException {
        // Copies only when the file is missing or cannot be opened, so an existing database is
        // kept between launches.
        if(!CheckDatabase())
        {
            // creates the empty database file so the bundled one can overwrite it
            this.getReadableDatabase();
            try {
                CopyDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean CheckDatabase()
    {

        SQLiteDatabase checkData = null;

        try
        {
            // Throws when the file is absent or unreadable, which leaves checkData null.
            checkData = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        }catch(Exception e)
        {
            // db not exist
        }

        if(checkData != null)
        {
            checkData.close();
        }
        // db not exist (return false) or db exist (return true)
        return checkData != null;
    }

    public void CopyDatabase() throws IOException
    {
        //Open your local db as the input stream
        String CopyFileName = DATABASE_PATH + DATABASE_NAME;
        InputStream fin = context.getAssets().open(DATABASE_NAME);

        //Open the empty db as the output stream
        OutputStream fout = new FileOutputStream(CopyFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] Buffer = new byte[1048];
        int length;
        // read returns -1 at end of stream, so the loop stops there, copying at most 1048 bytes
        // per pass.
        while ( (length = fin.read(Buffer))>0)
        {
            fout.write(Buffer,0, length);
        }

        fout.flush();
        fout.close();
        fin.close();
    }

    public List<String> getCategory() {
        SQLiteDatabase db = this.getReadableDatabase();

        // GROUP BY yields each category once.
        String sqlQuery = "SELECT category FROM nastaGuj_rcp GROUP BY category";

        Cursor c = db.rawQuery(sqlQuery,null);


        ArrayList<String> recipeList = new ArrayList<>();
        // moveToFirst is false when there are no rows, so the method then returns an empty list.
        if (c != null && c.moveToFirst()) {
            do {
                recipeList.add(c.getString(0));
            } while (c.moveToNext());
            c.close();
            db.close();
        } else{
            c.close();
            db.close();
        }
        return recipeList;
    }

    public List<Recipe> getRecipes() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads every column, and the loop below relies on columns 0 to 4 being id, name, items,
        // method and image name in that order.
        String sqlQuery = "SELECT * FROM " + "nasta_tbl";

        Cursor c = db.rawQuery(sqlQuery,null);

        ArrayList<Recipe> recipeList = new ArrayList<>();

        if (c != null && c.moveToFirst()) {
            do {
                Recipe rcp = new Recipe();
                rcp.setId(c.getInt(0));
                rcp.setName(c.getString(1).trim());
                rcp.setItems(c.getString(2));
                rcp.setMethod(c.getString(3));
                String imageName = "";
                // getString gives null for a NULL cell, and calling toString on it throws
                // NullPointerException, so either catch falls back to "".
                try{
                    imageName = c.getString(4).toString();
                }catch(NullPointerException e){
                    imageName = "";
                    e.printStackTrace();
                }catch(Exception e){
                    imageName = "";
                    e.printStackTrace();
                }
                // The literal text "null" also counts as no image, so a missing image always
                // reaches the Recipe as "".
                if(imageName.isEmpty() || imageName.equals("null")){
                    imageName = "";
                }
                rcp.setImageName(imageName);

                recipeList.add(rcp);
            } while (c.moveToNext());
            c.close();
            db.close();
        } else{
            c.close();
            db.close();
        }
        return recipeList;
    }

    public Recipe getRandomRecipes() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Orders by RANDOM() with a limit of "1", so at most one row comes back; the columns are
        // requested by name but read by position below.
        Cursor c = db.query("nastaGuj_rcp", new String[]{"recipe_id", "category", "recipe_name", "items", "method"}, null, null, null, null, "RANDOM()", "1");

        // If the table is empty, this Recipe is returned without any setter having been called.
        Recipe rcp = new Recipe();

        if (c != null && c.moveToFirst()) {
            do {
                rcp.setId(c.getInt(0));
                rcp.setCategory(c.getString(1));
                rcp.setName(c.getString(2));
                rcp.setItems(c.getString(3));
                rcp.setMethod(c.getString(4));
            } while (c.moveToNext());
            c.close();
            db.close();
        } else{
            c.close();
            db.close();
        }
        return rcp;
    }

}
