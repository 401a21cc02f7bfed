/*
 * Stores cup ties in their own database and hands them to callers as Result lists. addResultCup
 * writes a batch of ties, and updateResultWithArrayMatch later fills in the score of each one
 * played. Every reader goes through getResults with a WHERE fragment and its bound arguments. The
 * isDone column is written as 1 or 0, and the filters compare it with those numbers to tell played
 * ties from unplayed ones. A team's tie is found by matching its id as either home or away.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The cup's working table: the columns of SQLHandler_result, every row in division 99, one row per
 * tie. A round is the week its ties are played in.
 */
public class SQLHandler_resultCup extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "SQLHandler_resultCup_db";

    private static final String TABLE_RESULTCUP = "resultCup";

    private static final String KEY_ID_HOME = "id_home";
    private static final String KEY_ID_AWAY = "id_away";
    private static final String KEY_ISDONE = "isDone";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSHOME = "goalsHome";
    private static final String KEY_GOALSAWAY = "goalsAway";
    private static final String KEY_ATTENDANCE = "attendance";
    private static final String KEY_PENALTIESHOME = "penaltiesHome";
    private static final String KEY_PENALTIESAWAY = "penaltiesAway";

    public SQLHandler_resultCup(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULTCUP);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_RESULTCUP_TABLE = "CREATE TABLE " + TABLE_RESULTCUP + "("
                + KEY_ID_HOME + " INTEGER," + KEY_ID_AWAY + " INTEGER," + KEY_ISDONE + " TEXT,"
                + KEY_WEEK + " INTEGER," + KEY_SEASON + " INTEGER," + KEY_DIVISION + " INTEGER,"
                + KEY_GOALSHOME + " INTEGER," + KEY_GOALSAWAY + " INTEGER,"
                + KEY_ATTENDANCE + " INTEGER,"
                + KEY_PENALTIESHOME + " INTEGER,"
                + KEY_PENALTIESAWAY + " INTEGER" +
                ")";
        db.execSQL(CREATE_RESULTCUP_TABLE);
    }

    /**
     * Counts by loading every row into a cursor, and gives 0 on an empty table.
     */
    public int getResultsCupCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_RESULTCUP, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RESULTCUP, null, null);
        // After this close, the next getWritableDatabase or getReadableDatabase call opens the
        // database again.
        db.close();
    }

    public void addResultCup(ArrayList<Result> result_list) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The whole list goes in one transaction, so its rows are committed together when
        // endTransaction follows setTransactionSuccessful, instead of once per insert.
        db.beginTransaction();
        // A single ContentValues is reused, but every key is put again on each pass, so no value
        // from the previous tie carries over.
        ContentValues values = new ContentValues();
        for (int i = 0; i < result_list.size(); i++) {
            values.put(KEY_ID_HOME, result_list.get(i).getId_home());
            values.put(KEY_ID_AWAY, result_list.get(i).getId_away());
            values.put(KEY_ISDONE, result_list.get(i).isDone());
            values.put(KEY_WEEK, result_list.get(i).getWeek());
            values.put(KEY_SEASON, result_list.get(i).getSeason());
            values.put(KEY_DIVISION, result_list.get(i).getDivision());
            values.put(KEY_GOALSHOME, result_list.get(i).getGoalsHome());
            values.put(KEY_GOALSAWAY, result_list.get(i).getGoalsAway());
            values.put(KEY_ATTENDANCE, result_list.get(i).getAttendance());
            values.put(KEY_PENALTIESHOME, result_list.get(i).getPenaltiesHome());
            values.put(KEY_PENALTIESAWAY, result_list.get(i).getPenaltiesAway());
            db.insert(TABLE_RESULTCUP, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<Result> getAllResultsCupData() {
        // An empty WHERE fragment with no arguments makes getResults read every row.
        return getResults("", new String[0]);
    }

    public ArrayList<Result> getAllResultsCupDataByWeek(int week) {
        return getResults(" where " + KEY_WEEK + " = ?", new String[]{Integer.toString(week)});
    }

    /**
     * The round played in that week, played or not.
     */
    public ArrayList<Result> getAllResultsByRound(int week) {
        return getAllResultsCupDataByWeek(week);
    }

    /**
     * The ties of that week that have been played.
     */
    public ArrayList<Result> getAllResultsByRoundTrue(int week) {
        // Example: week 3 holds four ties, two of them played, so this returns those two.
        return getResults(" where " + KEY_WEEK + " = ? AND " + KEY_ISDONE + " = 1", new String[]{Integer.toString(week)});
    }

    /**
     * The team's played ties, home or away.
     */
    public ArrayList<Result> getAllisDoneResultsByID(int id_team) {
        String id = Integer.toString(id_team);
        // The parentheses keep the OR together, so the isDone test applies to both the home case
        // and the away case.
        return getResults(" where (" + KEY_ID_HOME + " = ? OR " + KEY_ID_AWAY + " = ?) AND " + KEY_ISDONE + " = 1", new String[]{id, id});
    }

    /**
     * How many unplayed ties the team has: more than 0 while it is still in the cup.
     */
    public int getCupCountisNotDone(int id_team) {
        String id = Integer.toString(id_team);
        // Returns 0 both when every one of the team's ties is played and when the team has no tie
        // at all.
        return getResults(" where (" + KEY_ID_HOME + " = ? OR " + KEY_ID_AWAY + " = ?) AND " + KEY_ISDONE + " = 0", new String[]{id, id}).size();
    }

    /**
     * The team's tie of that week, or null when it has none.
     */
    public Result getResult(int week, int id_team) {
        String id = Integer.toString(id_team);
        ArrayList<Result> results = getResults(" where " + KEY_WEEK + " = ? AND (" + KEY_ID_HOME + " = ? OR " + KEY_ID_AWAY + " = ?)",
                new String[]{Integer.toString(week), id, id});
        // If more than one row matches that week, the last row read is returned.
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    /**
     * True when the team has no unplayed tie that week: it has played it, has been knocked out or
     * has a bye.
     */
    public boolean isDone(int week, int id_team) {
        String id = Integer.toString(id_team);
        // An empty list means true, so a team with no tie at all that week also counts as done.
        return getResults(" where " + KEY_WEEK + " = ? AND (" + KEY_ID_HOME + " = ? OR " + KEY_ID_AWAY + " = ?) AND " + KEY_ISDONE + " = 0",
                new String[]{Integer.toString(week), id, id}).isEmpty();
    }

    /**
     * Appends the team's ties to the list and returns it.
     */
    public ArrayList<Result> addCupResultsToaArray(ArrayList<Result> result_list, int id_team) {
        String id = Integer.toString(id_team);
        // Adds the team's ties from every week, played or not, after whatever the list already
        // holds.
        result_list.addAll(getResults(" where " + KEY_ID_HOME + " = ? OR " + KEY_ID_AWAY + " = ?", new String[]{id, id}));
        return result_list;
    }

    /**
     * Stores each finished match as its tie's result: goals, penalties, attendance, played.
     */
    public void updateResultWithArrayMatch(ArrayList<Match> matches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < matches.size(); i++) {
            Match match = matches.get(i);
            values.put(KEY_GOALSHOME, (int) match.getHome_goals());
            values.put(KEY_GOALSAWAY, (int) match.getAway_goals());
            values.put(KEY_PENALTIESHOME, match.getPenaltiesHome());
            values.put(KEY_PENALTIESAWAY, match.getPenaltiesAway());
            values.put(KEY_ATTENDANCE, match.getAttendance());
            // ContentValues stores true as 1, which the isDone = 1 filters then match.
            values.put(KEY_ISDONE, true);
            // The row is found by week together with the home and away ids; a match with no such
            // row changes nothing and is not inserted.
            db.update(TABLE_RESULTCUP, values, KEY_WEEK + " = ? AND " + KEY_ID_HOME + " = ? AND " + KEY_ID_AWAY + " = ?",
                    new String[]{Integer.toString(match.getWeek()), Integer.toString(match.getId_home()), Integer.toString(match.getId_away())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private ArrayList<Result> getResults(String where, String[] args) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> result_list = new ArrayList<Result>();
        // The fragment is appended straight after the table name, so it must begin with a space,
        // as every caller's does.
        Cursor cursor = db.rawQuery("select * from " + TABLE_RESULTCUP + where, args);
        // Columns are read by name, so their order in the table does not matter here; isDone comes
        // back as true through getInt(...) > 0.
        while (cursor.moveToNext()) {
            // Same constructor order as SQLHandler_result's readers.
            result_list.add(new Result(cursor.getInt(cursor.getColumnIndex(KEY_ID_HOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_AWAY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALSHOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALSAWAY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTENDANCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY))));
        }
        cursor.close();
        return result_list;
    }
}
