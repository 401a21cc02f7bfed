/*
 * Keeps the game's managers in one SQLite table, with each career counter in its own column.
 * Writers insert a whole list in one transaction, change single columns through setValue, swap two
 * managers between teams, or write back match counters. The single-team readers all go through
 * getManagerByID. Rows have no primary key and id_team is the only lookup, so when several rows
 * share a team the last one the cursor returns is the one read. toValues and toManager map between
 * Manager and a row, and must change together with the CREATE statement.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The working table of managers: the twin of SQLHandler_save_managers without the savegame, one
 * row per manager, found by its team id. Team 0 holds the user's manager before he signs for a
 * team, and the unemployed.
 */
public class SQLHandler_manager extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops the table and every manager in it.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "SQLHandler_manager_db";

    private static final String TABLE_MANAGER = "manager";

    /**
     * These column names are listed in onCreate, toValues and toManager. A new column has to be
     * added in all three.
     */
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

    public SQLHandler_manager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Nothing is migrated; the table comes back empty and has to be refilled, as createNewGame in
     * InsertName does.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MANAGER);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint exists, so several rows may share id_team, as team 0
        // does. The active column is declared TEXT but is read back with getInt, and any nonzero
        // value reads as true.
        String CREATE_MANAGERS_TABLE = "CREATE TABLE " + TABLE_MANAGER + "("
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
                + KEY_PERCENT_WINS + " DOUBLE" + ")";
        db.execSQL(CREATE_MANAGERS_TABLE);
    }

    /**
     * Empties the table but keeps its schema. This is the only method here that closes the
     * database it opened.
     */
    void deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MANAGER, null, null);
        db.close();
    }

    /**
     * All inserts run in one transaction and are committed together. Team ids are not checked, so
     * a list with two managers on one team gives that team two rows.
     */
    public void addManagers(ArrayList<Manager> arrayManagers){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < arrayManagers.size(); i++) {
            db.insert(TABLE_MANAGER, null, toValues(arrayManagers.get(i)));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Every manager, ordered by team id.
     */
    public ArrayList<Manager> getAllManagerData(){
        // Rows that share a team id, such as those at team 0, have no set order among themselves.
        ArrayList<Manager> arrayManager = new ArrayList<Manager>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from " + TABLE_MANAGER + " order by " + KEY_ID_TEAM, null);
        while (c.moveToNext()) {
            arrayManager.add(toManager(c));
        }
        c.close();
        return arrayManager;
    }

    /**
     * The manager of the team, or null when the team has none.
     */
    public Manager getManagerByID(int id_team){
        // The id is bound as text. The column's INTEGER affinity turns it back into a number for
        // the comparison, so "5" matches 5.
        Manager p = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from " + TABLE_MANAGER + " where " + KEY_ID_TEAM + " = ?", new String[]{Integer.toString(id_team)});
        // With several matching rows, the loop keeps only the last. For team 0 that is whichever
        // of its managers the query happens to return last.
        while (c.moveToNext()) {
            p = toManager(c);
        }
        c.close();
        return p;
    }

    /**
     * The empty string when the team has no manager, as in SQLHandler_save_managers.
     */
    public String getManagerNameByID(int id_team) {
        // This is the only single-team getter that checks for null.
        Manager manager = getManagerByID(id_team);
        return manager == null ? "" : manager.getName();
    }

    /**
     * This and the getters below call a method on getManagerByID's result directly, so the team
     * must have a manager; an unknown team id throws a NullPointerException.
     */
    public int getManagerManobraByID(int id_team) {
        return getManagerByID(id_team).getM_manobra();
    }

    public int getManagerStarsByID(int id_team) {
        return getManagerByID(id_team).getStars();
    }

    public int getManagerTypeByID(int id_team) {
        return getManagerByID(id_team).getType();
    }

    public double getAllTransferIn(int id_team) {
        return getManagerByID(id_team).getAllTransferIn();
    }

    public double getAllTransferOut(int id_team) {
        return getManagerByID(id_team).getAllTransferOut();
    }

    public int getNPlayersIn(int id_team) {
        return getManagerByID(id_team).getN_playersIn();
    }

    public int getNPlayersOut(int id_team) {
        return getManagerByID(id_team).getN_playersOut();
    }

    /**
     * Each setter overwrites one column in every row with that team id. A team id with no row
     * changes nothing.
     */
    public void setAllTransferIn(double allTransferIn, int id_team) {
        setValue(KEY_ALLTRANSFERIN, allTransferIn, id_team);
    }

    public void setAllTransferOut(double allTransferOut, int id_team) {
        setValue(KEY_ALLTRANSFEROUT, allTransferOut, id_team);
    }

    public void setNPlayersIn(int n_playersIn, int id_team) {
        setValue(KEY_N_PLAYERSIN, n_playersIn, id_team);
    }

    public void setNPlayersOut(int n_playersOut, int id_team) {
        setValue(KEY_N_PLAYERSOUT, n_playersOut, id_team);
    }

    public void setNteams(int n_teams, int id_team) {
        setValue(KEY_N_TEAMS, n_teams, id_team);
    }

    /**
     * Swaps two managers: the one at oldTeam moves to newTeam, and the one at newTeam to oldTeam.
     */
    public void changeTeamID(int newTeam, int oldTeam) {
        // For example, newTeam 5 holds manager X and oldTeam 0 holds the user U. X is parked at
        // -1, U moves to 5, then X goes to 0. If newTeam has no manager, the last update finds no
        // row and this is a plain move. No manager may already have team id -1, or it is moved
        // too.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // -1 parks the first manager while the second one moves.
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + KEY_ID_TEAM + " = -1 WHERE " + KEY_ID_TEAM + " = ?", new Object[]{newTeam});
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + KEY_ID_TEAM + " = ? WHERE " + KEY_ID_TEAM + " = ?", new Object[]{newTeam, oldTeam});
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + KEY_ID_TEAM + " = ? WHERE " + KEY_ID_TEAM + " = -1", new Object[]{oldTeam});
        // Only the successful mark makes the three updates stick; without it, endTransaction rolls
        // them back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes back the match counters and m_manobra of each manager, found by team id.
     */
    public void updateManagerWithArrayMatch(ArrayList<Manager> arrayManagers) {
        // One ContentValues is reused for every manager. The same four keys are overwritten each
        // time, so no value is left over from the previous manager.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < arrayManagers.size(); i++) {
            values.put(KEY_N_VICTORIES, arrayManagers.get(i).getN_wins());
            values.put(KEY_N_DRAWS, arrayManagers.get(i).getN_draws());
            values.put(KEY_N_LOSSES, arrayManagers.get(i).getN_losses());
            values.put(KEY_M_MANOBRA, arrayManagers.get(i).getM_manobra());
            // Rows are matched by team id, so every row of that team gets these counters.
            db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = ?", new String[]{Integer.toString(arrayManagers.get(i).getId_team())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The column name is joined into the SQL text and only the KEY_ constants are passed here. The
     * value and the team id are bound as arguments.
     */
    private void setValue(String column, Object value, int id_team) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + column + " = ? WHERE " + KEY_ID_TEAM + " = ?", new Object[]{value, id_team});
    }

    /**
     * Every column is written, so an inserted row has no NULLs unless a Manager getter returns
     * null.
     */
    private ContentValues toValues(Manager m) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, m.getName());
        values.put(KEY_TYPE, m.getType());
        values.put(KEY_ID_TEAM, m.getId_team());
        values.put(KEY_ACTIVE, m.getActive());
        values.put(KEY_DIVISION, m.getDivision());
        values.put(KEY_M_MANOBRA, m.getM_manobra());
        values.put(KEY_CAMPEONATOS_1DIV, m.getCampeonatos_1div());
        values.put(KEY_CAMPEONATOS_2DIV, m.getCampeonatos_2div());
        values.put(KEY_CAMPEONATOS_3DIV, m.getCampeonatos_3div());
        values.put(KEY_CAMPEONATOS_4DIV, m.getCampeonatos_4div());
        values.put(KEY_CAMPEONATOS_5DIV, m.getCampeonatos_5div());
        values.put(KEY_TACAS, m.getTacas());
        values.put(KEY_N_TEAMS, m.getN_teams());
        values.put(KEY_N_PROMOVIDO, m.getN_promovido());
        values.put(KEY_N_DESPROMOVIDO, m.getN_despromovido());
        values.put(KEY_N_VICTORIES, m.getN_wins());
        values.put(KEY_NACIONALITY, m.getNacionality());
        values.put(KEY_N_DRAWS, m.getN_draws());
        values.put(KEY_N_LOSSES, m.getN_losses());
        values.put(KEY_ALLTRANSFERIN, m.getAllTransferIn());
        values.put(KEY_ALLTRANSFEROUT, m.getAllTransferOut());
        values.put(KEY_N_PLAYERSIN, m.getN_playersIn());
        values.put(KEY_N_PLAYERSOUT, m.getN_playersOut());
        values.put(KEY_STARS, m.getStars());
        values.put(KEY_STARS_INDICE, m.getStars_indice());
        values.put(KEY_N_FIRED, m.getN_fired());
        values.put(KEY_PERCENT_WINS, m.getPercent_wins());
        return values;
    }

    /**
     * The argument order follows the Manager constructor, not the column order: stars comes fourth
     * and nationality near the end. Moving a column does not change this call, but changing the
     * constructor does.
     */
    private Manager toManager(Cursor c) {
        // Same argument order as SQLHandler_save_managers' readers.
        return new Manager(c.getString(c.getColumnIndex(KEY_NAME)), c.getInt(c.getColumnIndex(KEY_TYPE)),
                c.getInt(c.getColumnIndex(KEY_ID_TEAM)), c.getInt(c.getColumnIndex(KEY_STARS)),
                c.getInt(c.getColumnIndex(KEY_ACTIVE)) > 0, c.getInt(c.getColumnIndex(KEY_DIVISION)),
                c.getInt(c.getColumnIndex(KEY_M_MANOBRA)), c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_1DIV)),
                c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_2DIV)), c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_3DIV)),
                c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_4DIV)), c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_5DIV)),
                c.getInt(c.getColumnIndex(KEY_TACAS)), c.getInt(c.getColumnIndex(KEY_N_TEAMS)),
                c.getInt(c.getColumnIndex(KEY_N_PROMOVIDO)), c.getInt(c.getColumnIndex(KEY_N_DESPROMOVIDO)),
                c.getInt(c.getColumnIndex(KEY_N_VICTORIES)), c.getInt(c.getColumnIndex(KEY_N_DRAWS)),
                c.getInt(c.getColumnIndex(KEY_N_LOSSES)), c.getDouble(c.getColumnIndex(KEY_ALLTRANSFERIN)),
                c.getDouble(c.getColumnIndex(KEY_ALLTRANSFEROUT)), c.getInt(c.getColumnIndex(KEY_N_PLAYERSIN)),
                c.getInt(c.getColumnIndex(KEY_N_PLAYERSOUT)), c.getDouble(c.getColumnIndex(KEY_STARS_INDICE)),
                c.getString(c.getColumnIndex(KEY_NACIONALITY)), c.getInt(c.getColumnIndex(KEY_N_FIRED)));
    }
}
