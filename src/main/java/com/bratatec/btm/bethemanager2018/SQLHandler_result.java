/*
 * Stores fixture and score rows in a local SQLite table and reads them back as Result objects.
 * addResult bulk-inserts a list inside one transaction. updateResult writes the score, attendance
 * and done flag for one home side's match in a given week. The query methods filter by team,
 * division, week or done state. Each reader builds every Result with the same eleven-argument
 * constructor. No column is a key, so duplicate rows are kept, and the single-match lookups take
 * the last matching row.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_result extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "SQLHandler_result_db";


    private static final String TABLE_RESULT = "result";

    /**
     * Column names. The readers address columns by literal strings and the queries spell out the
     * table name, so any rename must be made in both places.
     */
    private static final String KEY_ID_HOME = "id_home";
    private static final String KEY_ID_AWAY = "id_away";
    /**
     * isDone is declared TEXT but is written from a Java boolean and read back with getInt, so any
     * value above 0 counts as done.
     */
    private static final String KEY_ISDONE = "isDone";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSHOME = "goalsHome";
    private static final String KEY_GOALSAWAY = "goalsAway";
    private static final String KEY_ATTENDANCE ="attendance";
    private static final String KEY_PENALTIESHOME ="penaltiesHome";
    private static final String KEY_PENALTIESAWAY ="penaltiesAway";
    public SQLHandler_result(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change drops all stored results before onCreate rebuilds the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT );
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        String CREATE_RESULT_TABLE = "CREATE TABLE " + TABLE_RESULT + "("
                + KEY_ID_HOME + " INTEGER," + KEY_ID_AWAY + " INTEGER,"+ KEY_ISDONE + " TEXT,"
                + KEY_WEEK + " INTEGER,"+ KEY_SEASON + " INTEGER,"+ KEY_DIVISION + " INTEGER,"
                + KEY_GOALSHOME + " INTEGER,"+ KEY_GOALSAWAY + " INTEGER,"
                + KEY_ATTENDANCE + " INTEGER,"
                + KEY_PENALTIESHOME + " INTEGER,"
                + KEY_PENALTIESAWAY + " INTEGER" +
                ")";

        db.execSQL(CREATE_RESULT_TABLE);
    }

    public int getResultsCount() {
        // The count comes from fetching every row and taking the cursor size, so it grows in cost
        // with the table.
        String countQuery = "SELECT * FROM " + TABLE_RESULT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
    void  deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RESULT, null, null);
        db.close();
    }
    /**
     * All rows are inserted inside a single transaction, so the list is committed as one unit; an
     * empty list commits nothing.
     */
    public void addResult(ArrayList<Result> result_list) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused, and all eleven keys are overwritten on every pass, so no
        // field carries over from the previous Result.
        ContentValues values = new ContentValues();

        for(int i = 0;i<result_list.size();i++){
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

            db.insert(TABLE_RESULT, null, values);
        }

        // Marking success before endTransaction is what makes the inserts persist.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Gathers a team's matches with two queries: first the rows where it is away, then the rows
     * where it is home. The returned list is therefore the away block followed by the home block,
     * and a row whose id_home and id_away both equal id_manager appears twice.
     */
    public ArrayList<Result> getAllResultsByID(int id_manager) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Result> result_list = new ArrayList<Result>();


        String selectQuery5 = "select * from result where id_away = " + id_manager;
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            int id_home = cursor5.getInt(cursor5.getColumnIndex("id_home"));
            int id_away = cursor5.getInt(cursor5.getColumnIndex("id_away"));
            int season = cursor5.getInt(cursor5.getColumnIndex("season"));
            int division = cursor5.getInt(cursor5.getColumnIndex("division"));
            int week = cursor5.getInt(cursor5.getColumnIndex("week"));
            int goalsHome = cursor5.getInt(cursor5.getColumnIndex("goalsHome"));
            int goalsAway = cursor5.getInt(cursor5.getColumnIndex("goalsAway"));
            int attendance = cursor5.getInt(cursor5.getColumnIndex("attendance"));
            boolean isDone= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor5.getInt(cursor5.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor5.getInt(cursor5.getColumnIndex("penaltiesAway"));


            // The constructor takes season, division, week in that order, which differs from the
            // table's week, season, division order. Swapping these arguments would silently mix up
            // the fields.
            Result x = new Result(id_home, id_away,season,division,week,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }
        cursor5.close();

        String selectQuery6 = "select * from result Where id_home = " + id_manager;
        Cursor cursor6 = db.rawQuery(selectQuery6, null);
        while (cursor6.moveToNext()) {
            int id_home = cursor6.getInt(cursor6.getColumnIndex("id_home"));
            int id_away = cursor6.getInt(cursor6.getColumnIndex("id_away"));
            int season = cursor6.getInt(cursor6.getColumnIndex("season"));
            int division = cursor6.getInt(cursor6.getColumnIndex("division"));
            int week = cursor6.getInt(cursor6.getColumnIndex("week"));
            int goalsHome = cursor6.getInt(cursor6.getColumnIndex("goalsHome"));
            int goalsAway = cursor6.getInt(cursor6.getColumnIndex("goalsAway"));
            int attendance = cursor6.getInt(cursor6.getColumnIndex("attendance"));
            boolean isDone= cursor6.getInt(cursor6.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor6.getInt(cursor6.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor6.getInt(cursor6.getColumnIndex("penaltiesAway"));


            Result x = new Result(id_home, id_away,season,division,week,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }

        cursor6.close();

        return result_list;
    }

    /**
     * Returns every row whose week and division both equal the arguments, in whatever order the
     * query yields them.
     */
    public ArrayList<Result> getAllResultsByDivWeek(int div, int week) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Result> result_list = new ArrayList<Result>();


        String selectQuery5 = "select * from result where week = "+ week+" AND division = "+div;
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            int id_home = cursor5.getInt(cursor5.getColumnIndex("id_home"));
            int id_away = cursor5.getInt(cursor5.getColumnIndex("id_away"));
            int season = cursor5.getInt(cursor5.getColumnIndex("season"));
            int division = cursor5.getInt(cursor5.getColumnIndex("division"));
            // week2 avoids shadowing the parameter week; because of the filter, its value always
            // equals that parameter.
            int week2 = cursor5.getInt(cursor5.getColumnIndex("week"));
            int goalsHome = cursor5.getInt(cursor5.getColumnIndex("goalsHome"));
            int goalsAway = cursor5.getInt(cursor5.getColumnIndex("goalsAway"));
            int attendance = cursor5.getInt(cursor5.getColumnIndex("attendance"));
            boolean isDone= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor5.getInt(cursor5.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor5.getInt(cursor5.getColumnIndex("penaltiesAway"));


            Result x = new Result(id_home, id_away,season,division,week2,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }

        cursor5.close();

        return result_list;
    }
    /**
     * Works like getAllResultsByID, with the away block first, but keeps only rows whose done flag
     * equals 1.
     */
    public ArrayList<Result> getAllisDoneResultsByID(int id_manager) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Result> result_list = new ArrayList<Result>();


        String selectQuery5 = "select * from result where id_away = " + id_manager+ " and isDone = 1 ";
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            int id_home = cursor5.getInt(cursor5.getColumnIndex("id_home"));
            int id_away = cursor5.getInt(cursor5.getColumnIndex("id_away"));
            int season = cursor5.getInt(cursor5.getColumnIndex("season"));
            int division = cursor5.getInt(cursor5.getColumnIndex("division"));
            int week = cursor5.getInt(cursor5.getColumnIndex("week"));
            int goalsHome = cursor5.getInt(cursor5.getColumnIndex("goalsHome"));
            int goalsAway = cursor5.getInt(cursor5.getColumnIndex("goalsAway"));
            int attendance = cursor5.getInt(cursor5.getColumnIndex("attendance"));
            boolean isDone= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor5.getInt(cursor5.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor5.getInt(cursor5.getColumnIndex("penaltiesAway"));


            Result x = new Result(id_home, id_away,season,division,week,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }
        cursor5.close();

        String selectQuery6 = "select * from result Where id_home = " + id_manager + " AND isDone = 1 ";
        Cursor cursor6 = db.rawQuery(selectQuery6, null);
        while (cursor6.moveToNext()) {
            int id_home = cursor6.getInt(cursor6.getColumnIndex("id_home"));
            int id_away = cursor6.getInt(cursor6.getColumnIndex("id_away"));
            int season = cursor6.getInt(cursor6.getColumnIndex("season"));
            int division = cursor6.getInt(cursor6.getColumnIndex("division"));
            int week = cursor6.getInt(cursor6.getColumnIndex("week"));
            int goalsHome = cursor6.getInt(cursor6.getColumnIndex("goalsHome"));
            int goalsAway = cursor6.getInt(cursor6.getColumnIndex("goalsAway"));
            int attendance = cursor6.getInt(cursor6.getColumnIndex("attendance"));
            boolean isDone_h= cursor6.getInt(cursor6.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor6.getInt(cursor6.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor6.getInt(cursor6.getColumnIndex("penaltiesAway"));


            Result x = new Result(id_home, id_away,season,division,week,goalsHome,goalsAway,attendance,isDone_h,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }

        cursor6.close();

        return result_list;
    }
    /**
     * Reads every row with no filter, so the list size matches getResultsCount.
     */
    public ArrayList<Result> getAllResultsData() {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Result> result_list = new ArrayList<Result>();


        String selectQuery5 = "select * from result";
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            int id_home = cursor5.getInt(cursor5.getColumnIndex("id_home"));
            int id_away = cursor5.getInt(cursor5.getColumnIndex("id_away"));
            int season = cursor5.getInt(cursor5.getColumnIndex("season"));
            int division = cursor5.getInt(cursor5.getColumnIndex("division"));
            int week = cursor5.getInt(cursor5.getColumnIndex("week"));
            int goalsHome = cursor5.getInt(cursor5.getColumnIndex("goalsHome"));
            int goalsAway = cursor5.getInt(cursor5.getColumnIndex("goalsAway"));
            int attendance = cursor5.getInt(cursor5.getColumnIndex("attendance"));
            boolean isDone= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor5.getInt(cursor5.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor5.getInt(cursor5.getColumnIndex("penaltiesAway"));


            Result x = new Result(id_home, id_away,season,division,week,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }

        cursor5.close();

        return result_list;
    }


    public ArrayList<Result> getAllResultsByDivision(int division) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Result> result_list = new ArrayList<Result>();


        // The local division2 below keeps the column value apart from the division parameter,
        // which the query has already matched.
        String selectQuery5 = "select * from result where division = " + division;
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            int id_home = cursor5.getInt(cursor5.getColumnIndex("id_home"));
            int id_away = cursor5.getInt(cursor5.getColumnIndex("id_away"));
            int season = cursor5.getInt(cursor5.getColumnIndex("season"));
            int division2 = cursor5.getInt(cursor5.getColumnIndex("division"));
            int week = cursor5.getInt(cursor5.getColumnIndex("week"));
            int goalsHome = cursor5.getInt(cursor5.getColumnIndex("goalsHome"));
            int goalsAway = cursor5.getInt(cursor5.getColumnIndex("goalsAway"));
            int attendance = cursor5.getInt(cursor5.getColumnIndex("attendance"));
            boolean isDone= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor5.getInt(cursor5.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor5.getInt(cursor5.getColumnIndex("penaltiesAway"));


            Result x = new Result(id_home, id_away,season,division2,week,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }

        cursor5.close();

        return result_list;
    }
    /**
     * An overload told apart from the int-int version by its boolean parameter. The first argument
     * is compared with the week column, and only unfinished rows in divisions below 99 are kept.
     * For example, calling it with 5 returns the week-5 rows with division 0 to 98 and isDone 0.
     */
    public ArrayList<Result> getAllResultsByDivWeek(int manager_id,boolean df) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Result> result_list = new ArrayList<Result>();


        String selectQuery5 = "select * from result where week = " + manager_id+ " AND division < "+ 99 + " AND isDone = 0 ";
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            int id_home = cursor5.getInt(cursor5.getColumnIndex("id_home"));
            int id_away = cursor5.getInt(cursor5.getColumnIndex("id_away"));
            int season = cursor5.getInt(cursor5.getColumnIndex("season"));
            int division = cursor5.getInt(cursor5.getColumnIndex("division"));
            int week = cursor5.getInt(cursor5.getColumnIndex("week"));
            int goalsHome = cursor5.getInt(cursor5.getColumnIndex("goalsHome"));
            int goalsAway = cursor5.getInt(cursor5.getColumnIndex("goalsAway"));
            int attendance = cursor5.getInt(cursor5.getColumnIndex("attendance"));
            boolean isDone= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor5.getInt(cursor5.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor5.getInt(cursor5.getColumnIndex("penaltiesAway"));


            Result x = new Result(id_home, id_away,season,division,week,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);
            result_list.add(x);
        }

        cursor5.close();

        return result_list;
    }
    /**
     * Returns the done flag of the last row the team plays in that week, whether home or away, and
     * false when it has no match that week.
     */
    public boolean isDone(int wk,int t_id){
        SQLiteDatabase db = this.getReadableDatabase();
        boolean x=false;
        String selectQuery5 = "select * from result where week = " + wk+ " AND (id_home = "+ t_id + " OR id_away = "+t_id+")";
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            x= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
        }
        cursor5.close();
        return x;
    }

    /**
     * Builds a Result from the last matching row, so it returns null when the team has no match
     * that week and callers must check for that.
     */
    public Result getResult(int wk,int t_id){
        SQLiteDatabase db = this.getReadableDatabase();
        Result x=null;
        String selectQuery5 = "select * from result where week = " + wk+ " AND (id_home = "+ t_id + " OR id_away = "+t_id+")";
        Cursor cursor5 = db.rawQuery(selectQuery5, null);
        while (cursor5.moveToNext()) {
            int id_home = cursor5.getInt(cursor5.getColumnIndex("id_home"));
            int id_away = cursor5.getInt(cursor5.getColumnIndex("id_away"));
            int season = cursor5.getInt(cursor5.getColumnIndex("season"));
            int division = cursor5.getInt(cursor5.getColumnIndex("division"));
            int week = cursor5.getInt(cursor5.getColumnIndex("week"));
            int goalsHome = cursor5.getInt(cursor5.getColumnIndex("goalsHome"));
            int goalsAway = cursor5.getInt(cursor5.getColumnIndex("goalsAway"));
            int attendance = cursor5.getInt(cursor5.getColumnIndex("attendance"));
            boolean isDone= cursor5.getInt(cursor5.getColumnIndex("isDone")) > 0;
            int penaltiesHome = cursor5.getInt(cursor5.getColumnIndex("penaltiesHome"));
            int penaltiesAway = cursor5.getInt(cursor5.getColumnIndex("penaltiesAway"));


             x = new Result(id_home, id_away,season,division,week,goalsHome,goalsAway,attendance,isDone,penaltiesHome,penaltiesAway);

        }
        cursor5.close();
        return x;
    }

    /**
     * Updates every row that matches the week, the home team and a division below 99. Only the
     * goals, attendance and done flag change; teams, season and penalties keep their stored
     * values. id_away is not part of the match, so the home id alone selects the fixture.
     */
    public void updateResult(int week,int goalsHome,int goalsAway,int id_home,boolean isDone,int attendance) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(KEY_GOALSHOME, goalsHome);
        values.put(KEY_GOALSAWAY, goalsAway);
        values.put(KEY_ATTENDANCE, attendance);
        values.put(KEY_ISDONE, isDone);


        // The where clause is built from the int values with no bind arguments, so the selection
        // args are passed as null.
        db.update(TABLE_RESULT, values, "week = " + week +" AND division < "+ 99 + " AND id_home = " + id_home, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

}
