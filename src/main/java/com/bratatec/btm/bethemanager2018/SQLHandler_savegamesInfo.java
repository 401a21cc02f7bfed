/*
 * Lists the save slots shown when loading a game, one row per slot keyed by id_savegame.
 * updateSavegameFile writes or replaces a slot's row. getAllSaves returns every row as a
 * SavegameInfo, sorted by slot id.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * One row per save slot with what the load list shows: team, manager, week and season.
 */
public class SQLHandler_savegamesInfo extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_savegamesInfo_db";
    private static final String TABLE_SAVEGAMES = "savegames";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_TEAM_NAME = "team_name";
    private static final String KEY_MANAGER_NAME = "manager_name";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";

    public SQLHandler_savegamesInfo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_savegame is the primary key, so a slot has at most one row, and the replace in
        // updateSavegameFile works on that key.
        db.execSQL("CREATE TABLE " + TABLE_SAVEGAMES + "(" +
                KEY_ID_SAVEGAME + " INTEGER PRIMARY KEY," +
                KEY_TEAM_NAME + " TEXT," +
                KEY_MANAGER_NAME + " TEXT," +
                KEY_WEEK + " INTEGER," +
                KEY_SEASON + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table empties the load list; this runs only when DATABASE_VERSION rises.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVEGAMES);
        onCreate(db);
    }

    /**
     * The saves in slot order, so a save's list position + 1 is its slot.
     */
    public ArrayList<SavegameInfo> getAllSaves() {
        ArrayList<SavegameInfo> saves = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // SQLite guarantees no row order without ORDER BY, so this sort is what ties each list
        // position to a slot; an empty table gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVEGAMES + " ORDER BY " + KEY_ID_SAVEGAME, null);
        while (cursor.moveToNext()) {
            saves.add(new SavegameInfo(cursor.getInt(cursor.getColumnIndex(KEY_ID_SAVEGAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_TEAM_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_MANAGER_NAME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON))));
        }
        cursor.close();
        return saves;
    }

    /**
     * Rewrites the slot's row, or inserts it when the slot is new.
     */
    public void updateSavegameFile(int id_savegame, String teamName, String managerName, int week, int season) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_ID_SAVEGAME, id_savegame);
        cv.put(KEY_TEAM_NAME, teamName);
        cv.put(KEY_MANAGER_NAME, managerName);
        cv.put(KEY_WEEK, week);
        cv.put(KEY_SEASON, season);
        // CONFLICT_REPLACE removes any row with the same id_savegame before inserting. For
        // example, calling this for slot 1 at week 5 and then at week 6 leaves one row with week 6
        // and the second call's team and manager names.
        db.insertWithOnConflict(TABLE_SAVEGAMES, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
