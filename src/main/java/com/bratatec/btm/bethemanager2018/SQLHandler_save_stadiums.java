/*
 * Keeps stadium state for each save game in a separate SQLite database with a single table, one
 * row per Stadium. Stadiums arrive either as a map keyed 1 to size through addStadium, written
 * without a save-game id, or as a list through add, where every row is tagged with the given save
 * id. addStadiums replaces one save's stadiums by running deleteSave before add, and
 * getAllStadiumData reads a save's rows back into Stadium objects by column name. getStadiumsCount
 * and deleteAll cover the whole table, whatever the save.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLHandler_save_stadiums extends SQLiteOpenHelper {

	/**
	 * Bumping this value causes onUpgrade to run on the next open, which drops the stadium table
	 * and every saved row in it.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "SQLHandler_stadium_save_db";

	private static final String TABLE_STADIUM_SAVE = "stadium_save";

	private static final String KEY_ID_E = "id_e";

	private static final String KEY_NAME = "name";

	private static final String KEY_LOTACAO_MAX = "lotacao_max";

	private static final String KEY_NIVEL = "nivel";

	private static final String KEY_MEDIA_ASSISTENCIA = "media_assistencia";

	private static final String KEY_CONFORTO = "conforto";

	private static final String KEY_N_ESPECTADORES_EPOCA = "n_espectatores_epoca";

	private static final String KEY_JOGOS_CASA = "jogos_casa";

	private static final String KEY_MANUTENCAO_WEEK = "manutencao_week";

	private static final String KEY_MANUTENCAO_YEAR = "manutencao_year";

	private static final String KEY_RECORDMINATTENDANCE = "recordMinAttendance";

	private static final String KEY_RECORDAVGATTENDANCE = "recordAvgAttendance";

	private static final String KEY_TRAININGFACILITIES = "trainingFacilities";

	private static final String KEY_TRAININGSEASONS = "trainingSeasons";

	private static final String KEY_CITY = "city";

	private static final String KEY_PERCENTFULL = "percentFull";

	private static final String KEY_MEDIA_ASSISTENCIA_SEASON = "media_assistencia_season";

	private static final String KEY_ID_SAVEGAME = "id_savegame";

	public SQLHandler_save_stadiums(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Upgrading database.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		{
			// The drop is needed before onCreate because the CREATE TABLE statement there fails if
			// the table already exists.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM_SAVE);
			onCreate(db);
		}
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except city and name is numeric, and percentFull is the one declared
		// DOUBLE; there are no keys or constraints, so duplicates are stored as given.
		String CREATE_MANAGER_TABLE = "CREATE TABLE " + TABLE_STADIUM_SAVE + "(" + KEY_ID_E + " INTEGER," + KEY_NAME
				+ " TEXT," + KEY_LOTACAO_MAX + " INTEGER," + KEY_NIVEL + " INTEGER," + KEY_MEDIA_ASSISTENCIA
				+ " INTEGER," + KEY_CONFORTO + " INTEGER," + KEY_N_ESPECTADORES_EPOCA + " INTEGER," + KEY_JOGOS_CASA
				+ " INTEGER," + KEY_MANUTENCAO_WEEK + " INTEGER," + KEY_MANUTENCAO_YEAR + " INTEGER,"
				+ KEY_RECORDAVGATTENDANCE + " INTEGER," + KEY_RECORDMINATTENDANCE + " INTEGER," + KEY_TRAININGFACILITIES
				+ " INTEGER," + KEY_TRAININGSEASONS + " INTEGER," + KEY_CITY + " TEXT," + KEY_PERCENTFULL + " DOUBLE,"
				+ KEY_MEDIA_ASSISTENCIA_SEASON + " INTEGER," + KEY_ID_SAVEGAME + " INTEGER" + ")";

		db.execSQL(CREATE_MANAGER_TABLE);
	}

	/**
	 * Get stadiums Count
	 */
	public int getStadiumsCount() {
		// Counts stadium rows of all saves together, because no save id filter is applied.
		String countQuery = "SELECT * FROM " + TABLE_STADIUM_SAVE;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();

		// Passing null for both the where clause and its arguments removes every row of every
		// save.
		db.delete(TABLE_STADIUM_SAVE, null, null);
	}

	
	// Adding stadiums data to SQLite DB
	public void addStadium(HashMap<Integer, Stadium> stadiums) {

		SQLiteDatabase db = this.getWritableDatabase();

		// All rows are inserted in one transaction, so they are committed together when it ends.
		db.beginTransaction();

		ContentValues values = new ContentValues();

		// the map is keyed 1..size
		for (int j = 1; j <= stadiums.size(); j++) {

			// The ContentValues is reused; because all seventeen keys are put again on every pass,
			// each row gets only the current stadium's values.
			values.put(KEY_ID_E, stadiums.get(j).getId_e());

			values.put(KEY_NAME, stadiums.get(j).getName());

			values.put(KEY_LOTACAO_MAX, stadiums.get(j).getLotacao_max());

			values.put(KEY_NIVEL, stadiums.get(j).getNivel());

			values.put(KEY_MEDIA_ASSISTENCIA, stadiums.get(j).getMedia_assistencia());

			values.put(KEY_CONFORTO, stadiums.get(j).getConforto());

			values.put(KEY_N_ESPECTADORES_EPOCA, stadiums.get(j).getN_espectatores_epoca());

			values.put(KEY_JOGOS_CASA, stadiums.get(j).getJogos_casa());

			values.put(KEY_MANUTENCAO_WEEK, stadiums.get(j).getManutencao_week());

			values.put(KEY_MANUTENCAO_YEAR, stadiums.get(j).getManutencao_year());

			values.put(KEY_RECORDAVGATTENDANCE, stadiums.get(j).getRecordAvgAttendance());

			values.put(KEY_RECORDMINATTENDANCE, stadiums.get(j).getRecordMinAttendance());

			values.put(KEY_TRAININGFACILITIES, stadiums.get(j).getTrainingFacilities());

			values.put(KEY_TRAININGSEASONS, stadiums.get(j).getTrainingSeasons());

			values.put(KEY_CITY, stadiums.get(j).getCity());

			values.put(KEY_PERCENTFULL, stadiums.get(j).getPercentFull());

			// No save-game id is put here, so the rows from this method have an empty id_savegame
			// column and do not match the id filter in getAllStadiumData or deleteSave.
			values.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadiums.get(j).getMedia_assistencia_season());

			// Inserting Row
			db.insert(TABLE_STADIUM_SAVE, null, values);

		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	// Adding stadiums data to SQLite DB
	public void add(ArrayList<Stadium> stadiums, int id_savegame) {

		SQLiteDatabase db = this.getWritableDatabase();

		// Every insert from the list goes into one transaction, committed once after the loop; an
		// empty list inserts nothing.
		db.beginTransaction();

		ContentValues values = new ContentValues();

		for (int j = 0; j < stadiums.size(); j++) {

			values.put(KEY_ID_E, stadiums.get(j).getId_e());

			values.put(KEY_NAME, stadiums.get(j).getName());

			values.put(KEY_LOTACAO_MAX, stadiums.get(j).getLotacao_max());

			values.put(KEY_NIVEL, stadiums.get(j).getNivel());

			values.put(KEY_MEDIA_ASSISTENCIA, stadiums.get(j).getMedia_assistencia());

			values.put(KEY_CONFORTO, stadiums.get(j).getConforto());

			values.put(KEY_N_ESPECTADORES_EPOCA, stadiums.get(j).getN_espectatores_epoca());

			values.put(KEY_JOGOS_CASA, stadiums.get(j).getJogos_casa());

			values.put(KEY_MANUTENCAO_WEEK, stadiums.get(j).getManutencao_week());

			values.put(KEY_MANUTENCAO_YEAR, stadiums.get(j).getManutencao_year());

			values.put(KEY_RECORDAVGATTENDANCE, stadiums.get(j).getRecordAvgAttendance());

			values.put(KEY_RECORDMINATTENDANCE, stadiums.get(j).getRecordMinAttendance());

			values.put(KEY_TRAININGFACILITIES, stadiums.get(j).getTrainingFacilities());

			values.put(KEY_TRAININGSEASONS, stadiums.get(j).getTrainingSeasons());

			values.put(KEY_CITY, stadiums.get(j).getCity());

			values.put(KEY_PERCENTFULL, stadiums.get(j).getPercentFull());

			values.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadiums.get(j).getMedia_assistencia_season());

			// Every row of this call gets the same save id, which is what later lookups and
			// deletes by save match on.
			values.put(KEY_ID_SAVEGAME, id_savegame);

			// Inserting Row
			db.insert(TABLE_STADIUM_SAVE, null, values);

		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	// Method to fetch all stadiums (from saved game) data
	public ArrayList<Stadium> getAllStadiumData(int id_savegame) {
		Stadium stadium;
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Stadium> allStadiums = new ArrayList<>();
		// Only rows tagged with this save id are read; an id with no rows returns an empty list.
		Cursor cursor = db
				.rawQuery("select * from " + TABLE_STADIUM_SAVE + " where " + KEY_ID_SAVEGAME + " = " + id_savegame,
						null);
		while (cursor.moveToNext()) {
			// Arguments follow the Stadium constructor's order, where training facilities come
			// right after comfort rather than in table order, so a change to the constructor must
			// be mirrored here.
			stadium = new Stadium(cursor.getInt(cursor.getColumnIndex(KEY_ID_E)),
					cursor.getString(cursor.getColumnIndex(KEY_NAME)),
					cursor.getInt(cursor.getColumnIndex(KEY_LOTACAO_MAX)), cursor.getInt(cursor.getColumnIndex(KEY_NIVEL)),
					cursor.getInt(cursor.getColumnIndex(KEY_MEDIA_ASSISTENCIA)),
					cursor.getInt(cursor.getColumnIndex(KEY_CONFORTO)),
					cursor.getInt(cursor.getColumnIndex(KEY_TRAININGFACILITIES)),
					cursor.getInt(cursor.getColumnIndex(KEY_N_ESPECTADORES_EPOCA)),
					cursor.getInt(cursor.getColumnIndex(KEY_JOGOS_CASA)),
					cursor.getInt(cursor.getColumnIndex(KEY_MANUTENCAO_WEEK)),
					cursor.getInt(cursor.getColumnIndex(KEY_MANUTENCAO_YEAR)),
					cursor.getInt(cursor.getColumnIndex(KEY_RECORDMINATTENDANCE)),
					cursor.getInt(cursor.getColumnIndex(KEY_RECORDAVGATTENDANCE)),
					cursor.getInt(cursor.getColumnIndex(KEY_TRAININGSEASONS)),
					cursor.getString(cursor.getColumnIndex(KEY_CITY)));

			allStadiums.add(stadium);
		}

		cursor.close();

		return allStadiums;
	}

	/**
	 * Delete A Save
	 */
	void deleteSave(int id_savegame) {

		SQLiteDatabase db = this.getReadableDatabase();

		// Deletes only the rows of the given save; rows of other saves and untagged rows from
		// addStadium stay in place.
		db.delete(TABLE_STADIUM_SAVE, KEY_ID_SAVEGAME + " = ? ", new String[] { Integer.toString(id_savegame) });
	}

	/**
	 * Deleting first makes this a replace. Storing 20 stadiums for save 3 twice leaves 20 rows for
	 * save 3, not 40.
	 */
	public void addStadiums(ArrayList<Stadium> stadiums, int id_savegame) {
		this.deleteSave(id_savegame);

		add(stadiums, id_savegame);
	}
}
