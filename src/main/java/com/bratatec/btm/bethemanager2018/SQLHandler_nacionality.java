/*
 * Stores nation names, each with an integer id and an image string, in a local SQLite table and
 * looks up the image by name. addNacionality inserts one row per call. getPNG resolves a name to
 * an id and then that id to its image. The count and deleteAll methods size and empty the table.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHandler_nacionality extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "SQLHandler_nacionality_db";


    private static final String TABLE_NACIONALITY = "nacionality";

    /**
     * id is the INTEGER PRIMARY KEY, so ids are unique. An insert that reuses an id is rejected,
     * and SQLiteDatabase.insert reports this by returning -1 instead of replacing the row.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NATION = "nation";
    private static final String KEY_IMAGE = "image";

    public SQLHandler_nacionality(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {



        String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_NACIONALITY + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NATION + " TEXT,"
                + KEY_IMAGE + " TEXT" +")";

        db.execSQL(CREATE_USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // A version change drops every stored nation before the empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NACIONALITY );
        onCreate(db);
    }
    /**
     * Each call writes exactly one row inside its own transaction, with png kept as text in the
     * image column.
     */
    public void addNacionality(int id, String nation,String png) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();

        values.put(KEY_NATION, nation);

        values.put(KEY_ID, id);

        values.put(KEY_IMAGE, png);

        db.insert(TABLE_NACIONALITY, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();

    }
    public String getPNG(String nation){
        // id starts at 1, so a name that matches no row falls back to the image of row 1. If that
        // row is absent too, png stays an empty string.
        int id=1;
        String png="";
        // escape single quotes for the SQL literal
        if(nation.contains("'")){
            nation =nation.replaceAll("'","''");
        }
        // LIKE makes the match case-insensitive for ASCII letters, and any % or _ left in the name
        // acts as a wildcard. When several rows match, the last one read sets id.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery5 = "select * from nacionality WHERE nation like '" + nation+"'";
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            id = cursor5.getInt(cursor5.getColumnIndex("id"));
        }
        cursor5.close();
        // The second query fetches the image for the id found above. Since id is the primary key,
        // at most one row comes back.
        String selectQuery8 = "select * from nacionality WHERE id = " + id ;
        Cursor cursor8 = db.rawQuery(selectQuery8, null);
        while (cursor8.moveToNext()) {
            png = cursor8.getString(cursor8.getColumnIndex("image"));
        }
        cursor8.close();
        return png;
    }

    public int getNAtionalitiesCount() {
        String countQuery = "SELECT * FROM " + TABLE_NACIONALITY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
    void  deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NACIONALITY, null, null);
        db.close();
    }

}
