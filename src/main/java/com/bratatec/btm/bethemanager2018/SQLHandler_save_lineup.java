/*
 * Keeps the 18 numbered lineup slots of each savegame in a SQLite table of its own, one row per
 * slot holding a player id. addLineup writes all 18 slots inside one transaction, either empty
 * (player id 0) or from a slot-to-player map. getLineup reads one savegame's slots back into such
 * a map, and deleteSave or deleteAll remove rows. Each method opens and closes its own database
 * handle.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class SQLHandler_save_lineup extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_save_lineup_db";

    // Table name
    private static final String TABLE_SAVE_LINEUP = "save_lineup";

    // Table column names
    private static final String KEY_ID_PLAYER = "id_player";
    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_NUMBER = "number";

    public SQLHandler_save_lineup(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table discards every saved lineup; with version 1 this runs
        // only once the version constant is raised.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_LINEUP);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_SAVE_LINEUP_TABLE = "CREATE TABLE " + TABLE_SAVE_LINEUP + "("
                + KEY_NUMBER + " INTEGER," +KEY_ID_PLAYER + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER" + ")";
        db.execSQL(CREATE_SAVE_LINEUP_TABLE);
    }

    /**
     * Counts rows over all savegames, not one, by fetching every row and reading the cursor's
     * size; 5 savegames of 18 slots give 90.
     */
    public int getLineupCount() {
        SQLiteDatabase db = this.getReadableDatabase();

        String countQuery = "SELECT * FROM " + TABLE_SAVE_LINEUP;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    // Deleting all rows
    void deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_LINEUP, null, null);
        db.close();
    }

    // Fills lineup slots 1 to 18 with no player
    public void addLineup(int id_savegame){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        // The same ContentValues is reused, which works because all three keys are overwritten on
        // every pass, so slot i gets number i and player 0.
        for(int i=1; i<=18; i++){
            values.put(KEY_ID_PLAYER, 0);
            values.put(KEY_NUMBER, i);
            values.put(KEY_ID_SAVEGAME, id_savegame);
            // Inserting Row
            db.insert(TABLE_SAVE_LINEUP, null, values);
        }

        // Marking the transaction successful before ending it commits all 18 inserts together.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void addLineup(HashMap<Integer, Integer> hashLineup, int id_savegame){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        for(int i=1; i<=18; i++){
            // Slot numbers 1 to 18 are the map keys; a slot missing from the map yields a null
            // player id, which is stored as NULL.
            values.put(KEY_ID_PLAYER, hashLineup.get(i));
            values.put(KEY_NUMBER, i);
            values.put(KEY_ID_SAVEGAME, id_savegame);

            // Inserting Row
            db.insert(TABLE_SAVE_LINEUP, null, values);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public HashMap<Integer, Integer> getLineup(int id_savegame){

        HashMap<Integer, Integer> hashLineup = new HashMap<Integer, Integer>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * from " + TABLE_SAVE_LINEUP + " where " + KEY_ID_SAVEGAME + " = " + id_savegame;
        Cursor c = db.rawQuery(selectQuery, null);

        // Each row's slot number becomes the key, so if a savegame holds two rows for one slot,
        // such as after two addLineup calls with no deleteSave between, the later row read
        // replaces the earlier. No matching rows gives an empty map.
        while (c.moveToNext()) {

            int number = c.getInt(c.getColumnIndex(KEY_NUMBER));
            int id_player = c.getInt(c.getColumnIndex(KEY_ID_PLAYER));

            hashLineup.put(number,id_player);

        }

        c.close();
        db.close();

        return hashLineup;
    }

    // Deleting the rows of one savegame
    void deleteSave(int id_save)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_LINEUP, KEY_ID_SAVEGAME +" = ? ", new String[]{Integer.toString(id_save)});
        db.close();
    }

}
