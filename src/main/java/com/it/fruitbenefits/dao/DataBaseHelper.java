package com.it.fruitbenefits.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.it.fruitbenefits.dto.Category;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SQLite helper whose database is not built in onCreate but decrypted from an asset. Callers run
 * createDataBase, then openDataBase, before the query methods that read myDataBase.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH = "";

    private static String DB_NAME = "SehatMandFal";

    private SQLiteDatabase myDataBase;

    private Context myContext;

    private static final String TAG = DataBaseHelper.class.getSimpleName();

    public DataBaseHelper(Context context) throws IOException {
        super(context, DB_NAME, null, 1);
        // DB_PATH is static, so all instances share the path set by the latest constructor call;
        // checkDataBase, copyDataBase and decrypt all read it. It is the folder where the helper
        // keeps its own database, so getReadableDatabase makes it.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {
        boolean dbexist = checkDataBase();

        if (dbexist) {
            Log.i(TAG, "Database exists.");
        } else {
            // getReadableDatabase makes the helper create the databases folder, so the folder
            // exists before decrypt writes into it; copyDataBase then empties that folder, so the
            // empty database is closed first and the helper reopens the decrypted file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            // The file's existence is the only test; its size and contents are not checked.
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            Log.i(TAG, "Database doesn't exist");
        }
        return checkdb;
    }

    /**
     * Clears the databases folder and decrypts the database bundled in the
     * assets folder into it.
     */
    private void copyDataBase() throws IOException {
        try {
            File dir = new File(DB_PATH);
            File[] filelist = dir.listFiles();
            // listFiles returns null when the folder is missing; the exception from this loop is
            // caught below, and decrypt still runs.
            for (File f : filelist) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        decrypt();
    }

    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes the database opened by openDataBase as well as any the helper opened itself.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Reads every row of kahani into Category objects. Needs openDataBase first, since it uses
     * myDataBase; the columns title, id, story and story_title must exist.
     */
    public List<Category> getAllTitles() {
        List<Category> titles = new ArrayList<Category>();
        String sql = "SELECT * FROM kahani";
        Cursor mCur = myDataBase.rawQuery(sql, null);
        int count = mCur.getCount();
        for (int i = 0; i < count; i++) {
            mCur.moveToNext();
            String title = mCur.getString(mCur.getColumnIndex("title"));
            String id = mCur.getString(mCur.getColumnIndex("id"));
            String story = mCur.getString(mCur.getColumnIndex("story"));
            String story_title = mCur.getString(mCur.getColumnIndex("story_title"));
            Category category = new Category();
            category.setId(id);
            category.setTitle(title);
            category.setStory(story);
            category.setStoryTitle(story_title);
            titles.add(category);
        }
        mCur.close();
        return titles;
    }

    /**
     * Takes the first matching row. With no match, moveToNext returns false and getString throws.
     */
    public String getStory(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select story from kahani where id ='" + id + "'", null);
        cursor.moveToNext();
        String story = cursor.getString(cursor.getColumnIndex("story"));
        cursor.close();
        return story;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getTestData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from kahani where id ='" + id + "'", null);
    }

    /**
     * Same query as getTestData, but through myDataBase, so openDataBase must have run first.
     */
    public Cursor getFavData(int id) {
        String sql = "SELECT * FROM kahani where id = '" + id + "'";
        return myDataBase.rawQuery(sql, null);
    }

    void decrypt() {
        try {
            Log.i(getClass().getName(), "START decrypt.............................................");

            InputStream inputStream = myContext.getAssets().open(DB_NAME + ".db");
            // The key string's bytes are cut or zero-padded to exactly 16, giving an AES-128 key:
            // a 20-byte string keeps its first 16 bytes, and a 10-byte one gets 6 zero bytes
            // appended.
            byte[] s = Arrays.copyOf(getEncryptionKey().getBytes(), 16);
            SecretKeySpec sks = new SecretKeySpec(s, "AES");
            // The first 16 bytes of the asset hold the IV
            byte[] iv = new byte[16];
            // A read shorter than 16 bytes is only logged; decryption still proceeds.
            if (inputStream.read(iv) != iv.length) {
                Log.i(getClass().getName(), "XX--YY--ZZ-----------------------------------------");
            }
            // The asset is laid out as a 16-byte IV followed by AES-CBC ciphertext. The cipher
            // strips the PKCS5 padding, so the written file has the plain database length.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(iv));

            CipherInputStream cis = new CipherInputStream(inputStream, cipher);

            String outfilename = DB_PATH + DB_NAME;
            // Open the empty db as the output stream
            OutputStream myoutput = new FileOutputStream(outfilename);

            byte[] buffer = new byte[4096];
            int length;

            // read returns -1 at end of stream; the > 0 test also stops on a 0 return.
            while ((length = cis.read(buffer)) > 0) {
                myoutput.write(buffer, 0, length);
            }

            myoutput.flush();
            myoutput.close();
            inputStream.close();
            cis.close();
            Log.i(getClass().getName(), "END decrypt...............................................");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEncryptionKey() {
        StringBuffer encryptionKey = new StringBuffer();
        encryptionKey.append("YOUR_ENCRYPTION_KEY");
        return encryptionKey.toString();
    }


}
