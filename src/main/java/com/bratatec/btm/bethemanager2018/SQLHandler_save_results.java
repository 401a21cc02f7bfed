/*
 * Stores league match results per save game in a SQLite database of its own, with one table where
 * each row holds one Result plus the id of the save game it belongs to. addResults replaces one
 * save's rows: it calls deleteSave and then add, which inserts the whole list in a single
 * transaction. getAllResultsData rebuilds the Result list for one save, reading each column by
 * name. getResultsCount and deleteAll work on the whole table, across every save.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_results extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the framework call onUpgrade on the next open, and onUpgrade drops
	 * the table and with it every saved result.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "SQLHandler_result_save_db";

	private static final String TABLE_RESULT_SAVE = "result_save";

	private static final String KEY_ID_HOME = "id_home";

	private static final String KEY_ID_AWAY = "id_away";

	private static final String KEY_GOALSHOME = "goalsHome";

	private static final String KEY_GOALSAWAY = "goalsAway";

	private static final String KEY_ISDONE = "isDone";

	private static final String KEY_WEEK = "week";

	private static final String KEY_SEASON = "season";

	private static final String KEY_DIVISION = "division";

	private static final String KEY_ATTENDANCE = "attendance";

	private static final String KEY_PENALTIESHOME = "penaltiesHome";

	private static final String KEY_PENALTIESAWAY = "penaltiesAway";

	private static final String KEY_ID_SAVEGAME = "id_savegame";

	public SQLHandler_save_results(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Upgrading database.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		{
			// The drop has to come before onCreate because its CREATE TABLE has no IF NOT EXISTS
			// and would fail while the old table is still there.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT_SAVE);
			onCreate(db);
		}
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key or constraint is declared, so duplicate rows are accepted; reads look columns up
		// by name, so this column order need not match the insert or read code.
		String CREATE_PLAYER_TABLE = "CREATE TABLE " + TABLE_RESULT_SAVE + "(" + KEY_ID_HOME + " INTEGER," + KEY_ID_AWAY
				+ " INTEGER," + KEY_ISDONE + " TEXT," + KEY_WEEK + " INTEGER," + KEY_SEASON + " INTEGER,"
				+ KEY_DIVISION + " INTEGER," + KEY_GOALSHOME + " INTEGER," + KEY_GOALSAWAY + " INTEGER,"
				+ KEY_ATTENDANCE + " INTEGER," + KEY_PENALTIESHOME + " INTEGER," + KEY_PENALTIESAWAY + " INTEGER,"
				+ KEY_ID_SAVEGAME + " INTEGER" + ")";

		db.execSQL(CREATE_PLAYER_TABLE);
	}

	/**
	 * Get results Count
	 */
	public int getResultsCount() {
		// There is no WHERE clause, so this counts the rows of every save game; for example, two
		// saves with 30 results each give 60.
		String countQuery = "SELECT * FROM " + TABLE_RESULT_SAVE;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_RESULT_SAVE, null, null);
		db.close();
	}

	// Adding results data to SQLite DB
	public void add(ArrayList<Result> results, int id_savegame) {

		SQLiteDatabase db = this.getWritableDatabase();

		// All inserts share one transaction, so the list is committed at once instead of once per
		// row; an empty list commits nothing and leaves the table as it was.
		db.beginTransaction();

		// One ContentValues object is reused for every row. This works because each pass puts all
		// twelve keys again, so no value from the previous result carries over.
		ContentValues values = new ContentValues();

		for (int j = 0; j < results.size(); j++) {

			values.put(KEY_ID_HOME, results.get(j).getId_home());

			values.put(KEY_ID_AWAY, results.get(j).getId_away());

			values.put(KEY_ISDONE, results.get(j).isDone());

			values.put(KEY_WEEK, results.get(j).getWeek());

			values.put(KEY_SEASON, results.get(j).getSeason());

			values.put(KEY_DIVISION, results.get(j).getDivision());

			values.put(KEY_GOALSHOME, results.get(j).getGoalsHome());

			values.put(KEY_GOALSAWAY, results.get(j).getGoalsAway());

			values.put(KEY_ATTENDANCE, results.get(j).getAttendance());

			values.put(KEY_PENALTIESHOME, results.get(j).getPenaltiesHome());

			values.put(KEY_PENALTIESAWAY, results.get(j).getPenaltiesAway());

			// Every row written by this call carries the same save-game id, which is the value
			// deleteSave and getAllResultsData match on.
			values.put(KEY_ID_SAVEGAME, id_savegame);

			// Inserting Row
			db.insert(TABLE_RESULT_SAVE, null, values);

		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Delete A Save
	 */

	void deleteSave(int id_savegame) {
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(TABLE_RESULT_SAVE, KEY_ID_SAVEGAME + " = ? ", new String[] { Integer.toString(id_savegame) });
	}

	/**
	 * Deleting first turns this into a replace. Saving 30 results twice for save 2 leaves 30 rows
	 * for that save, not 60, and rows of other saves stay untouched.
	 */
	public void addResults(ArrayList<Result> results, int id_savegame) {

		deleteSave(id_savegame);

		add(results, id_savegame);
	}

	// Method to fetch all results data

	public ArrayList<Result> getAllResultsData(int id_savegame){
		Result result;
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Result> allResults = new ArrayList<>();
		// An id with no rows gives an empty list, and rows come back in the order SQLite returns
		// them.
		Cursor cursor = db.rawQuery("select * from " + TABLE_RESULT_SAVE+" where "+KEY_ID_SAVEGAME+" = "+id_savegame, null);
		while (cursor.moveToNext()) {
			// Arguments follow the Result constructor's order (home, away, season, division, week,
			// goals, attendance, done, penalties), not the table's column order. isDone was put as
			// a boolean and is read back as a number, where any value above zero means done.
			result = new Result(cursor.getInt(cursor.getColumnIndex(KEY_ID_HOME)),
					cursor.getInt(cursor.getColumnIndex(KEY_ID_AWAY)), cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)), cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
					cursor.getInt(cursor.getColumnIndex(KEY_GOALSHOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALSAWAY)), cursor.getInt(cursor.getColumnIndex(KEY_ATTENDANCE)),
                    (cursor.getInt(cursor.getColumnIndex(KEY_ISDONE)) > 0),
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY)));

			allResults.add(result);
		}

		cursor.close();

		return allResults;
	}
}
