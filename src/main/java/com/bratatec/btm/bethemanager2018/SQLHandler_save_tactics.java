/*
 * Keeps the tactic settings of each save game in its own SQLite database, one table with four
 * integer settings and the save-game id. addTactic inserts a new row without removing older ones,
 * so a caller wanting one row per save has to call deleteSave first. Each getter runs its own
 * query for one save id and returns the chosen column from the last row the cursor yields, or 0
 * when the save has no row. getTacticsCount and deleteAll act on every save at once.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHandler_save_tactics extends SQLiteOpenHelper {
	/**
	 * A higher version here leads to onUpgrade, which drops the table and loses every stored
	 * tactic.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "SQLHandler_save_tactics_db";

	private static final String TABLE_SAVE_TACTICS = "save_tactics";

	private static final String KEY_PLAYINGSTYLE = "playingStyle";

	private static final String KEY_PASSINGSTYLE = "passingStyle";

	private static final String KEY_AGGRESSIVENESS = "aggressiveness";

	private static final String KEY_TRAINING = "training";

	private static final String KEY_ID_SAVEGAME = "id_savegame";

	public SQLHandler_save_tactics(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Upgrading database.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		{
			// Dropping first lets onCreate's CREATE TABLE succeed, since it has no IF NOT EXISTS.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TACTICS);
			onCreate(db);
		}
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key is declared, so a save id can end up with several rows; the getters below then
		// take the last one read.
		String CREATE_MANAGER_TABLE = "CREATE TABLE " + TABLE_SAVE_TACTICS + "(" + KEY_PLAYINGSTYLE + " INTEGER,"
										+ KEY_PASSINGSTYLE + " INTEGER," + KEY_AGGRESSIVENESS + " INTEGER,"
										+ KEY_TRAINING + " INTEGER," + KEY_ID_SAVEGAME + " INTEGER" + ")";

		db.execSQL(CREATE_MANAGER_TABLE);
	}

	/**
	 * Get tactic Count
	 */
	public int getTacticsCount() {
		// No filter on save id, so the count covers the rows of all saves.
		String countQuery = "SELECT * FROM " + TABLE_SAVE_TACTICS;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SAVE_TACTICS, null, null);
		db.close();
	}

	// Adding data to SQLite DB
	public void addTactic(int playingStyle, int passingstyle, int aggressiveness, int training, int id_savegame) {

		SQLiteDatabase db = this.getWritableDatabase();

		// The transaction holds a single insert, so the row is committed when endTransaction runs
		// after it is marked successful.
		db.beginTransaction();

		ContentValues values = new ContentValues();

		values.put(KEY_PLAYINGSTYLE, playingStyle);

		values.put(KEY_PASSINGSTYLE, passingstyle);

		values.put(KEY_AGGRESSIVENESS, aggressiveness);

		values.put(KEY_TRAINING, training);

		// The save-game id is the only column the getters and deleteSave select on.
		values.put(KEY_ID_SAVEGAME, id_savegame);

		// Inserting Row
		db.insert(TABLE_SAVE_TACTICS, null, values);

		db.setTransactionSuccessful();
		db.endTransaction();

	}

	public int getPlayingStyle(int id_savegame) {
		// The query matches on save id only; if that save has two tactic rows, the loop below
		// overwrites the value and keeps the second row read.
		String selectQuery = "SELECT * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = "
				+ Integer.toString(id_savegame);

		// Starts at 0 so that a save with no stored tactic returns 0.
		int playingstyle = 0;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {
			playingstyle = cursor.getInt(cursor.getColumnIndex(KEY_PLAYINGSTYLE));
		}
		cursor.close();

		return playingstyle;
	}

	/**
	 * Works like getPlayingStyle but reads the passing-style column, with the same last-row rule
	 * and 0 default.
	 */
	public int getPassingStyle(int id_savegame) {
		String selectQuery = "SELECT * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = "
				+ Integer.toString(id_savegame);

		int passingstyle = 0;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {
			passingstyle = cursor.getInt(cursor.getColumnIndex(KEY_PASSINGSTYLE));
		}
		cursor.close();

		return passingstyle;
	}

	/**
	 * Same pattern for aggressiveness: last matching row wins, and 0 is returned when the save has
	 * no row.
	 */
	public int getAggressiveness(int id_savegame) {
		String selectQuery = "SELECT * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = "
				+ Integer.toString(id_savegame);

		int aggressiveness = 0;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {
			aggressiveness = cursor.getInt(cursor.getColumnIndex(KEY_AGGRESSIVENESS));
		}
		cursor.close();

		return aggressiveness;
	}

	/**
	 * Same pattern for the training setting; each getter runs a query of its own, so reading all
	 * four settings runs four queries.
	 */
	public int getTraining(int id_savegame) {
		String selectQuery = "SELECT * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = "
				+ Integer.toString(id_savegame);

		int training = 0;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {
			training = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING));
		}
		cursor.close();
		return training;
	}

	/**
	 * Delete A Save
	 */
	void deleteSave(int id_savegame) {

		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every tactic row of the given save, which is what keeps a later addTactic from
		// leaving two rows for that save.
		db.delete(TABLE_SAVE_TACTICS, KEY_ID_SAVEGAME + " = ? ", new String[] { Integer.toString(id_savegame) });
	}

}
