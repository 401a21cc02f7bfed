/*
 * Stores football player records for save games in one SQLite table, one row per player per save,
 * tagged with an id_savegame column. Rows go in through three addPlayer overloads: one takes every
 * column as an argument, one takes a map keyed 1..size and one takes a list, and each wraps its
 * inserts in a transaction. getPlayers rebuilds Player objects for a single save. addPlayers
 * replaces a save by calling deleteSave and then the list overload, while deleteAll and
 * getPlayersCount act on every save at once. Each column name is defined once as a KEY_ constant
 * and shared by the create, insert and query code.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The framework calls onCreate the first time the database file is opened and onUpgrade when the
 * stored version is lower than DATABASE_VERSION. Every other method reaches the database through
 * getReadableDatabase or getWritableDatabase.
 */
public class SQLHandler_save_players extends SQLiteOpenHelper {

    /**
     * Name of the database file in the app's private storage; changing it makes the helper open a
     * new, empty file rather than carry over the old one.
     */
    private static final String DATABASE_NAME = "SQLHandler_player_save_db";
    /**
     * Raising this above the version stored on a device makes the framework call onUpgrade, which
     * here drops every saved player of every save.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The only table in this database; every query, insert and delete below names it through this
     * constant.
     */
    private static final String TABLE_PLAYER_SAVE = "player_save";
    /**
     * The string values, not the constant names, are what the stored schema holds. Editing a value
     * on an existing install needs a version bump, or lookups by that name will no longer match
     * the table created earlier.
     */
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_NAME = "name";
    private static final String KEY_POSICAO = "posicao";
    private static final String KEY_POSICAO_ID = "posicao_id";
    private static final String KEY_VALOR = "valor";
    private static final String KEY_SALARIO = "salario";
    private static final String KEY_HANDLING = "handling";
    private static final String KEY_CONCENTRATION = "concentration";
    private static final String KEY_DEFENCE = "defence";
    private static final String KEY_PASSING = "passing";
    private static final String KEY_ATTACKING = "attacking";
    private static final String KEY_SKILL = "skill";
    private static final String KEY_MORAL = "moral";
    private static final String KEY_FITNESS = "fitness";
    private static final String KEY_HANDLING_REAL = "handling_real";
    private static final String KEY_CONCENTRATION_REAL = "concentration_real";
    private static final String KEY_DEFENCE_REAL = "defence_real";
    private static final String KEY_PASSING_REAL = "passing_real";
    private static final String KEY_ATTACKING_REAL = "atacking_real";
    private static final String KEY_SKILL_REAL = "skill_real";
    private static final String KEY_OVERALL_REAL = "overall_real";
    private static final String KEY_GOLOS_EPOCA = "golos_epoca";
    private static final String KEY_GOLOS_TOTAL = "golos_total";
    private static final String KEY_GOLOS_INTHISTEAM = "golos_inThisTeam";
    private static final String KEY_GOLOSCONCEDIDOS_EPOCA = "golos_concedidos_epoca";
    private static final String KEY_GOLOSCONCEDIDOS_TOTAL = "golos_concedidos_total";
    private static final String KEY_JOGOS_EPOCA = "jogos_epoca";
    private static final String KEY_JOGOS_TOTAL = "jogos_total";
    private static final String KEY_HANDLING_NOW = "handling_now";
    private static final String KEY_CONCENTRATION_NOW = "concentration_now";
    private static final String KEY_DEFENCE_NOW = "defence_now";
    private static final String KEY_PASSING_NOW = "passing_now";
    private static final String KEY_ATTACKING_NOW = "attacking_now";
    private static final String KEY_SKILL_NOW = "skill_now";
    private static final String KEY_OVERALL_NOW = "overall_now";
    private static final String KEY_TRANSFERMARKET = "transferMarket";
    private static final String KEY_STARS = "stars";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_GOALSPERG = "goalsPerG";
    private static final String KEY_GOALSCPERG = "goalsCPerG";
    /**
     * Ties each row to one save game, so several saves can share the table; getPlayers filters on
     * this column and deleteSave deletes by it.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    /**
     * The constructor only records the name and version; the file is created or upgraded on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public SQLHandler_save_players(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped, not migrated, so every saved player of every save is lost before
        // onCreate rebuilds it with the current columns.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_SAVE);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so inserting the same player twice
        // for one save gives two rows. DOUBLE columns get SQLite's REAL affinity, and the
        // transferMarket column is declared TEXT even though a boolean is written to it.
        String CREATE_JOGADORES_TABLE = "CREATE TABLE " + TABLE_PLAYER_SAVE + "("
                + KEY_ID_TEAM + " INTEGER," + KEY_ID_JOG
                + " INTEGER," + KEY_NAME + " TEXT," + KEY_POSICAO + " TEXT,"
                + KEY_POSICAO_ID + " INTEGER," + KEY_VALOR + " INTEGER," + KEY_SALARIO
                + " INTEGER,"
                + KEY_HANDLING + " INTEGER," + KEY_CONCENTRATION + " INTEGER," + KEY_DEFENCE
                + " INTEGER," + KEY_PASSING + " INTEGER," + KEY_ATTACKING + " INTEGER,"
                + KEY_SKILL + " INTEGER,"
                + KEY_MORAL + " DOUBLE," + KEY_FITNESS + " DOUBLE," + KEY_HANDLING_REAL
                + " DOUBLE,"
                + KEY_CONCENTRATION_REAL + " DOUBLE," + KEY_DEFENCE_REAL + " DOUBLE,"
                + KEY_PASSING_REAL + " DOUBLE,"
                + KEY_ATTACKING_REAL + " DOUBLE," + KEY_SKILL_REAL + " DOUBLE,"
                + KEY_OVERALL_REAL + " DOUBLE,"
                + KEY_GOLOS_EPOCA + " INTEGER," + KEY_GOLOS_TOTAL + " INTEGER,"
                + KEY_GOLOS_INTHISTEAM + " INTEGER,"
                + KEY_GOLOSCONCEDIDOS_EPOCA + " INTEGER," + KEY_GOLOSCONCEDIDOS_TOTAL
                + " INTEGER,"
                + KEY_JOGOS_EPOCA + " INTEGER," + KEY_JOGOS_TOTAL + " INTEGER,"
                + KEY_HANDLING_NOW + " INTEGER," + KEY_CONCENTRATION_NOW + " INTEGER,"
                + KEY_DEFENCE_NOW + " INTEGER," + KEY_PASSING_NOW + " INTEGER,"
                + KEY_ATTACKING_NOW + " INTEGER," + KEY_SKILL_NOW + " INTEGER,"
                + KEY_OVERALL_NOW + " DOUBLE,"
                + KEY_TRANSFERMARKET + " TEXT," + KEY_STARS + " DOUBLE," + KEY_NACIONALITY
                + " TEXT,"
                + KEY_GOALSPERG + " DOUBLE," + KEY_GOALSCPERG + " DOUBLE,"
                + KEY_ID_SAVEGAME + " INTEGER"
                + ")";
        // This runs only when the database file is new, so a column added to this statement
        // reaches existing installs only through a version bump and onUpgrade.
        db.execSQL(CREATE_JOGADORES_TABLE);
    }

    /**
     * Counts the rows of the whole table across all saves, because the query has no filter on
     * id_savegame. It fetches every row and reads the cursor's count.
     */
    public int getPlayersCount() {
        String countQuery = "SELECT * FROM " + TABLE_PLAYER_SAVE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Removes every row of every save; a null where clause in SQLiteDatabase.delete matches all
     * rows.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER_SAVE, null, null);
        db.close();
    }

    /**
     * Inserts one player row from explicit values, one argument per column in schema order. The
     * boolean transferMarket is bound as 1 or 0.
     */
    public void addPlayer(int id_team, int id_jog, String name,
                   String posicao, int posicao_id, int valor, int salario,
                   int handling, int concentration, int defence, int passing, int attacking,
                   int skill, double moral, double fitness, double handling_real,
                   double concentration_real,
                   double defence_real, double passing_real, double atacking_real,
                   double skill_real,
                   double overall_real, int golos_epoca, int golos_total, int golos_inThisTeam,
                   int golos_concedidos_epoca, int golos_concedidos_total, int jogos_epoca,
                   int jogos_total, int handling_now, int concentration_now, int defence_now,
                   int passing_now,
                   int attacking_now, int skill_now, double overall_now, boolean transferMarket,
                   double stars, String nacionality, double goalsPerG, double goalsCPerG,
                   int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Even for a single insert, the row is kept only if setTransactionSuccessful runs before
        // endTransaction; without that call, endTransaction rolls the insert back.
        db.beginTransaction();
        values.put(KEY_ID_TEAM, id_team);
        values.put(KEY_ID_JOG, id_jog);
        values.put(KEY_NAME, name);
        values.put(KEY_POSICAO, posicao);
        values.put(KEY_POSICAO_ID, posicao_id);
        values.put(KEY_VALOR, valor);
        values.put(KEY_SALARIO, salario);
        values.put(KEY_HANDLING, handling);
        values.put(KEY_CONCENTRATION, concentration);
        values.put(KEY_DEFENCE, defence);
        values.put(KEY_PASSING, passing);
        values.put(KEY_ATTACKING, attacking);
        values.put(KEY_SKILL, skill);
        values.put(KEY_MORAL, moral);
        values.put(KEY_FITNESS, fitness);
        values.put(KEY_HANDLING_REAL, handling_real);
        values.put(KEY_CONCENTRATION_REAL, concentration_real);
        values.put(KEY_DEFENCE_REAL, defence_real);
        values.put(KEY_PASSING_REAL, passing_real);
        values.put(KEY_ATTACKING_REAL, atacking_real);
        values.put(KEY_SKILL_REAL, skill_real);
        values.put(KEY_OVERALL_REAL, overall_real);
        values.put(KEY_GOLOS_EPOCA, golos_epoca);
        values.put(KEY_GOLOS_TOTAL, golos_total);
        values.put(KEY_GOLOS_INTHISTEAM, golos_inThisTeam);
        values.put(KEY_GOLOSCONCEDIDOS_EPOCA, golos_concedidos_epoca);
        values.put(KEY_GOLOSCONCEDIDOS_TOTAL, golos_concedidos_total);
        values.put(KEY_JOGOS_EPOCA, jogos_epoca);
        values.put(KEY_JOGOS_TOTAL, jogos_total);
        values.put(KEY_HANDLING_NOW, handling_now);
        values.put(KEY_CONCENTRATION_NOW, concentration_now);
        values.put(KEY_DEFENCE_NOW, defence_now);
        values.put(KEY_PASSING_NOW, passing_now);
        values.put(KEY_ATTACKING_NOW, attacking_now);
        values.put(KEY_SKILL_NOW, skill_now);
        values.put(KEY_OVERALL_NOW, overall_now);
        values.put(KEY_TRANSFERMARKET, transferMarket);
        values.put(KEY_STARS, stars);
        values.put(KEY_NACIONALITY, nacionality);
        values.put(KEY_GOALSPERG, goalsPerG);
        values.put(KEY_GOALSCPERG, goalsCPerG);
        values.put(KEY_ID_SAVEGAME, id_savegame);
        db.insert(TABLE_PLAYER_SAVE, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * The loop looks up keys 1 through players.size() by number, so the map is expected to use
     * exactly those keys. Entries under any other key are never read: keys {1,2,3} write three
     * rows, while keys {0,1,2} write the players at keys 1 and 2 and then look up key 3.
     */
    public void addPlayer(HashMap<Integer, Player> players, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts share one transaction, so the rows are committed together when
        // setTransactionSuccessful and endTransaction run, and SQLite commits once rather than
        // once per player.
        db.beginTransaction();
        // One ContentValues is reused for every player. This works because each pass puts every
        // column again and overwrites the previous player's values. Any column added here must
        // also be put on every pass, or it will carry over from the prior row.
        ContentValues values = new ContentValues();
        for (int i = 1; i <= players.size(); i++) {
            values.put(KEY_ID_TEAM, players.get(i).getId_team());
            values.put(KEY_ID_JOG, players.get(i).getId_jog());
            values.put(KEY_NAME, players.get(i).getName());
            values.put(KEY_POSICAO, players.get(i).getPosicao());
            values.put(KEY_POSICAO_ID, players.get(i).getPosicao_id());
            values.put(KEY_VALOR, players.get(i).getValor());
            values.put(KEY_SALARIO, players.get(i).getSalario());
            values.put(KEY_HANDLING, players.get(i).getHandling());
            values.put(KEY_CONCENTRATION, players.get(i).getConcentration());
            values.put(KEY_DEFENCE, players.get(i).getDefence());
            values.put(KEY_PASSING, players.get(i).getPassing());
            values.put(KEY_ATTACKING, players.get(i).getAttacking());
            values.put(KEY_SKILL, players.get(i).getSkill());
            values.put(KEY_MORAL, players.get(i).getMoral());
            values.put(KEY_FITNESS, players.get(i).getFitness());
            values.put(KEY_HANDLING_REAL, players.get(i).getHandling_real());
            values.put(KEY_CONCENTRATION_REAL, players.get(i).getConcentration_real());
            values.put(KEY_DEFENCE_REAL, players.get(i).getDefence_real());
            values.put(KEY_PASSING_REAL, players.get(i).getPassing_real());
            values.put(KEY_ATTACKING_REAL, players.get(i).getAtacking_real());
            values.put(KEY_SKILL_REAL, players.get(i).getSkill_real());
            values.put(KEY_OVERALL_REAL, players.get(i).getOverall_real());
            values.put(KEY_GOLOS_EPOCA, players.get(i).getGolos_epoca());
            values.put(KEY_GOLOS_TOTAL, players.get(i).getGolos_total());
            values.put(KEY_GOLOS_INTHISTEAM, players.get(i).getGolos_inThisTeam());
            values.put(KEY_GOLOSCONCEDIDOS_EPOCA, players.get(i).getGolos_concedidos_epoca());
            values.put(KEY_GOLOSCONCEDIDOS_TOTAL, players.get(i).getGolos_concedidos_total());
            values.put(KEY_JOGOS_EPOCA, players.get(i).getJogos_epoca());
            values.put(KEY_JOGOS_TOTAL, players.get(i).getJogos_total());
            values.put(KEY_HANDLING_NOW, players.get(i).getHandling_now());
            values.put(KEY_CONCENTRATION_NOW, players.get(i).getConcentration_now());
            values.put(KEY_DEFENCE_NOW, players.get(i).getDefence_now());
            values.put(KEY_PASSING_NOW, players.get(i).getPassing_now());
            values.put(KEY_ATTACKING_NOW, players.get(i).getAttacking_now());
            values.put(KEY_SKILL_NOW, players.get(i).getSkill_now());
            values.put(KEY_OVERALL_NOW, players.get(i).getOverall_now());
            // isTransferMarket yields a boolean, which is bound as 1 or 0; getPlayers turns it
            // back into a boolean with getInt and a greater-than-zero test.
            values.put(KEY_TRANSFERMARKET, players.get(i).isTransferMarket());
            values.put(KEY_STARS, players.get(i).getStars());
            values.put(KEY_NACIONALITY, players.get(i).getNacionality());
            values.put(KEY_GOALSPERG, players.get(i).getGoalsPerG());
            values.put(KEY_GOALSCPERG, players.get(i).getGoalsCPerG());
            // The save id comes from the argument, not from the Player, so every row written by
            // one call belongs to the same save.
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_PLAYER_SAVE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * List version of the batch insert, indexed 0 to size-1. It uses the same reused ContentValues
     * and single transaction as the map version, and addPlayers calls it after clearing the save.
     */
    public void addPlayer(ArrayList<Player> players, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            values.put(KEY_ID_TEAM, players.get(i).getId_team());
            values.put(KEY_ID_JOG, players.get(i).getId_jog());
            values.put(KEY_NAME, players.get(i).getName());
            values.put(KEY_POSICAO, players.get(i).getPosicao());
            values.put(KEY_POSICAO_ID, players.get(i).getPosicao_id());
            values.put(KEY_VALOR, players.get(i).getValor());
            values.put(KEY_SALARIO, players.get(i).getSalario());
            values.put(KEY_HANDLING, players.get(i).getHandling());
            values.put(KEY_CONCENTRATION, players.get(i).getConcentration());
            values.put(KEY_DEFENCE, players.get(i).getDefence());
            values.put(KEY_PASSING, players.get(i).getPassing());
            values.put(KEY_ATTACKING, players.get(i).getAttacking());
            values.put(KEY_SKILL, players.get(i).getSkill());
            values.put(KEY_MORAL, players.get(i).getMoral());
            values.put(KEY_FITNESS, players.get(i).getFitness());
            values.put(KEY_HANDLING_REAL, players.get(i).getHandling_real());
            values.put(KEY_CONCENTRATION_REAL, players.get(i).getConcentration_real());
            values.put(KEY_DEFENCE_REAL, players.get(i).getDefence_real());
            values.put(KEY_PASSING_REAL, players.get(i).getPassing_real());
            values.put(KEY_ATTACKING_REAL, players.get(i).getAtacking_real());
            values.put(KEY_SKILL_REAL, players.get(i).getSkill_real());
            values.put(KEY_OVERALL_REAL, players.get(i).getOverall_real());
            values.put(KEY_GOLOS_EPOCA, players.get(i).getGolos_epoca());
            values.put(KEY_GOLOS_TOTAL, players.get(i).getGolos_total());
            values.put(KEY_GOLOS_INTHISTEAM, players.get(i).getGolos_inThisTeam());
            values.put(KEY_GOLOSCONCEDIDOS_EPOCA, players.get(i).getGolos_concedidos_epoca());
            values.put(KEY_GOLOSCONCEDIDOS_TOTAL, players.get(i).getGolos_concedidos_total());
            values.put(KEY_JOGOS_EPOCA, players.get(i).getJogos_epoca());
            values.put(KEY_JOGOS_TOTAL, players.get(i).getJogos_total());
            values.put(KEY_HANDLING_NOW, players.get(i).getHandling_now());
            values.put(KEY_CONCENTRATION_NOW, players.get(i).getConcentration_now());
            values.put(KEY_DEFENCE_NOW, players.get(i).getDefence_now());
            values.put(KEY_PASSING_NOW, players.get(i).getPassing_now());
            values.put(KEY_ATTACKING_NOW, players.get(i).getAttacking_now());
            values.put(KEY_SKILL_NOW, players.get(i).getSkill_now());
            values.put(KEY_OVERALL_NOW, players.get(i).getOverall_now());
            values.put(KEY_TRANSFERMARKET, players.get(i).isTransferMarket());
            values.put(KEY_STARS, players.get(i).getStars());
            values.put(KEY_NACIONALITY, players.get(i).getNacionality());
            values.put(KEY_GOALSPERG, players.get(i).getGoalsPerG());
            values.put(KEY_GOALSCPERG, players.get(i).getGoalsCPerG());
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_PLAYER_SAVE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Rebuilds the players of one save from the rows whose id_savegame equals save_id; an id with
     * no rows gives an empty list. Because save_id is an int, concatenating it into the query can
     * only add a numeric literal.
     */
    public ArrayList<Player> getPlayers(int save_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> players = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_PLAYER_SAVE + " where " +
                "id_savegame = " + save_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToNext returns false at once on an empty result. Otherwise it walks the rows in the
        // order SQLite returns them, which, without ORDER BY, is not guaranteed to be insertion
        // order.
        while (cursor.moveToNext()) {
            // Arguments go to the Player constructor by position, so their order must follow that
            // constructor's parameters, not the table's columns. Only part of what addPlayer
            // stores is read back: posicao_id, the _real values, golos_inThisTeam, overall_now,
            // stars, goalsPerG and goalsCPerG are not passed. The stored 1 or 0 for transferMarket
            // becomes a boolean by comparing it with zero.
            Player player = new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOLOS_EPOCA)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOLOS_TOTAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_JOGOS_EPOCA)),
                    cursor.getInt(cursor.getColumnIndex(KEY_JOGOS_TOTAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOLOSCONCEDIDOS_EPOCA)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOLOSCONCEDIDOS_TOTAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)));
            players.add(player);
        }
        // The cursor is closed once every row has been turned into a Player, because the list
        // returned holds no reference to it.
        cursor.close();
        return players;
    }

    /**
     * Deletes only the rows of one save. The id is passed as a bound argument and matched against
     * id_savegame, not pasted into the SQL.
     */
    void deleteSave(int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER_SAVE, KEY_ID_SAVEGAME + " = ? ", new String[]{Integer.toString(id_savegame)});
    }

    /**
     * Replaces a save's players. Deleting first keeps a second save under the same id from
     * doubling its rows, since the table has no unique key. The delete runs outside the
     * transaction of the batch insert that follows, so the two commit separately.
     */
    public void addPlayers(ArrayList<Player> players, int id_savegame) {
        deleteSave(id_savegame);
        addPlayer(players, id_savegame);
    }

}
