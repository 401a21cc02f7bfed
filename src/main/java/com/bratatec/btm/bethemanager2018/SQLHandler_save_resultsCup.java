/*
 * Stores cup match results per save game in a SQLite database of its own, separate from the league
 * results, with one table of Result rows tagged by save-game id. addResultsCup first clears one
 * save's rows through deleteSave, then add inserts the new list inside one transaction.
 * getAllResultsCupData turns a save's rows back into Result objects, reading columns by name.
 * getResultsCupCount and deleteAll ignore the save id and cover the whole table.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_resultsCup extends SQLiteOpenHelper {
	/**
	 * Any increase here triggers onUpgrade, which discards all stored cup results by dropping and
	 * recreating the table.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "SQLHandler_save_resultCup_db";

	private static final String TABLE_SAVE_RESULTCUP = "resultcup";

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

	public SQLHandler_save_resultsCup(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Upgrading database.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		{
			// The table is dropped first because the CREATE TABLE in onCreate would fail if the
			// table still existed.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_RESULTCUP);
			onCreate(db);
		}
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no primary key, so the same match can be stored more than once unless
		// callers remove older rows first, as addResultsCup does.
		String CREATE_PLAYER_TABLE = "CREATE TABLE " + TABLE_SAVE_RESULTCUP + "(" + KEY_ID_HOME + " INTEGER,"
				+ KEY_ID_AWAY + " INTEGER," + KEY_ISDONE + " TEXT," + KEY_WEEK + " INTEGER," + KEY_SEASON + " INTEGER,"
				+ KEY_DIVISION + " INTEGER," + KEY_GOALSHOME + " INTEGER," + KEY_GOALSAWAY + " INTEGER,"
				+ KEY_ATTENDANCE + " INTEGER," + KEY_PENALTIESHOME + " INTEGER," + KEY_PENALTIESAWAY + " INTEGER,"
				+ KEY_ID_SAVEGAME + " INTEGER" + ")";

		db.execSQL(CREATE_PLAYER_TABLE);
	}

	/**
	 * Get results Count
	 */
	public int getResultsCupCount() {
		// Counts rows for all save games together; with three saves holding 8 cup results each,
		// the result is 24.
		String countQuery = "SELECT * FROM " + TABLE_SAVE_RESULTCUP;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SAVE_RESULTCUP, null, null);
		db.close();
	}

	// Adding results data to SQLite DB
	public void add(ArrayList<Result> resultsCup, int id_savegame) {

		SQLiteDatabase db = this.getWritableDatabase();

		// Wrapping the loop in a transaction commits every inserted row together; with an empty
		// list no row is written.
		db.beginTransaction();

		// The same ContentValues is refilled on each pass; every key is put again before each
		// insert, so earlier values are all overwritten.
		ContentValues values = new ContentValues();

		for (int j = 0; j < resultsCup.size(); j++) {

			values.put(KEY_ID_HOME, resultsCup.get(j).getId_home());

			values.put(KEY_ID_AWAY, resultsCup.get(j).getId_away());

			values.put(KEY_ISDONE, resultsCup.get(j).isDone());

			values.put(KEY_WEEK, resultsCup.get(j).getWeek());

			values.put(KEY_SEASON, resultsCup.get(j).getSeason());

			values.put(KEY_DIVISION, resultsCup.get(j).getDivision());

			values.put(KEY_GOALSHOME, resultsCup.get(j).getGoalsHome());

			values.put(KEY_GOALSAWAY, resultsCup.get(j).getGoalsAway());

			values.put(KEY_ATTENDANCE, resultsCup.get(j).getAttendance());

			values.put(KEY_PENALTIESHOME, resultsCup.get(j).getPenaltiesHome());

			values.put(KEY_PENALTIESAWAY, resultsCup.get(j).getPenaltiesAway());

			// Tags each row with the caller's save-game id so it can later be deleted or loaded
			// per save.
			values.put(KEY_ID_SAVEGAME, id_savegame);

			// Inserting Row
			db.insert(TABLE_SAVE_RESULTCUP, null, values);

		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Order matters here: deleting before adding keeps one copy of each save's cup results.
	 * Calling it twice with 16 results for save 1 leaves 16 rows for save 1.
	 */
	public void addResultsCup(ArrayList<Result> resultsCup, int id_savegame) {

		deleteSave(id_savegame);

		add(resultsCup, id_savegame);
	}

	// Method to get all resultcup data associated with a saved game

	public ArrayList<Result> getAllResultsCupData(int id_savegame) {
		Result resultCup;
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Result> allResultsCup = new ArrayList<>();
		// A save id with no stored rows returns an empty list.
		Cursor cursor = db
				.rawQuery("select * from " + TABLE_SAVE_RESULTCUP + " where " + KEY_ID_SAVEGAME + " = " + id_savegame,
						null);
		while (cursor.moveToNext()) {
			// Argument order follows the Result constructor (season before division before week),
			// not the column order in onCreate. The done flag comes back as true for any stored
			// number above zero.
			resultCup = new Result(cursor.getInt(cursor.getColumnIndex(KEY_ID_HOME)),
					cursor.getInt(cursor.getColumnIndex(KEY_ID_AWAY)), cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
					cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)), cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
					cursor.getInt(cursor.getColumnIndex(KEY_GOALSHOME)),
					cursor.getInt(cursor.getColumnIndex(KEY_GOALSAWAY)),
					cursor.getInt(cursor.getColumnIndex(KEY_ATTENDANCE)),
					(cursor.getInt(cursor.getColumnIndex(KEY_ISDONE)) > 0),
					cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESHOME)),
					cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY)));

			allResultsCup.add(resultCup);
		}

		cursor.close();

		return allResultsCup;
	}

	void deleteSave(int id_savegame) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes only the rows whose save-game id matches, so cup results of other saves are
		// kept.
		db.delete(TABLE_SAVE_RESULTCUP, KEY_ID_SAVEGAME + " = ? ", new String[] { Integer.toString(id_savegame) });
	}
}
