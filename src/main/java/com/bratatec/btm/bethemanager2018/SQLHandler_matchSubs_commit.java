/*
 * Keeps a list of paired integer indexes in a local SQLite table with two INTEGER columns. addSubs
 * writes the pairs from two lists in one transaction, and each getter reads one column back as a
 * list. The lists are crossed on the way in, so getIndexLineUpChosen returns the values passed as
 * home_index and getIndexSubsChosen those passed as away_index. deleteAll and getCount empty and
 * count the table, which has no key, so repeated pairs stay as separate rows.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_matchSubs_commit extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "SQLHandler_matchsubs_commit_db";


    private static final String TABLE_MATCHSUBS_COMMIT = "matchsubs_commit";

    /**
     * Column names. The getters query them by literal string, not through these constants, so
     * renaming a column here needs the same change in both getters.
     */
    private static final String KEY_ID_IN = "home_num_subs";
    private static final String KEY_ID_OUT = "away_num_subs";


    public SQLHandler_matchSubs_commit(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change drops the table, losing every stored pair, before onCreate rebuilds
        // it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MATCHSUBS_COMMIT );
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        String CREATE_MATCHSUBS_TABLE = "CREATE TABLE " + TABLE_MATCHSUBS_COMMIT + "("
                + KEY_ID_IN + " INTEGER,"+ KEY_ID_OUT + " INTEGER" +")";

        db.execSQL(CREATE_MATCHSUBS_TABLE);
    }

    void  deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MATCHSUBS_COMMIT, null, null);
        db.close();
    }

    public int getCount() {
        // The count comes from fetching every row and asking the cursor for its size, so the cost
        // grows with the table.
        String countQuery = "SELECT * FROM " + TABLE_MATCHSUBS_COMMIT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Inserts one row per entry of home_index, so away_index must hold at least as many entries or
     * get(i) throws, and extra away entries are ignored. With home [3, 7] and away [1, 5], the
     * rows become (home_num_subs 1, away_num_subs 3) and (5, 7).
     */
    public void addSubs(ArrayList<Integer> home_index, ArrayList<Integer> away_index) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused, and both keys are overwritten on every pass, so no value
        // carries over between rows.
        ContentValues values = new ContentValues();

        for(int i = 0;i<home_index.size();i++){
            // The away entry goes into home_num_subs and the home entry into away_num_subs, and
            // the getters below depend on this crossing.
            values.put(KEY_ID_IN, away_index.get(i));
            values.put(KEY_ID_OUT, home_index.get(i));


            db.insert(TABLE_MATCHSUBS_COMMIT, null, values);
        }

        // Marking success before endTransaction commits all inserted rows together; an empty
        // home_index commits nothing.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    public ArrayList<Integer> getIndexLineUpChosen(){
        ArrayList<Integer> integers = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from matchsubs_commit";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Reads away_num_subs, which holds the home_index values, so the example above gives
            // [3, 7].
            int indexin = cursor.getInt(cursor.getColumnIndex("away_num_subs"));

            integers.add(indexin);
        }
        cursor.close();
        return  integers;

    }
    public ArrayList<Integer> getIndexSubsChosen() {
        ArrayList<Integer> integers = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from matchsubs_commit";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Reads home_num_subs, which holds the away_index values, so the example above gives
            // [1, 5].
            int indexout = cursor.getInt(cursor.getColumnIndex("home_num_subs"));
            integers.add(indexout);
        }
        cursor.close();
        return  integers;
    }


}
