/*
 * Stores stadium records in one SQLite table named stadium, which onCreate creates and onUpgrade
 * rebuilds empty. Callers bulk-load rows with addStadium or addStadiums inside a single
 * transaction. They read rows back either as Stadium objects or as single column values looked up
 * by id_e, and change columns with the set and add methods. Every lookup filters on id_e, the
 * integer primary key, so at most one row matches; a missing id gives 0, an empty string, null or
 * an empty list rather than an error.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLHandler_stadium extends SQLiteOpenHelper {

    /**
     * Runs when DATABASE_VERSION is higher than the version stored on the device. It drops the
     * whole table and recreates it, so every saved stadium row is lost and must be loaded again
     * with addStadium or addStadiums.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM);

        // Create tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declares seventeen columns whose names come from the KEY_ constants. id_e as INTEGER
        // PRIMARY KEY makes it the row key, so inserting a second row with the same id_e fails.
        // percentFull is the only non-integer numeric column.
        String CREATE_USERS_TABLE = "CREATE TABLE " + TABLE_STADIUM + "("
                + KEY_ID_E + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT,"
                + KEY_LOTACAO_MAX + " INTEGER,"
                + KEY_NIVEL + " INTEGER,"
                + KEY_MEDIA_ASSISTENCIA + " INTEGER,"
                + KEY_CONFORTO + " INTEGER,"
                + KEY_N_ESPECTADORES_EPOCA + " INTEGER,"
                + KEY_JOGOS_CASA + " INTEGER,"
                + KEY_MANUTENCAO_WEEK + " INTEGER,"
                + KEY_MANUTENCAO_YEAR + " INTEGER,"
                + KEY_RECORDAVGATTENDANCE + " INTEGER,"
                + KEY_RECORDMINATTENDANCE + " INTEGER,"
                + KEY_TRAININGFACILITIES + " INTEGER,"
                + KEY_TRAININGSEASONS + " INTEGER,"
                + KEY_CITY + " TEXT,"
                + KEY_PERCENTFULL + " DOUBLE,"
                + KEY_MEDIA_ASSISTENCIA_SEASON + " INTEGER"
                + ")";
        db.execSQL(CREATE_USERS_TABLE);
    }

    /**
     * Counts rows by selecting every row and asking the cursor for its size; an empty table gives
     * 0.
     */
    public int getStadiumsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_STADIUM;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /**
     * A null where clause removes every row but keeps the table, so later inserts need no onCreate
     * call.
     */
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STADIUM, null, null);
    }

    /**
     * Expects the map keys to be exactly 1 through size(), because the loop calls get(i) for each
     * of those numbers. For a map keyed 1, 2, 3 it inserts three rows; a missing key such as 2 in
     * a map keyed 1, 3, 4 makes get return null, and calling a getter on it throws.
     */
    public void addStadium(HashMap<Integer, Stadium> stadium) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused for every row. This works because all seventeen columns are
        // put again on each pass, so no value from an earlier stadium survives into the next
        // insert.
        ContentValues values = new ContentValues();

        for (int i = 1; i <= stadium.size(); i++){
            values.put(KEY_ID_E, stadium.get(i).getId_e());
            values.put(KEY_NAME, stadium.get(i).getName());
            values.put(KEY_LOTACAO_MAX, stadium.get(i).getLotacao_max());
            values.put(KEY_NIVEL, stadium.get(i).getNivel());
            values.put(KEY_MEDIA_ASSISTENCIA, stadium.get(i).getMedia_assistencia());
            values.put(KEY_CONFORTO, stadium.get(i).getConforto());
            values.put(KEY_N_ESPECTADORES_EPOCA, stadium.get(i).getN_espectatores_epoca());
            values.put(KEY_JOGOS_CASA, stadium.get(i).getJogos_casa());
            values.put(KEY_MANUTENCAO_WEEK, stadium.get(i).getManutencao_week());
            values.put(KEY_MANUTENCAO_YEAR, stadium.get(i).getManutencao_year());
            values.put(KEY_RECORDAVGATTENDANCE, stadium.get(i).getRecordAvgAttendance());
            values.put(KEY_RECORDMINATTENDANCE, stadium.get(i).getRecordMinAttendance());
            values.put(KEY_TRAININGFACILITIES, stadium.get(i).getTrainingFacilities());
            values.put(KEY_TRAININGSEASONS, stadium.get(i).getTrainingSeasons());
            values.put(KEY_CITY, stadium.get(i).getCity());
            values.put(KEY_PERCENTFULL, stadium.get(i).getPercentFull());
            values.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadium.get(i).getMedia_assistencia_season());
            // SQLiteDatabase.insert reports a failed insert, such as a duplicate id_e, by
            // returning -1 instead of throwing, so that row is skipped and the loop goes on.
            db.insert(TABLE_STADIUM, null, values);
        }
        // Marking success before endTransaction commits all the inserts at once; without it
        // endTransaction would roll every row back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Does the same as addStadium, but takes a list read by index from 0, so the Stadium ids need
     * not be consecutive.
     */
    public void addStadiums(ArrayList<Stadium> stadium) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        for (int i = 0; i < stadium.size(); i++){
            values.put(KEY_ID_E, stadium.get(i).getId_e());
            values.put(KEY_NAME, stadium.get(i).getName());
            values.put(KEY_LOTACAO_MAX, stadium.get(i).getLotacao_max());
            values.put(KEY_NIVEL, stadium.get(i).getNivel());
            values.put(KEY_MEDIA_ASSISTENCIA, stadium.get(i).getMedia_assistencia());
            values.put(KEY_CONFORTO, stadium.get(i).getConforto());
            values.put(KEY_N_ESPECTADORES_EPOCA, stadium.get(i).getN_espectatores_epoca());
            values.put(KEY_JOGOS_CASA, stadium.get(i).getJogos_casa());
            values.put(KEY_MANUTENCAO_WEEK, stadium.get(i).getManutencao_week());
            values.put(KEY_MANUTENCAO_YEAR, stadium.get(i).getManutencao_year());
            values.put(KEY_RECORDAVGATTENDANCE, stadium.get(i).getRecordAvgAttendance());
            values.put(KEY_RECORDMINATTENDANCE, stadium.get(i).getRecordMinAttendance());
            values.put(KEY_TRAININGFACILITIES, stadium.get(i).getTrainingFacilities());
            values.put(KEY_TRAININGSEASONS, stadium.get(i).getTrainingSeasons());
            values.put(KEY_CITY, stadium.get(i).getCity());
            values.put(KEY_PERCENTFULL, stadium.get(i).getPercentFull());
            values.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadium.get(i).getMedia_assistencia_season());
            db.insert(TABLE_STADIUM, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Builds one Stadium for each row, in table order; an empty table gives an empty list, not
     * null.
     */
    public ArrayList<Stadium> getAllStadiumData(){

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Stadium> wordList;
        wordList = new ArrayList<Stadium>();
        // The table and column names in this and the following queries are written as literals, so
        // they must stay equal to TABLE_STADIUM and the KEY_ constants.
        String selectQuery = "select * from stadium";
        Cursor cursor = db.rawQuery(selectQuery, null);

        Stadium word;
        while (cursor.moveToNext()) {
            // Passes fifteen column values in this exact order, which must match the Stadium
            // constructor's parameter order. percentFull and media_assistencia_season are not read
            // here.
            word = new Stadium(cursor.getInt(cursor.getColumnIndex("id_e")), cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("lotacao_max")),
                    cursor.getInt(cursor.getColumnIndex("nivel")), cursor.getInt(cursor.getColumnIndex("media_assistencia")),
                    cursor.getInt(cursor.getColumnIndex("conforto")),  cursor.getInt(cursor.getColumnIndex("trainingFacilities")), cursor.getInt(cursor.getColumnIndex("n_espectatores_epoca")),
                    cursor.getInt(cursor.getColumnIndex("jogos_casa")), cursor.getInt(cursor.getColumnIndex("manutencao_week")), cursor.getInt(cursor.getColumnIndex("manutencao_year")),
                    cursor.getInt(cursor.getColumnIndex("recordMinAttendance")), cursor.getInt(cursor.getColumnIndex("recordAvgAttendance")), cursor.getInt(cursor.getColumnIndex("trainingSeasons")), cursor.getString(cursor.getColumnIndex("city")));
            wordList.add(word);
        }
        cursor.close();
        return wordList;
    }

    /**
     * Returns a list holding the one stadium with this id_e, or an empty list when none exists,
     * because id_e is the primary key.
     */
    public ArrayList<Stadium> getStadiumData(int id){

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Stadium> wordList;
        wordList = new ArrayList<Stadium>();
        String selectQuery = "select * from stadium where id_e = " + id;
        Cursor cursor = db.rawQuery(selectQuery, null);

        Stadium word;
        while (cursor.moveToNext()) {
            word = new Stadium(cursor.getInt(cursor.getColumnIndex("id_e")), cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("lotacao_max")),
                    cursor.getInt(cursor.getColumnIndex("nivel")), cursor.getInt(cursor.getColumnIndex("media_assistencia")),
                    cursor.getInt(cursor.getColumnIndex("conforto")), cursor.getInt(cursor.getColumnIndex("trainingFacilities")),cursor.getInt(cursor.getColumnIndex("n_espectatores_epoca")),
                    cursor.getInt(cursor.getColumnIndex("jogos_casa")), cursor.getInt(cursor.getColumnIndex("manutencao_week")), cursor.getInt(cursor.getColumnIndex("manutencao_year")),
                    cursor.getInt(cursor.getColumnIndex("recordMinAttendance")), cursor.getInt(cursor.getColumnIndex("recordAvgAttendance")), cursor.getInt(cursor.getColumnIndex("trainingSeasons")), cursor.getString(cursor.getColumnIndex("city")));
            wordList.add(word);
        }
        cursor.close();
        return wordList;
    }

    /**
     * Returns null when no row has this id_e, so callers must check before using the result.
     */
    public Stadium getStadiumByID(int id){

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * from stadium where id_e = " + id;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Starting at null is what makes a missing id return null; with one match the loop runs
        // once and fills word.
        Stadium word = null;
        while (cursor.moveToNext()) {
            word = new Stadium(cursor.getInt(cursor.getColumnIndex("id_e")), cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("lotacao_max")),
                    cursor.getInt(cursor.getColumnIndex("nivel")), cursor.getInt(cursor.getColumnIndex("media_assistencia")),
                    cursor.getInt(cursor.getColumnIndex("conforto")), cursor.getInt(cursor.getColumnIndex("trainingFacilities")),cursor.getInt(cursor.getColumnIndex("n_espectatores_epoca")),
                    cursor.getInt(cursor.getColumnIndex("jogos_casa")), cursor.getInt(cursor.getColumnIndex("manutencao_week")), cursor.getInt(cursor.getColumnIndex("manutencao_year")),
                    cursor.getInt(cursor.getColumnIndex("recordMinAttendance")), cursor.getInt(cursor.getColumnIndex("recordAvgAttendance")), cursor.getInt(cursor.getColumnIndex("trainingSeasons")), cursor.getString(cursor.getColumnIndex("city")));
        }
        cursor.close();
        return word;
    }

    /**
     * Returns "" when no row has this id_e. A stored NULL name comes back from getString as null.
     */
    public String getStadiumNameByID(int id_e) {

        String word = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stadium WHERE id_e = " + Integer.toString(id_e), null);

        // The loop keeps the last row it sees; since id_e is unique that is the only row.
        while (cursor.moveToNext()) {
            word = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        return word;
    }

    public String getStadiumCityByID(int id_e) {

        String word = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stadium WHERE id_e = " + Integer.toString(id_e), null);

        while (cursor.moveToNext()) {
            word = cursor.getString(cursor.getColumnIndex("city"));
        }
        cursor.close();
        return word;
    }

    /**
     * A missing id_e gives 0, which cannot be told apart from a stored capacity of 0. The same
     * holds for the int getters below.
     */
    public int getStadiumCapacityByID(int id_e) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stadium WHERE id_e = " + Integer.toString(id_e), null);
        int lotacao = 0;

        while (cursor.moveToNext()) {
            lotacao = cursor.getInt(cursor.getColumnIndex("lotacao_max"));
        }
        cursor.close();
        return lotacao;
    }

    /**
     * Reads manutencao_year alone; addMaintenanceYear reads the same column before adding to it.
     */
    public int getMaintenanceYear(int id_e) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stadium WHERE id_e = " + Integer.toString(id_e), null);
        int manutencao_year = 0;

        while (cursor.moveToNext()) {
            manutencao_year = cursor.getInt(cursor.getColumnIndex("manutencao_year"));
        }
        cursor.close();
        return manutencao_year;
    }

    /**
     * Returns media_assistencia, the column stored from getMedia_assistencia, not
     * media_assistencia_season.
     */
    public int getStadiumAVGattendanceByID(int id_e) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stadium WHERE id_e = " + Integer.toString(id_e), null);
        int avgattendance = 0;

        while (cursor.moveToNext()) {
            avgattendance = cursor.getInt(cursor.getColumnIndex("media_assistencia"));
        }
        cursor.close();
        return avgattendance;
    }

    public int getStadiumComfortByID(int id_e) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stadium WHERE id_e = " + Integer.toString(id_e), null);
        int comfort = 0;

        while (cursor.moveToNext()) {
            comfort = cursor.getInt(cursor.getColumnIndex("conforto"));
        }
        cursor.close();
        return comfort;
    }

    /**
     * Reads the trainingFacilities column, which setTraining writes.
     */
    public int getStadiumTrainingStarsByID(int id_e) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stadium WHERE id_e = " + Integer.toString(id_e), null);
        int stars = 0;

        while (cursor.moveToNext()) {
            stars = cursor.getInt(cursor.getColumnIndex("trainingFacilities"));
        }
        cursor.close();
        return stars;
    }

    /**
     * Overwrites trainingFacilities for one stadium. If no row has this id the update matches
     * nothing and nothing changes. Because id is an int, concatenating it into the where clause
     * can only ever produce a number.
     */
    public void setTraining(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_TRAININGFACILITIES, valor);

        db.beginTransaction();
        // update returns the count of changed rows, which is ignored here, so a missing id goes
        // unnoticed.
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Overwrites trainingSeasons, the column that the Stadium built by the read methods takes as
     * its fourteenth argument.
     */
    public void setSeasons(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_TRAININGSEASONS, valor);

        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Replaces manutencao_week outright; addMaintenanceWeek adds to it instead.
     */
    public void setMaintenanceWeek(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_MANUTENCAO_WEEK, valor);

        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Replaces manutencao_year outright; addMaintenanceYear adds to it instead.
     */
    public void setMaintenanceYear(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_MANUTENCAO_YEAR, valor);

        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Overwrites conforto, the value getStadiumComfortByID returns.
     */
    public void setComfort(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_CONFORTO, valor);

        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Overwrites nivel for one stadium, leaving every other column as it was.
     */
    public void setNivel(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_NIVEL, valor);

        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Overwrites lotacao_max, the value getStadiumCapacityByID returns.
     */
    public void setLotacaoMax(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_LOTACAO_MAX, valor);

        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Adds valor to the stored manutencao_week in two steps: it reads the current value, then
     * writes the sum. For example, a stored 3 and valor 2 give 5, and a negative valor lowers the
     * total.
     */
    public void addMaintenanceWeek(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from stadium where id_e = " + id, null);
        // If the id has no row this stays 0, but the later update then matches nothing, so no row
        // is created.
        int valor_atual = 0;

        while (cursor.moveToNext()) {
            valor_atual = cursor.getInt(cursor.getColumnIndex("manutencao_week"));
        }

        ContentValues values = new ContentValues();

        // The sum is plain int arithmetic, so totals past Integer.MAX_VALUE wrap to negative.
        values.put(KEY_MANUTENCAO_WEEK, valor + valor_atual);


        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        // The cursor is closed only after the update, once the value it supplied has been used.
        cursor.close();
    }

    /**
     * Works like addMaintenanceWeek on manutencao_year: with a stored 10 and valor 5, the column
     * becomes 15.
     */
    public void addMaintenanceYear(int valor, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from stadium where id_e = " + id, null);
        int valor_atual = 0;

        while (cursor.moveToNext()) {
            valor_atual = cursor.getInt(cursor.getColumnIndex("manutencao_year"));
        }

        ContentValues values = new ContentValues();

        values.put(KEY_MANUTENCAO_YEAR, valor + valor_atual);


        db.beginTransaction();
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        cursor.close();
    }

    /**
     * Writes back only five per-season columns for each stadium, matched by id_e. Name, capacity,
     * level and the other columns keep their stored values, and a stadium whose id has no row is
     * skipped without error.
     */
    public void updateStadiumsWithArrayMatch(ArrayList<Stadium> stadium) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // Reuse is sound because the same five keys are overwritten on each pass before the
        // update.
        ContentValues values = new ContentValues();

        for (int i = 0; i < stadium.size(); i++){
            values.put(KEY_N_ESPECTADORES_EPOCA, stadium.get(i).getN_espectatores_epoca());
            values.put(KEY_MANUTENCAO_WEEK, stadium.get(i).getManutencao_week());
            values.put(KEY_MANUTENCAO_YEAR, stadium.get(i).getManutencao_year());
            values.put(KEY_JOGOS_CASA, stadium.get(i).getJogos_casa());
            values.put(KEY_RECORDMINATTENDANCE, stadium.get(i).getRecordMinAttendance());
            db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + stadium.get(i).getId_e(), null);
        }
        // All updates commit together, so other readers see either every stadium changed or none.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Stadium table name
    private static final String TABLE_STADIUM = "stadium";

    // Stadium table column names
    private static final String KEY_ID_E = "id_e";
    /**
     * These names are the real column names used in CREATE TABLE, inserts and updates. Renaming
     * one needs onUpgrade to run, or old tables will no longer match.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_LOTACAO_MAX = "lotacao_max";
    private static final String KEY_NIVEL = "nivel";
    private static final String KEY_MEDIA_ASSISTENCIA  = "media_assistencia";
    private static final String KEY_CONFORTO = "conforto";
    /**
     * Keep this spelling: the read methods look the column up by this exact literal text.
     */
    private static final String KEY_N_ESPECTADORES_EPOCA = "n_espectatores_epoca";
    private static final String KEY_JOGOS_CASA = "jogos_casa";
    private static final String KEY_MANUTENCAO_WEEK = "manutencao_week";
    private static final String KEY_MANUTENCAO_YEAR = "manutencao_year";
    private static final String KEY_RECORDAVGATTENDANCE = "recordAvgAttendance";
    private static final String KEY_RECORDMINATTENDANCE = "recordMinAttendance";
    private static final String KEY_TRAININGFACILITIES = "trainingFacilities";
    private static final String KEY_TRAININGSEASONS = "trainingSeasons";
    private static final String KEY_CITY = "city";
    /**
     * Declared DOUBLE, so ContentValues stores the Stadium's value as a floating-point number.
     */
    private static final String KEY_PERCENTFULL = "percentFull";
    private static final String KEY_MEDIA_ASSISTENCIA_SEASON  = "media_assistencia_season";


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices with an older database,
     * which clears the table.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_stadium_db";

    // Constructor
    public SQLHandler_stadium(Context context) {
        // A null cursor factory gives the default cursors. Nothing opens the file here; that
        // happens on the first getReadableDatabase or getWritableDatabase call, which runs
        // onCreate if the database is new.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
