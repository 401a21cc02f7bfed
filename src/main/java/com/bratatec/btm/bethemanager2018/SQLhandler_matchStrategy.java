/*
 * Keeps the tactics chosen for a match, for both the user and the rival, in a single SQLite table.
 * addStrategy inserts a row, each getter scans every row and returns a column of the last row the
 * cursor reaches, and the three user setters overwrite their column in every row whose team id is
 * zero or more. Rows pile up until deleteAll runs, so callers that want one current strategy clear
 * the table before adding. Each read or write opens its own database handle through the helper.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Handler that creates a database directly on a table according to its inner parameters.
 * Stores the tactics of the user and of the rival for a match.
 */

public class SQLhandler_matchStrategy extends SQLiteOpenHelper {

    //As of now those are our constants that help us change easily our table parameters or DB version.
    private static final String DATABASE_NAME = "SQLHandler_matchstrategy_db"; //the name of our database to manage
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
     * table and loses every stored strategy.
     */
    private static final int DATABASE_VERSION = 1; //version of the database
    private static final String TABLE_MATCHSTRATEGY = "matchstrategy"; //table name


    /**
     * The setters use this column as their filter, so a row's team id decides whether later tactic
     * changes reach it.
     */
    private static final String KEY_ID_TEAM = "id_team";
    /**
     * Declared TEXT but written from a Java boolean; isHome reads it back with getInt, so the
     * stored value must convert to a number.
     */
    private static final String KEY_ISHOME = "ishome";
    private static final String KEY_PASSINGSTYLE_USER = "passingstyle_user"; // tactic set by the user
    private static final String KEY_PLAYINGSTYLE_USER = "playingstyle_user";
    private static final String KEY_AGGRESSIVENESS_USER = "aggressiveness_user";
    private static final String KEY_PASSINGSTYLE_RIVAL = "passingstyle_rival"; //tactic set by the rival
    private static final String KEY_PLAYINGSTYLE_RIVAL = "playingstyle_rival";
    private static final String KEY_AGGRESSIVENESS_RIVAL = "aggressiveness_rival";

    // constructor of the Database. It uses the constructor of its super class
    public SQLhandler_matchStrategy(Context context){
        // Passing a null cursor factory gives the default cursors used by the rawQuery calls
        // below.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){

        // Dropping rather than altering means an upgrade discards all saved rows instead of
        // migrating them.
        String DROP_MATCHRESULT =  "DROP TABLE IF EXISTS "+ TABLE_MATCHSTRATEGY;
        db.execSQL(DROP_MATCHRESULT);
        // Rebuilds the empty table with the current schema so later queries find every column.
        onCreate(db);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so repeated addStrategy calls for the
        // same team add duplicate rows.
        String TABLE_MYCREATION = "CREATE TABLE " + TABLE_MATCHSTRATEGY + "("
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_ISHOME + " TEXT,"
                + KEY_PASSINGSTYLE_USER + " INTEGER,"
                + KEY_PLAYINGSTYLE_USER + " INTEGER,"
                + KEY_AGGRESSIVENESS_USER + " INTEGER,"
                + KEY_PASSINGSTYLE_RIVAL + " INTEGER,"
                + KEY_PLAYINGSTYLE_RIVAL + " INTEGER,"
                + KEY_AGGRESSIVENESS_RIVAL + " INTEGER)";
        db.execSQL(TABLE_MYCREATION);
    }

    /**
     * These are the CRUD methods which stand for Create Read Update Delete.
     */
    public void addStrategy(final int idTeam, final boolean isHome, final int passingStyleUser,final int playingStyleUser,final int aggressivenessUser,final int passingStyleRival, final int playingStyleRival,final int aggressivenessRival){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID_TEAM,idTeam);
        contentValues.put(KEY_ISHOME,isHome);
        contentValues.put(KEY_PASSINGSTYLE_USER,passingStyleUser);
        contentValues.put(KEY_PLAYINGSTYLE_USER,playingStyleUser);
        contentValues.put(KEY_AGGRESSIVENESS_USER,aggressivenessUser);
        contentValues.put(KEY_PASSINGSTYLE_RIVAL,passingStyleRival);
        contentValues.put(KEY_PLAYINGSTYLE_RIVAL,playingStyleRival);
        contentValues.put(KEY_AGGRESSIVENESS_RIVAL,aggressivenessRival);

