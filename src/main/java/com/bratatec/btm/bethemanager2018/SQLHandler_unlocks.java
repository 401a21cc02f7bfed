package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Handler that creates a database directly on a table according to its inner parameters.
 * This database stores the unlock values of division 1 and division 2.
 */

public class SQLHandler_unlocks extends SQLiteOpenHelper {

    //As of now those are our constants that help us change easily our table parameters or DB version.
    private static final String DATABASE_NAME = "SQLHandler_unlocks_db"; //the name of our database to manage
    /**
     * Raising this version makes onUpgrade drop the table, so stored unlock values are lost and
     * the table starts empty.
     */
    private static final int DATABASE_VERSION = 1; //version of the database
    private static final String TABLE_UNLOCKS = "unlocks"; //table name
    private static final String KEY_DIV1 = "key_div1"; // unlock value for division 1
    private static final String KEY_DIV2 = "key_div2"; // unlock value for division 2

    // constructor of the Database. It uses the constructor of its super class
    public SQLHandler_unlocks(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){

        String DROP_MATCHRESULT =  "DROP TABLE IF EXISTS "+ TABLE_UNLOCKS;
        db.execSQL(DROP_MATCHRESULT);
        onCreate(db);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String TABLE_MYCREATION = "CREATE TABLE " + TABLE_UNLOCKS + "("
                + KEY_DIV1 + " INTEGER,"
                + KEY_DIV2 + " INTEGER)";
        db.execSQL(TABLE_MYCREATION);
    }

    /**
     * These are the CRUD methods which stand for Create Read Update Delete.
     */
    public int getCount(){
        String query = "SELECT * FROM "+TABLE_UNLOCKS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int numRows = cursor.getCount();
        cursor.close();
        // A count of 0 means no row exists yet, so setDiv1 and setDiv2 would have nothing to
        // update.
        db.close();
        return numRows;
    }


    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_UNLOCKS, null, null);
        db.close();
    }

    /**
     * Inserts the row that setDiv1 and setDiv2 update, with both divisions at 0. Each call adds
     * another row.
     */
    public void createUnlocks(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_DIV1,0);
        contentValues.put(KEY_DIV2,0);

        db.insert(TABLE_UNLOCKS,null, contentValues);
        // Without this mark, endTransaction rolls the insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setDiv1(int numberOfMedals){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_DIV1,numberOfMedals);

        // There is no where clause, so every row takes the value. With no row yet, nothing is
        // stored.
        db.update(TABLE_UNLOCKS, contentValues, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setDiv2(int numberOfMedals){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_DIV2,numberOfMedals);

        db.update(TABLE_UNLOCKS, contentValues, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the division 1 value of the last row the cursor reads, or 0 when the table is empty.
     */
    public int getDiv1(){
        int number = 0;
        String query = "SELECT * FROM "+TABLE_UNLOCKS+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()){
            number = cursor.getInt(cursor.getColumnIndex(KEY_DIV1));
        }
        cursor.close();
        return number;
    }

    /**
     * Same as getDiv1 but for division 2. An empty table gives 0.
     */
    public int getDiv2(){
        int number = 0;
        String query = "SELECT * FROM "+TABLE_UNLOCKS+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()){
            number = cursor.getInt(cursor.getColumnIndex(KEY_DIV2));
        }
        cursor.close();
        return number;
    }

}
