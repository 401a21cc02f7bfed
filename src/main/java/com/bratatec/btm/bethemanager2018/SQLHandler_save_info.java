/*
 * Keeps, for each save slot, the id of the user's team and the week and season it was saved at.
 * id_savegame is the primary key, so each slot has at most one row. updateInfo writes that row,
 * and three getters each read one of its columns through getValue, each with its own query.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved copy of SQLHandler_info: one row per save slot with the user's team, week and season.
 */
public class SQLHandler_save_info extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_info_db";
    private static final String TABLE_SAVE_INFO = "save_info";

    private static final String KEY_ID_PLAYER = "id_Player";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_info(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id_savegame is the primary key, insertWithOnConflict in updateInfo finds the
        // slot's existing row through it.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_INFO + "(" +
                KEY_ID_PLAYER + " INTEGER," +
                KEY_WEEK + " INTEGER," +
                KEY_SEASON + " INTEGER," +
                KEY_ID_SAVEGAME + " INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table loses every slot's info; this runs only when DATABASE_VERSION rises.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_INFO);
        onCreate(db);
    }

    /**
     * Rewrites the slot's row, or inserts it when the slot is new.
     */
    public void updateInfo(int id_Player, int week, int season, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_ID_PLAYER, id_Player);
        cv.put(KEY_WEEK, week);
        cv.put(KEY_SEASON, season);
        cv.put(KEY_ID_SAVEGAME, id_savegame);
        // CONFLICT_REPLACE deletes any row already holding this id_savegame and inserts the new
        // one; for example, saving slot 2 twice leaves one row with the second call's values.
        db.insertWithOnConflict(TABLE_SAVE_INFO, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int getIDplayer(int id_savegame) {
        return getValue(KEY_ID_PLAYER, id_savegame);
    }

    public int getWeek(int id_savegame) {
        return getValue(KEY_WEEK, id_savegame);
    }

    public int getSeason(int id_savegame) {
        return getValue(KEY_SEASON, id_savegame);
    }

    /**
     * The column's value for the slot, or 0 when the slot has no row.
     */
    private int getValue(String column, int id_savegame) {
        // This value is returned untouched when no row matches, so a missing slot reads as team 0,
        // week 0 and season 0.
        int value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVE_INFO + " WHERE " + KEY_ID_SAVEGAME + " = ?",
                new String[]{Integer.toString(id_savegame)});
        while (cursor.moveToNext()) {
            value = cursor.getInt(cursor.getColumnIndex(column));
        }
        cursor.close();
        return value;
    }
}
