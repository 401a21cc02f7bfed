/*
 * Saves the managers of each savegame, with their career counters such as titles, promotions,
 * results and transfer totals, in a table of their own database tagged by savegame id. Saving goes
 * through addManagers, which first deletes that savegame's rows and then lets add insert one row
 * per Manager in a single transaction, so a repeated save replaces rather than doubles the data.
 * getAllManagerData and getManagerDataByID rebuild Manager objects from rows filtered by savegame,
 * while getManagerNameByID looks a name up by team alone. The KEY_ constants are the column names
 * shared by the schema, the writes and the reads.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_managers extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_manager_save_db";

    // Table name
    private static final String TABLE_MANAGER_SAVE = "manager_save";

    // Table column names
    private static final String KEY_NAME = "name";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_M_MANOBRA = "m_manobra";
    private static final String KEY_CAMPEONATOS_1DIV = "campeonatos_1div";
    private static final String KEY_CAMPEONATOS_2DIV = "campeonatos_2div";
    private static final String KEY_CAMPEONATOS_3DIV = "campeonatos_3div";
    private static final String KEY_CAMPEONATOS_4DIV = "campeonatos_4div";
    private static final String KEY_CAMPEONATOS_5DIV = "campeonatos_5div";
    private static final String KEY_TACAS = "tacas";
    private static final String KEY_N_TEAMS = "n_teams";
    private static final String KEY_N_PROMOVIDO = "n_promovido";
    private static final String KEY_N_DESPROMOVIDO = "n_despromovido";
    private static final String KEY_N_VICTORIES = "n_victories";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_N_DRAWS = "n_draws";
    private static final String KEY_N_LOSSES = "n_losses";
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_N_PLAYERSIN = "n_playersIn";
    private static final String KEY_N_PLAYERSOUT = "n_playersOut";
    private static final String KEY_STARS = "stars";
    private static final String KEY_STARS_INDICE = "stars_indice";
    private static final String KEY_N_FIRED = "n_fired";
    private static final String KEY_PERCENT_WINS = "percent_wins";
    /**
     * Ties each row to one savegame; the two Manager reads, deleteSave and addManagers filter on
     * it, while getManagersCount, deleteAll and getManagerNameByID look at every savegame.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_managers(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and every saved manager with it before rebuilding it through onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MANAGER_SAVE);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so SQLite allows two rows for one
        // savegame and team; addManagers keeps them from piling up by deleting first. The active
        // flag is declared TEXT yet read back with getInt.
        String CREATE_MANAGERS_TABLE = "CREATE TABLE " + TABLE_MANAGER_SAVE + "("
                + KEY_NAME + " TEXT,"
                + KEY_TYPE + " INTEGER,"
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_ACTIVE + " TEXT,"
                + KEY_DIVISION + " INTEGER,"
                + KEY_M_MANOBRA + " INTEGER,"
                + KEY_CAMPEONATOS_1DIV + " INTEGER,"
                + KEY_CAMPEONATOS_2DIV + " INTEGER,"
                + KEY_CAMPEONATOS_3DIV + " INTEGER,"
                + KEY_CAMPEONATOS_4DIV + " INTEGER,"
                + KEY_CAMPEONATOS_5DIV + " INTEGER,"
                + KEY_TACAS + " INTEGER,"
                + KEY_N_TEAMS + " INTEGER,"
                + KEY_N_PROMOVIDO + " INTEGER,"
                + KEY_N_DESPROMOVIDO + " INTEGER,"
                + KEY_N_VICTORIES + " INTEGER,"
                + KEY_NACIONALITY + " TEXT,"
                + KEY_N_DRAWS + " INTEGER,"
                + KEY_N_LOSSES + " INTEGER,"
                + KEY_ALLTRANSFERIN + " DOUBLE,"
                + KEY_ALLTRANSFEROUT + " DOUBLE,"
                + KEY_N_PLAYERSIN + " INTEGER,"
                + KEY_N_PLAYERSOUT + " INTEGER,"
                + KEY_STARS + " INTEGER,"
                + KEY_STARS_INDICE + " DOUBLE,"
                + KEY_N_FIRED + " INTEGER,"
                + KEY_PERCENT_WINS + " DOUBLE,"
                + KEY_ID_SAVEGAME + " INTEGER" + ")";
        db.execSQL(CREATE_MANAGERS_TABLE);
    }

    /**
     * Counts rows over all savegames by fetching every row; 3 saves of 40 managers give 120.
     */
    public int getManagersCount() {
        SQLiteDatabase db = this.getReadableDatabase();

        String countQuery = "SELECT * FROM " + TABLE_MANAGER_SAVE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    // Deleting all rows
    void deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MANAGER_SAVE, null, null);
        db.close();
    }

    /**
     * Appends rows without removing any, so calling it twice for one savegame stores each manager
     * twice; addManagers is the path that clears first. An empty list commits an empty
     * transaction. The single ContentValues can be reused because every one of its keys is put
     * again on each pass.
     */
    public void add(ArrayList<Manager> arrayManagers, int id_savegame){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // i runs over the list indices 0 to size-1, so each Manager in the list gives exactly one
        // row.
        for (int i = 0; i < arrayManagers.size(); i++) {

            values.put(KEY_NAME, arrayManagers.get(i).getName());
            values.put(KEY_TYPE, arrayManagers.get(i).getType());
            values.put(KEY_ID_TEAM, arrayManagers.get(i).getId_team());
            values.put(KEY_ACTIVE, arrayManagers.get(i).getActive());
            values.put(KEY_DIVISION, arrayManagers.get(i).getDivision());
            values.put(KEY_M_MANOBRA, arrayManagers.get(i).getM_manobra());
            values.put(KEY_CAMPEONATOS_1DIV, arrayManagers.get(i).getCampeonatos_1div());
            values.put(KEY_CAMPEONATOS_2DIV, arrayManagers.get(i).getCampeonatos_2div());
            values.put(KEY_CAMPEONATOS_3DIV, arrayManagers.get(i).getCampeonatos_3div());
            values.put(KEY_CAMPEONATOS_4DIV, arrayManagers.get(i).getCampeonatos_4div());
            values.put(KEY_CAMPEONATOS_5DIV, arrayManagers.get(i).getCampeonatos_5div());
            values.put(KEY_TACAS, arrayManagers.get(i).getTacas());
            values.put(KEY_N_TEAMS, arrayManagers.get(i).getN_teams());
            values.put(KEY_N_PROMOVIDO, arrayManagers.get(i).getN_promovido());
            values.put(KEY_N_DESPROMOVIDO, arrayManagers.get(i).getN_despromovido());
            // The win count is stored under the n_victories column and read back into n_wins.
            values.put(KEY_N_VICTORIES, arrayManagers.get(i).getN_wins());
            values.put(KEY_NACIONALITY, arrayManagers.get(i).getNacionality());
            values.put(KEY_N_DRAWS, arrayManagers.get(i).getN_draws());
            values.put(KEY_N_LOSSES, arrayManagers.get(i).getN_losses());
            values.put(KEY_ALLTRANSFERIN, arrayManagers.get(i).getAllTransferIn());
            values.put(KEY_ALLTRANSFEROUT, arrayManagers.get(i).getAllTransferOut());
            values.put(KEY_N_PLAYERSIN, arrayManagers.get(i).getN_playersIn());
            values.put(KEY_N_PLAYERSOUT, arrayManagers.get(i).getN_playersOut());
            values.put(KEY_STARS, arrayManagers.get(i).getStars());
            values.put(KEY_STARS_INDICE, arrayManagers.get(i).getStars_indice());
            values.put(KEY_N_FIRED, arrayManagers.get(i).getN_fired());
            values.put(KEY_PERCENT_WINS, arrayManagers.get(i).getPercent_wins());
            // Every row of this call gets the same savegame id, whatever team the manager belongs
            // to.
            values.put(KEY_ID_SAVEGAME, id_savegame);

            // Inserting Row
            db.insert(TABLE_MANAGER_SAVE, null, values);

        }

        // All inserts commit together when the transaction, marked successful, is ended.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Returns the managers of one savegame in cursor order, or an empty list when none match.
     * Because id_savegame is an int, concatenating it into the SQL needs no quoting.
     */
    public ArrayList<Manager> getAllManagerData(int id_savegame){

        SQLiteDatabase db = this.getReadableDatabase();
        Manager p;
        ArrayList<Manager> arrayManager = new ArrayList<Manager>();

        String selectQuery = "select * from " + TABLE_MANAGER_SAVE + " where " + KEY_ID_SAVEGAME + " = " + id_savegame;
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {

            // Columns are located by name through getColumnIndex, so the order in which values are
            // read need not follow the schema.
            String name = c.getString(c.getColumnIndex(KEY_NAME));
            int type = c.getInt(c.getColumnIndex(KEY_TYPE));
            int id_team = c.getInt(c.getColumnIndex(KEY_ID_TEAM));
            int stars = c.getInt(c.getColumnIndex(KEY_STARS));
            // The comparison is > 0, so a stored 1 becomes true, 0 becomes false, and any other
            // positive number also counts as true.
            boolean active = c.getInt(c.getColumnIndex(KEY_ACTIVE)) > 0;
            int division = c.getInt(c.getColumnIndex(KEY_DIVISION));
            int m_manobra = c.getInt(c.getColumnIndex(KEY_M_MANOBRA));
            int campeonatos_1div = c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_1DIV));
            int campeonatos_2div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_2DIV));
            int campeonatos_3div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_3DIV));
            int campeonatos_4div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_4DIV));
            int campeonatos_5div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_5DIV));
            int tacas = c.getInt(c.getColumnIndex(KEY_TACAS));
            int n_team = c.getInt(c.getColumnIndex(KEY_N_TEAMS));
            int n_promovido = c.getInt(c.getColumnIndex(KEY_N_PROMOVIDO));
            int n_despromovido = c.getInt(c.getColumnIndex(KEY_N_DESPROMOVIDO));
            int n_wins = c.getInt(c.getColumnIndex(KEY_N_VICTORIES));
            int n_draws = c.getInt(c.getColumnIndex(KEY_N_DRAWS));
            int n_losses = c.getInt(c.getColumnIndex(KEY_N_LOSSES));
            double allTransferIn = c.getDouble(c.getColumnIndex(KEY_ALLTRANSFERIN));
            double allTransferOut = c.getDouble(c.getColumnIndex(KEY_ALLTRANSFEROUT));
            int n_playersIn = c.getInt(c.getColumnIndex(KEY_N_PLAYERSIN));
            int n_playersOut = c.getInt(c.getColumnIndex(KEY_N_PLAYERSOUT));
            double stars_indice = c.getDouble(c.getColumnIndex(KEY_STARS_INDICE));
            String nacionality = c.getString(c.getColumnIndex(KEY_NACIONALITY));
            int fired = c.getInt(c.getColumnIndex(KEY_N_FIRED));


            // Arguments must follow the Manager constructor's order, not the column order: stars,
            // for example, comes fourth here though it is a late column in the table.
            p = new Manager(name, type, id_team, stars, active, division, m_manobra, campeonatos_1div, campeonatos_2div, campeonatos_3div, campeonatos_4div, campeonatos_5div,
                    tacas, n_team, n_promovido, n_despromovido, n_wins, n_draws, n_losses, allTransferIn, allTransferOut, n_playersIn, n_playersOut, stars_indice, nacionality, fired);



            arrayManager.add(p);
        }
        c.close();

        return arrayManager;
    }


    /**
     * Returns null when no row matches the savegame and team. If several rows match, as after add
     * was called twice, p is overwritten on each pass and the last row read is returned.
     */
    public Manager getManagerDataByID(int id_savegame, int id_team){

        SQLiteDatabase db = this.getReadableDatabase();
        Manager p = null;


        String selectQuery = "select * from " + TABLE_MANAGER_SAVE + " where " + KEY_ID_SAVEGAME + " = " + id_savegame + " AND "+ KEY_ID_TEAM + " = "+ id_team;
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {

            String name = c.getString(c.getColumnIndex(KEY_NAME));
            int type = c.getInt(c.getColumnIndex(KEY_TYPE));
            int id_team_Man = c.getInt(c.getColumnIndex(KEY_ID_TEAM));
            int stars = c.getInt(c.getColumnIndex(KEY_STARS));
            boolean active = c.getInt(c.getColumnIndex(KEY_ACTIVE)) > 0;
            int division = c.getInt(c.getColumnIndex(KEY_DIVISION));
            int m_manobra = c.getInt(c.getColumnIndex(KEY_M_MANOBRA));
            int campeonatos_1div = c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_1DIV));
            int campeonatos_2div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_2DIV));
            int campeonatos_3div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_3DIV));
            int campeonatos_4div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_4DIV));
            int campeonatos_5div= c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_5DIV));
            int tacas = c.getInt(c.getColumnIndex(KEY_TACAS));
            int n_team = c.getInt(c.getColumnIndex(KEY_N_TEAMS));
            int n_promovido = c.getInt(c.getColumnIndex(KEY_N_PROMOVIDO));
            int n_despromovido = c.getInt(c.getColumnIndex(KEY_N_DESPROMOVIDO));
            int n_wins = c.getInt(c.getColumnIndex(KEY_N_VICTORIES));
            int n_draws = c.getInt(c.getColumnIndex(KEY_N_DRAWS));
            int n_losses = c.getInt(c.getColumnIndex(KEY_N_LOSSES));
            double allTransferIn = c.getDouble(c.getColumnIndex(KEY_ALLTRANSFERIN));
            double allTransferOut = c.getDouble(c.getColumnIndex(KEY_ALLTRANSFEROUT));
            int n_playersIn = c.getInt(c.getColumnIndex(KEY_N_PLAYERSIN));
            int n_playersOut = c.getInt(c.getColumnIndex(KEY_N_PLAYERSOUT));
            double stars_indice = c.getDouble(c.getColumnIndex(KEY_STARS_INDICE));
            String nacionality = c.getString(c.getColumnIndex(KEY_NACIONALITY));
            int fired = c.getInt(c.getColumnIndex(KEY_N_FIRED));


            // The team id read from the row is used, which equals the id_team argument since the
            // query filters on it.
            p = new Manager(name, type, id_team_Man, stars, active, division, m_manobra, campeonatos_1div, campeonatos_2div, campeonatos_3div, campeonatos_4div, campeonatos_5div,
                    tacas, n_team, n_promovido, n_despromovido, n_wins, n_draws, n_losses, allTransferIn, allTransferOut, n_playersIn, n_playersOut, stars_indice, nacionality, fired);




        }
        c.close();

        return p;
    }


    /**
     * Matches on team id alone, across every savegame in the table, and returns the name of the
     * last matching row read, or an empty string when none match.
     */
    public String getManagerNameByID(int id_team) {
        String return_name = "";

        SQLiteDatabase db = this.getWritableDatabase();

        String countQuery = "SELECT * FROM " + TABLE_MANAGER_SAVE+ " WHERE " + KEY_ID_TEAM + " = "+ Integer.toString(id_team);
        Cursor cursor = db.rawQuery(countQuery, null);

        while (cursor.moveToNext()) {
            return_name = cursor.getString(cursor.getColumnIndex(KEY_NAME));

        }
        cursor.close();
        db.close();

        return return_name;

    }

    // Deleting the rows of one savegame
    void deleteSave(int id_save)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The savegame id is passed as a bound argument for the ? placeholder, so 3 deletes
        // exactly the rows whose id_savegame is 3.
        db.delete(TABLE_MANAGER_SAVE, KEY_ID_SAVEGAME +" = ? ", new String[]{Integer.toString(id_save)});
    }

    /**
     * Replace-style save: deleting first means saving savegame 3 twice still leaves one row per
     * manager for savegame 3. The order matters, since reversing it would delete the rows just
     * written.
     */
    public void addManagers(ArrayList<Manager> arrayManagers, int id_savegame){

        deleteSave(id_savegame);
        add(arrayManagers, id_savegame);
    }
}
