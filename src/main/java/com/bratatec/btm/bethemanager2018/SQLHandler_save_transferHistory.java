/*
 * Copies transfer records into a table tagged by savegame and reads them back one slot at a time.
 * add inserts a list under a given id_savegame inside one transaction, getAllTransfers rebuilds
 * TransferHistory objects for a slot, and deleteSave removes that slot's rows. The table has no
 * key, so add never replaces anything. Rows from an earlier add for the same slot stay until
 * deleteSave removes them.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved copy of SQLHandler_transferHistory: the same columns, each row tagged with its
 * savegame.
 */
public class SQLHandler_save_transferHistory extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_transferHistory_db";
    private static final String TABLE_SAVE_TRANSFERHISTORY = "save_transferHistory";
    private static final String KEY_SEASON = "season";
    private static final String KEY_WEEK = "week";
    private static final String KEY_OLDTEAMID = "oldTeamID";
    private static final String KEY_NEWTEAMID = "newTeamID";
    private static final String KEY_PLAYERVALUE = "playerValue";
    private static final String KEY_TRANSFERVALUE = "transferValue";
    private static final String KEY_PLAYERID = "playerID";
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_transferHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_SAVE_TRANSFERHISTORY
                + "(" + KEY_SEASON + " INTEGER," + KEY_WEEK + " INTEGER," + KEY_OLDTEAMID + " INTEGER," + KEY_NEWTEAMID + " INTEGER," + KEY_PLAYERVALUE + " INTEGER," + KEY_TRANSFERVALUE + " INTEGER," + KEY_PLAYERID + " INTEGER," + KEY_ID_SAVEGAME + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards the transfer records of every slot; this runs only when
        // DATABASE_VERSION rises.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TRANSFERHISTORY);
        onCreate(db);
    }

    public void add(ArrayList<TransferHistory> arr, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All rows go in under one transaction and are committed together when endTransaction
        // follows setTransactionSuccessful.
        db.beginTransaction();
        // This ContentValues is reused for every record, but all eight keys are put on each pass,
        // so nothing from the previous record remains.
        ContentValues values = new ContentValues();
        for (int i = 0; i < arr.size(); i++) {
            values.put(KEY_SEASON, arr.get(i).getSeason());
            values.put(KEY_WEEK, arr.get(i).getWeek());
            values.put(KEY_OLDTEAMID, arr.get(i).getOldTeamID());
            values.put(KEY_NEWTEAMID, arr.get(i).getNewTeamID());
            values.put(KEY_PLAYERVALUE, arr.get(i).getPlayerValue());
            values.put(KEY_TRANSFERVALUE, arr.get(i).getTransferValue());
            values.put(KEY_PLAYERID, arr.get(i).getPlayerID());
            // Every row written by this call gets the same slot id, which getAllTransfers and
            // deleteSave filter on.
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_SAVE_TRANSFERHISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<TransferHistory> getAllTransfers(int id_savegame) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferHistory> arr = new ArrayList<>();
        // Only the slot's rows are read, and an unknown slot gives an empty list.
        Cursor cursor = database.rawQuery("select * from " + TABLE_SAVE_TRANSFERHISTORY + " where " + KEY_ID_SAVEGAME + " = ?", new String[]{Integer.toString(id_savegame)});
        // Columns are read by name, and playerID goes to the constructor third even though it is
        // the table's seventh column.
        while (cursor.moveToNext()) {
            // Same constructor order as SQLHandler_transferHistory's readers.
            TransferHistory c = new TransferHistory(cursor.getInt(cursor.getColumnIndex(KEY_SEASON)), cursor.getInt(cursor.getColumnIndex(KEY_WEEK)), cursor.getInt(cursor.getColumnIndex(KEY_PLAYERID)), cursor.getInt(cursor.getColumnIndex(KEY_OLDTEAMID)), cursor.getInt(cursor.getColumnIndex(KEY_NEWTEAMID)), cursor.getInt(cursor.getColumnIndex(KEY_PLAYERVALUE)), cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERVALUE)));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes only rows whose id_savegame matches, leaving other slots untouched; an unknown
        // slot deletes nothing.
        db.delete(TABLE_SAVE_TRANSFERHISTORY, KEY_ID_SAVEGAME + " = ? ", new String[]{Integer.toString(id_savegame)});
    }
}