        // The null column hack is never needed here because every column is given a value.
        db.insert(TABLE_MATCHSTRATEGY,null, contentValues);
        // Marking success before endTransaction makes the insert commit; ending without it would
        // roll the row back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int getResultsCount(){
        String query = "SELECT * FROM "+TABLE_MATCHSTRATEGY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Counts rows of the whole table, so duplicate strategies for one team each count.
        int numRows = cursor.getCount();
        cursor.close();
        // Closing here releases the helper's shared connection; the next get*Database call opens
        // it again.
        db.close();
        return numRows;
    }

    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Null where clause and arguments remove every row, leaving the getters returning their
        // defaults.
        db.delete(TABLE_MATCHSTRATEGY, null, null);
        db.close();
    }

    public int getId_team(){
        // Stays 0 when the table is empty, since the loop body then never runs.
        int idTeam = 0;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Each row overwrites the variable, so with rows for teams 3 then 7 the method returns 7.
        while (cursor.moveToNext()){
            idTeam = cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM));
        }
        cursor.close();
        return idTeam;
    }

    public boolean isHome(){
        // False is what an empty table yields.
        boolean isHome = false;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()){
            // Any stored value above zero counts as home, so 1 gives true and 0 gives false.
            isHome = cursor.getInt(cursor.getColumnIndex(KEY_ISHOME)) > 0;

        }
        cursor.close();
        return isHome;
    }

    public int getPlayingStyle_user(){
        int tacticPlaying = 0;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Like the other getters, only the value from the final row survives the loop.
        while (cursor.moveToNext()){
            tacticPlaying = cursor.getInt(cursor.getColumnIndex(KEY_PLAYINGSTYLE_USER));
        }
        cursor.close();
        return tacticPlaying;
    }

    public int getPassingStyle_user(){
        int tacticPassing = 0;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Returns 0 both for an empty table and for a stored passing style of 0, so callers cannot
        // tell the two apart.
        while (cursor.moveToNext()){
            tacticPassing = cursor.getInt(cursor.getColumnIndex(KEY_PASSINGSTYLE_USER));
        }
        cursor.close();
        return tacticPassing;
    }

    public int getAggressiveness_user(){
        int agressiveness = 0;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // The last row visited decides the result even when earlier rows hold other values.
        while (cursor.moveToNext()){
            agressiveness = cursor.getInt(cursor.getColumnIndex(KEY_AGGRESSIVENESS_USER));
        }
        cursor.close();
        return agressiveness;
    }

    public int getPlayingStyle_rival(){
        int tacticPlaying = 0;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Rival values are only ever set through addStrategy, since no setter below writes the
        // rival columns.
        while (cursor.moveToNext()){
            tacticPlaying = cursor.getInt(cursor.getColumnIndex(KEY_PLAYINGSTYLE_RIVAL));
        }
        cursor.close();
        return tacticPlaying;
    }

    public int getPassingStyle_rival(){
        int tacticPassing = 0;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()){
            // Reads the rival passing style from the final row, 0 when there are no rows.
            tacticPassing = cursor.getInt(cursor.getColumnIndex(KEY_PASSINGSTYLE_RIVAL));
        }
        cursor.close();
        return tacticPassing;
    }

    public int getAggressiveness_rival(){
        int agressiveness = 0;
        String query = "select * from "+TABLE_MATCHSTRATEGY+"";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()){
            // Same scan pattern: the final row's rival aggressiveness is returned.
            agressiveness = cursor.getInt(cursor.getColumnIndex(KEY_AGGRESSIVENESS_RIVAL));
        }
        cursor.close();
        return agressiveness;
    }

    public void setPlayingStyle_user(final int playingstyle_user){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_PLAYINGSTYLE_USER,playingstyle_user);
        // Rows whose team id is negative or null fail this test and keep their old value; with
        // rows for teams 5 and -1 only the first changes.
        String condition = ""+KEY_ID_TEAM+" >= 0";
        // No where arguments are needed because the filter is a fixed comparison with no user
        // input.
        db.update(TABLE_MATCHSTRATEGY, contentValues, condition, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setPassingStyle_user(final int passingstyle_user){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_PASSINGSTYLE_USER,passingstyle_user);
        // Updates the passing style in every matching row at once, so all stored strategies share
        // the new value afterwards.
        String condition = ""+KEY_ID_TEAM+" >= 0";
        db.update(TABLE_MATCHSTRATEGY, contentValues, condition, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setAgressiveness_user(final int agressiveness_user){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_AGGRESSIVENESS_USER,agressiveness_user);
        String condition = ""+KEY_ID_TEAM+" >= 0";
        // The aggressiveness change reaches every row with a team id of zero or more, then commits
        // below.
        db.update(TABLE_MATCHSTRATEGY, contentValues, condition, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

}
