/*
 * Stores a lineup as rows in its own SQLite database, each pairing a position number from 1 to 18
 * with a player id. One of the addLineup methods must create the rows first, either from a map or
 * filled with player id 0, because the change methods only update rows whose number already exists
 * and never insert. getLineup reads the rows back into a map keyed by position number.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class SQLHandler_lineup extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_lineup_db";
	private static final String TABLE_LINEUP = "lineup";

    //Column Names
    private static final String KEY_NUMBER = "number";
    private static final String KEY_ID_PLAYER = "id_player";

    public SQLHandler_lineup(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    //Database Creation Handler
    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint on number, so calling addLineup twice stores each
        // position twice, and getLineup then keeps the later row for each number.
        db.execSQL("CREATE TABLE " + TABLE_LINEUP + "(" +
                KEY_NUMBER + " INTEGER," +
                KEY_ID_PLAYER + " INTEGER)");

    }

    //Database Upgrade Handler
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop lineup table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LINEUP);

        // Create tables again
        onCreate(db);
    }

    //Function to count rows in "lineup" table
    public int getLineupCount() {
        int count;
        SQLiteDatabase db = this.getReadableDatabase();
        String getQuery = "SELECT * FROM " + TABLE_LINEUP;
        Cursor cursor = db.rawQuery(getQuery, null);
        count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }

    //Function to delete all rows from "lineup" table
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LINEUP, null, null);
        db.close();
    }

    //Create
    public void addLineup(HashMap<Integer, Integer> teamPlayersMap){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();

        for(int i=1;i<=18;i++){
            // A position missing from the map makes get return null, so that row is stored with a
            // NULL player id.
            cv.put(KEY_ID_PLAYER, teamPlayersMap.get(i));
            cv.put(KEY_NUMBER, i);
            db.insert(TABLE_LINEUP, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void changeLineup(HashMap<Integer, Integer> teamPlayersMap){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        // Updates positions 1 up to the map's size, so keys are expected to run from 1 without
        // gaps; for a map {1:7, 2:12}, rows 1 and 2 get players 7 and 12 and rows 3 to 18 keep
        // their old ids.
        for(int i=1;i<=teamPlayersMap.size();i++){
            cv.put(KEY_ID_PLAYER, teamPlayersMap.get(i));
            cv.put(KEY_NUMBER, i);
            db.update(TABLE_LINEUP, cv, KEY_NUMBER + " = " + Integer.toString(i), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void addLineup(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        for(int i=1;i<=18;i++){
            // Every one of the 18 positions starts with player id 0.
            cv.put(KEY_ID_PLAYER, 0);
            cv.put(KEY_NUMBER, i);
            db.insert(TABLE_LINEUP, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void changeLineupPos(int pos, int number){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        for(int i=1;i<=18;i++){
            // Sets the row for pos to player number; a pos with no stored row matches nothing and
            // changes nothing.
            cv.put(KEY_ID_PLAYER, number);
            cv.put(KEY_NUMBER, pos);
            db.update(TABLE_LINEUP, cv, KEY_NUMBER + " = " + Integer.toString(pos), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void changeLineupPlace(int place, int number){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(KEY_ID_PLAYER, number);
        // Updates only the row for place; a place outside the stored positions matches no row and
        // changes nothing.
        db.update(TABLE_LINEUP, cv, KEY_NUMBER + " = " + Integer.toString(place), null);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    //Read
    public HashMap<Integer, Integer> getLineup(){
        HashMap<Integer, Integer> lineupMap = new HashMap<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + TABLE_LINEUP, null);
        while(cursor.moveToNext()){
            // A duplicated number keeps the player id of the last row read, since put replaces the
            // earlier entry.
            lineupMap.put(cursor.getInt(cursor.getColumnIndex(KEY_NUMBER)), cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER)));
        }
        cursor.close();
        database.close();
        return lineupMap;
    }
}
