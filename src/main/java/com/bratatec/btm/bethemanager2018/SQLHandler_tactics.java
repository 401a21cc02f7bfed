/*
 * Stores four integer tactic settings (playing style, passing style, aggressiveness and training)
 * in a single-table SQLite database through Android's SQLiteOpenHelper. The table has no key
 * column. addTactic inserts a row, after which each setter rewrites its column in every row and
 * each getter reads its column from the last row the cursor visits. A row has to be added first:
 * the setters run an UPDATE, which changes nothing on an empty table, and the getters then return
 * 0. Each write runs in its own transaction that is marked successful before it ends, so every
 * change commits on its own.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *Ызывает управляющую базу данных для обработки операций с
 * Тактики таблицы
 * @see SQLiteOpenHelper
 */
public class SQLHandler_tactics extends SQLiteOpenHelper {

    /**
     * Handed to SQLiteOpenHelper; raising it makes onUpgrade drop and recreate the table,
     * discarding the stored tactics.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file this helper opens; the transfer handlers use other names, so
     * tactics live in a file of their own.
     */
    private static final String DATABASE_NAME = "SQLHandler_tactics_db";
    private static final String TABLE_TACTICS = "tactics";
    private static final String KEY_PLAYINGSTYLE = "playingStyle";
    private static final String KEY_PASSINGSTYLE = "passingStyle";
    private static final String KEY_AGGRESSIVENESS = "aggressiveness";
    private static final String KEY_TRAINING = "training";

    public SQLHandler_tactics(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Four INTEGER columns with no primary key and no constraints, so duplicate rows are
        // accepted and nothing limits the stored values.
        String CREATE_TACTICS_TABLE = "CREATE TABLE " + TABLE_TACTICS
                + "(" + KEY_PLAYINGSTYLE + " INTEGER," + KEY_PASSINGSTYLE + " INTEGER," + KEY_AGGRESSIVENESS + " INTEGER," + KEY_TRAINING + " INTEGER" + ")";
        db.execSQL(CREATE_TACTICS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the stored version is below DATABASE_VERSION; the drop discards every row and
        // onCreate builds an empty table, so addTactic has to run again before the setters have
        // any effect.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TACTICS);

        onCreate(db);
    }

    /**
     * Counts rows by fetching all of them and asking the cursor for its size; 0 means no row has
     * been added yet or deleteAll has emptied the table.
     */
    public int getTacticsCount() {
        String countQuery = "SELECT * FROM " + TABLE_TACTICS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count=cursor.getCount();
        cursor.close();
        // Closes the helper's connection; the next getReadableDatabase or getWritableDatabase call
        // opens it again.
        db.close();
        return count;
    }


    /**
     * A null where clause deletes every row, leaving the getters returning 0 and the setters
     * changing nothing until addTactic inserts again.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TACTICS, null, null);
        db.close();
    }

    /**
     * Inserts a row of starting values: 50 for each of the three styles and 0 for training.
     * Calling it again adds a second row rather than resetting the first.
     */
    public void addTactic() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_PLAYINGSTYLE, 50);
        values.put(KEY_PASSINGSTYLE, 50);
        values.put(KEY_AGGRESSIVENESS, 50);
        values.put(KEY_TRAINING, 0);
        database.insert(TABLE_TACTICS, null, values);
        // Marking success before endTransaction commits the insert; without this call
        // endTransaction rolls it back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
    /**
     * Same insert as addTactic() but with the caller's values, stored as given with no range
     * check.
     */
    public void addTactic(int playingStyle, int passingStyle, int aggressiveness, int training) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_PLAYINGSTYLE, playingStyle);
        values.put(KEY_PASSINGSTYLE, passingStyle);
        values.put(KEY_AGGRESSIVENESS, aggressiveness);
        values.put(KEY_TRAINING, training);
        database.insert(TABLE_TACTICS, null, values);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    public int getPlayingStyle() {
        int v = 0;
        String selectQuery = "SELECT * FROM " + TABLE_TACTICS;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        // The loop overwrites v on every row, so the result is the column of the last row read:
        // the value of the single row when there is one, 0 when the table is empty.
        while (cursor.moveToNext()) {
            v = cursor.getInt(cursor.getColumnIndex(KEY_PLAYINGSTYLE));
        }

        cursor.close();
        return v;

    }
    public void setPlayingStyle(int v){
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues record = new ContentValues();
        record.put(KEY_PLAYINGSTYLE, v);
        // A null where clause updates this column in every row, keeping duplicate rows in step; on
        // an empty table it changes nothing and no row is created.
        database.update(TABLE_TACTICS, record, null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Reads like getPlayingStyle: passingStyle of the last row read, or 0 when there are no rows.
     */
    public int getPassingStyle() {
        int v=0;
        String selectQuery = "SELECT * FROM " + TABLE_TACTICS;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            v= cursor.getInt(cursor.getColumnIndex(KEY_PASSINGSTYLE));
        }

        cursor.close();
        return v;
    }
    public void setPassingStyle(int v){
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues record = new ContentValues();
        record.put(KEY_PASSINGSTYLE, v);
        // Updates passingStyle in every row, as setPlayingStyle does for its column.
        database.update(TABLE_TACTICS, record, null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * aggressiveness of the last row read, or 0 when the table is empty.
     */
    public int getAggressiveness() {
        int v = 0;
        String selectQuery = "SELECT * FROM " + TABLE_TACTICS;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            v= cursor.getInt(cursor.getColumnIndex(KEY_AGGRESSIVENESS));
        }

        cursor.close();
        return v;
    }
    public void setAggressiveness(int v){
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues record = new ContentValues();
        record.put(KEY_AGGRESSIVENESS, v);
        // Null where clause again: every row's aggressiveness is set to v.
        database.update(TABLE_TACTICS, record, null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * training of the last row read, or 0 when the table is empty; addTactic() starts it at 0 as
     * well.
     */
    public int getTraining() {
        int v = 0;
        String selectQuery = "SELECT * FROM " + TABLE_TACTICS;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            v= cursor.getInt(cursor.getColumnIndex(KEY_TRAINING));
        }

        cursor.close();
        return v;
    }
    public void setTraining(int v){
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues record = new ContentValues();
        record.put(KEY_TRAINING, v);
        // Sets training in every row; with no row present nothing is stored.
        database.update(TABLE_TACTICS, record, null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

}
