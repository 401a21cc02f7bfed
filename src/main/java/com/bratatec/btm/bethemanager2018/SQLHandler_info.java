/*
 * Keeps the game's progress record (player id, week, season and savegame id) in a one-table SQLite
 * database that the code treats as holding a single row. addInfo inserts that row. The setters and
 * changePlayerID update every row without a where clause. Each getter reads all rows and returns
 * the value from the last one, or 0 when the table is empty. Calling addInfo again without
 * deleteAll adds a second row; the setters then change both rows and the getters report the later
 * one.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHandler_info extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops the info table and so loses the stored week, season
     * and player state.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_info_db";
	private static final String TABLE_INFO = "info";


    //Column Names
    private static final String KEY_ID_PLAYER = "id_Player";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_info(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    //Database Creation Handler
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_INFO + "(" +
                KEY_ID_PLAYER + " INTEGER," +
                KEY_WEEK + " INTEGER," +
                KEY_SEASON + " INTEGER," +
                KEY_ID_SAVEGAME + " INTEGER)");
    }

    //Database Upgrade Handler
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop info table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFO);

        //Create tables again
        onCreate(db);
    }

    //Function to count rows in "info" table
    public int getInfoCount() {
        int count;
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts by loading all rows; 0 means no addInfo has run since creation or the last
        // deleteAll.
        String getQuery = "SELECT * FROM " + TABLE_INFO;
        Cursor cursor1 = db.rawQuery(getQuery, null);
        count = cursor1.getCount();
        cursor1.close();
        db.close();

        return count;
    }

    //Function to delete all rows from "info" table
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_INFO, null, null);
        db.close();
    }

    //Create
    public void addInfo(int id_savegame){ //Set standard values
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        // Default start state is player id 0, week 1 and season 1; only the savegame id comes from
        // the caller.
        cv.put(KEY_ID_PLAYER, 0);
        cv.put(KEY_WEEK, 1);
        cv.put(KEY_SEASON, 1);
        cv.put(KEY_ID_SAVEGAME, id_savegame);
        db.insert(TABLE_INFO, null, cv);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Inserts a row with caller-supplied values; for example (5, 10, 2, 3) stores player 5 in week
     * 10 of season 2 for savegame 3.
     */
    public void addInfo(int id_Player, int week, int season, int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(KEY_ID_PLAYER, id_Player);
        cv.put(KEY_WEEK, week);
        cv.put(KEY_SEASON, season);
        cv.put(KEY_ID_SAVEGAME, id_savegame);
        db.insert(TABLE_INFO, null, cv);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void changePlayerID(int id_Player){
        SQLiteDatabase db = this.getWritableDatabase();
        // Has the same effect as setIdPlayer, changing every row, but runs a raw UPDATE outside a
        // transaction.
        db.execSQL("UPDATE " + TABLE_INFO + " SET " + KEY_ID_PLAYER + " = " + id_Player);
    }

    //Read
    public int getIdSavegame(){
        int id;
        SQLiteDatabase db = this.getReadableDatabase();
        String getQuery = "SELECT * FROM " + TABLE_INFO;
        Cursor cursor = db.rawQuery(getQuery, null);
        // Starting at 0 makes an empty table return 0; with several rows the loop keeps
        // overwriting, so the last row's value is returned.
        id = 0;
        while(cursor.moveToNext()){
            id = cursor.getInt(cursor.getColumnIndex(KEY_ID_SAVEGAME));
        }
        cursor.close();
        return id;
    }

    public int getPlayerId(){
        int id;
        SQLiteDatabase db = this.getReadableDatabase();
        String getQuery = "SELECT * FROM " + TABLE_INFO;
        Cursor cursor = db.rawQuery(getQuery, null);
        id = 0;
        while(cursor.moveToNext()){
            id = cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER));
        }
        cursor.close();
        return id;
    }

    public int getWeek(){
        int week;
        SQLiteDatabase db = this.getReadableDatabase();
        String getQuery = "SELECT * FROM " + TABLE_INFO;
        Cursor cursor = db.rawQuery(getQuery, null);
        week = 0;
        while(cursor.moveToNext()){
            week = cursor.getInt(cursor.getColumnIndex(KEY_WEEK));
        }
        cursor.close();
        return week;
    }

    public int getSeason(){
        int season;
        SQLiteDatabase db = this.getReadableDatabase();
        String getQuery = "SELECT * FROM " + TABLE_INFO;
        Cursor cursor = db.rawQuery(getQuery, null);
        season = 0;
        while(cursor.moveToNext()){
            season = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
        }
        cursor.close();
        return season;
    }

    public void setWeek(int week){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(KEY_WEEK, week);
        // A null where clause updates every row, which fits the single-row use; with no rows
        // nothing changes and getWeek keeps returning 0.
        db.update(TABLE_INFO, cv, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setSeason(int season){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(KEY_SEASON, season);
        // Like setWeek, this only changes existing rows and never inserts one, so addInfo must run
        // first.
        db.update(TABLE_INFO, cv, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setIdPlayer(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(KEY_ID_PLAYER, id);
        db.update(TABLE_INFO, cv, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
