/*
 * Keeps the current match's two team names and the substitutions each side has left, in a
 * one-table database. addSubs inserts a row and deleteAll empties the table. Each of the four
 * getters runs a fresh full-table read through getLast, which keeps the value from the last row
 * the cursor returns. The substitution getters parse that string back into an int, so on an empty
 * table they return 0 and the name getters return "0".
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds one row for the match being played: both team names and the substitutions each side has
 * left. Callers empty it with deleteAll before addSubs, so reads take the last row.
 */
public class SQLHandler_matchSubs extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "SQLHandler_matchsubs_db";

    private static final String TABLE_MATCHSUBS = "matchsubs";

    private static final String KEY_HOME_NAME = "home_name";
    private static final String KEY_AWAY_NAME = "away_name";
    private static final String KEY_HOME_SUBS = "home_num_subs";
    private static final String KEY_AWAY_SUBS = "away_num_subs";

    public SQLHandler_matchSubs(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Dropping and recreating the table loses the stored row; this runs only when
        // DATABASE_VERSION is raised above the version already on the device.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MATCHSUBS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_MATCHSUBS_TABLE = "CREATE TABLE " + TABLE_MATCHSUBS + "("
                + KEY_HOME_NAME + " TEXT," + KEY_AWAY_NAME + " TEXT,"
                + KEY_HOME_SUBS + " INTEGER," + KEY_AWAY_SUBS + " INTEGER" + ")";
        db.execSQL(CREATE_MATCHSUBS_TABLE);
    }

    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MATCHSUBS, null, null);
        db.close();
    }

    public void addSubs(String homeName, String awayName, int subsHome, int subsAway) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HOME_NAME, homeName);
        values.put(KEY_AWAY_NAME, awayName);
        values.put(KEY_HOME_SUBS, subsHome);
        values.put(KEY_AWAY_SUBS, subsAway);
        // addSubs never removes earlier rows, so without deleteAll first the table holds several
        // rows and getLast uses the last one the cursor returns.
        db.insert(TABLE_MATCHSUBS, null, values);
    }

    public String getHomeName() { return getLast(KEY_HOME_NAME); }

    public String getAwayName() { return getLast(KEY_AWAY_NAME); }

    public int getSubsHome() { return Integer.parseInt(getLast(KEY_HOME_SUBS)); }

    public int getSubsAway() { return Integer.parseInt(getLast(KEY_AWAY_SUBS)); }

    /**
     * The column's value in the last row read; "0" when the table is empty.
     */
    private String getLast(String column) {
        // This default is returned when the cursor has no rows, and getSubsHome or getSubsAway
        // then parses it to 0.
        String value = "0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MATCHSUBS, null);
        // Each pass overwrites value, so only the final row's column survives the loop.
        while (cursor.moveToNext()) {
            value = cursor.getString(cursor.getColumnIndex(column));
        }
        cursor.close();
        return value;
    }
}
