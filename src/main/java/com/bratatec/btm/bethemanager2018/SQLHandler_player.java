/*
 * Keeps a football game's players in one SQLite table, managed by Android's SQLiteOpenHelper,
 * which builds the table on first open and drops and rebuilds it when the version changes. Bulk
 * methods take a list or map of Player objects and write all of them in one transaction. The
 * setters change a single column for one player. Both kinds find rows by the id_jog column. Read
 * methods rebuild Player objects column by column, or return counts, sums, averages and id-keyed
 * maps for one team or the whole table. Most filters put integer ids straight into the SQL text,
 * and one fitness update binds them to placeholders.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state of its own beyond the connection SQLiteOpenHelper manages. The column-name
 * constants below are the only link between the schema built in onCreate, the ContentValues
 * written by the insert and update methods, and the names the cursor reads look up. A column
 * renamed in one of those places must therefore be renamed through its constant, or reads will
 * look up a column the table does not have.
 */
public class SQLHandler_player extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_player_db";

    // Player table name
    private static final String TABLE_PLAYER = "player";

    // Player Table Columns names
    private static final String KEY_ID_TEAM = "id_team";
    /**
     * Player id, and the match key for every update, setter and single-player lookup. The schema
     * gives it no primary key and no unique constraint, so two rows with the same id are both
     * changed by an update and both returned by list lookups.
     */
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_NAME = "name";
    /**
     * Position stored as free text. The numeric KEY_POSICAO_ID beside it is the value the position
     * filters and counts compare against.
     */
    private static final String KEY_POSICAO = "posicao";
    /**
     * Position code used in SQL filters. 0 is what getGoalkeepers and getNumGKbyTeamID select, any
     * value above 0 is what getFieldPlayers selects, and 1, 2 and 3 are each counted by one of the
     * getNum...byTeamID methods.
     */
    private static final String KEY_POSICAO_ID = "posicao_id";
    private static final String KEY_VALOR = "valor";
    private static final String KEY_SALARIO = "salario";
    /**
     * The six base attribute scores, stored as INTEGER and passed to the Player constructor by
     * every read method. The _REAL and _NOW groups below repeat the same six skills with their own
     * types.
     */
    private static final String KEY_HANDLING = "handling";
    private static final String KEY_CONCENTRATION = "concentration";
    private static final String KEY_DEFENCE = "defence";
    private static final String KEY_PASSING = "passing";
    private static final String KEY_ATTACKING = "attacking";
    private static final String KEY_SKILL = "skill";
    private static final String KEY_MORAL = "moral";
    private static final String KEY_FITNESS = "fitness";
    /**
     * The _REAL group is stored as DOUBLE and written on insert and by updatePlayersMatch, while
     * overall_real is also written by setOVR_Real and the match update. None of the read methods
     * passes these columns to the Player constructor, so loaded objects do not get them from here.
     */
    private static final String KEY_HANDLING_REAL = "handling_real";
    private static final String KEY_CONCENTRATION_REAL = "concentration_real";
    private static final String KEY_DEFENCE_REAL = "defence_real";
    private static final String KEY_PASSING_REAL = "passing_real";
    /**
     * The column text is spelled differently from the constant's name. Every statement in this
     * class reaches the column through the constant, so only SQL typed by hand needs the literal
     * spelling.
     */
    private static final String KEY_ATTACKING_REAL = "atacking_real";
    private static final String KEY_SKILL_REAL = "skill_real";
    private static final String KEY_OVERALL_REAL = "overall_real"; // Overall (OVR)
    /**
     * Season and career counters for goals scored, goals conceded and games played. Each has a
     * one-column setter further down, and updatePlayersWithArrayListMatch and updatePlayersMatch
     * rewrite them in bulk.
     */
    private static final String KEY_GOLOS_EPOCA = "golos_epoca";
    private static final String KEY_GOLOS_TOTAL = "golos_total";
    /**
     * Goals for the current team. It is written on insert, by the two match updates and by
     * setGolosInThisTeam, but no read method here returns it.
     */
    private static final String KEY_GOLOS_INTHISTEAM = "golos_inThisTeam";
    private static final String KEY_GOLOSCONCEDIDOS_EPOCA = "golos_concedidos_epoca";
    private static final String KEY_GOLOSCONCEDIDOS_TOTAL = "golos_concedidos_total";
    private static final String KEY_JOGOS_EPOCA = "jogos_epoca";
    private static final String KEY_JOGOS_TOTAL = "jogos_total";
    /**
     * The _NOW attributes are the values the Player constructor receives and updateAttributes
     * rewrites. overall_now, declared DOUBLE unlike the other six, is what overallByTeam averages
     * per team.
     */
    private static final String KEY_HANDLING_NOW = "handling_now";
    private static final String KEY_CONCENTRATION_NOW = "concentration_now";
    private static final String KEY_DEFENCE_NOW = "defence_now";
    private static final String KEY_PASSING_NOW = "passing_now";
    private static final String KEY_ATTACKING_NOW = "attacking_now";
    private static final String KEY_SKILL_NOW = "skill_now";
    private static final String KEY_OVERALL_NOW = "overall_now"; // Overall (OVR)
    /**
     * Declared TEXT but always filled from a boolean getter. The reads turn it back into a boolean
     * with getInt(...) > 0, so any positive stored value reads as true.
     */
    private static final String KEY_TRANSFERMARKET = "transferMarket";
    /**
     * Stars and the two per-game ratios are stored only by the insert methods and
     * updatePlayersMatch. No read method here returns them.
     */
    private static final String KEY_STARS = "stars";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_GOALSPERG = "goalsPerG";
    private static final String KEY_GOALSCPERG = "goalsCPerG";

    /**
     * Opening is deferred. The database file is created, and onCreate runs, only at the first
     * getReadableDatabase or getWritableDatabase call made by one of the methods below.
     */
    public SQLHandler_player(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when DATABASE_VERSION is raised above the version stored in the file. It drops the
     * player table and rebuilds it empty, so every saved player is lost and must be inserted again
     * by the caller.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER);

        // Create tables again
        onCreate(db);
    }

    /**
     * SQLiteOpenHelper calls this once, on a database that has no schema yet. onUpgrade also calls
     * it directly after its drop.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order here only fixes the table layout. Inserts name their columns through
        // ContentValues and reads look columns up by name, so adding a column means adding it
        // here, to the insert methods, and to any read that needs it. There is no primary key,
        // constraint or index, so a repeated id_jog becomes a second row and every id filter scans
        // the table.
        String CREATE_ATTRIBUTES_TABLE = "CREATE TABLE " + TABLE_PLAYER + "("
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_ID_JOG + " INTEGER,"
                + KEY_NAME + " TEXT,"
                + KEY_POSICAO + " TEXT,"
                + KEY_POSICAO_ID + " INTEGER,"
                + KEY_VALOR + " INTEGER,"
                + KEY_SALARIO + " INTEGER,"
                + KEY_HANDLING + " INTEGER,"
                + KEY_CONCENTRATION + " INTEGER,"
                + KEY_DEFENCE + " INTEGER,"
                + KEY_PASSING + " INTEGER,"
                + KEY_ATTACKING + " INTEGER,"
                + KEY_SKILL + " INTEGER,"
                + KEY_MORAL + " DOUBLE,"
                + KEY_FITNESS + " DOUBLE,"
                + KEY_HANDLING_REAL + " DOUBLE,"
                + KEY_CONCENTRATION_REAL + " DOUBLE,"
                + KEY_DEFENCE_REAL + " DOUBLE,"
                + KEY_PASSING_REAL + " DOUBLE,"
                + KEY_ATTACKING_REAL + " DOUBLE,"
                + KEY_SKILL_REAL + " DOUBLE,"
                + KEY_OVERALL_REAL + " DOUBLE,"
                + KEY_GOLOS_EPOCA + " INTEGER,"
                + KEY_GOLOS_TOTAL + " INTEGER,"
                + KEY_GOLOS_INTHISTEAM + " INTEGER,"
                + KEY_GOLOSCONCEDIDOS_EPOCA + " INTEGER,"
                + KEY_GOLOSCONCEDIDOS_TOTAL + " INTEGER,"
                + KEY_JOGOS_EPOCA + " INTEGER,"
                + KEY_JOGOS_TOTAL + " INTEGER,"
                + KEY_HANDLING_NOW + " INTEGER,"
                + KEY_CONCENTRATION_NOW + " INTEGER,"
                + KEY_DEFENCE_NOW + " INTEGER,"
                + KEY_PASSING_NOW + " INTEGER,"
                + KEY_ATTACKING_NOW + " INTEGER,"
                + KEY_SKILL_NOW + " INTEGER,"
                + KEY_OVERALL_NOW + " DOUBLE,"
                + KEY_TRANSFERMARKET + " TEXT,"
                + KEY_STARS + " DOUBLE,"
                + KEY_NACIONALITY + " TEXT,"
                + KEY_GOALSPERG + " DOUBLE,"
                + KEY_GOALSCPERG + " DOUBLE" + ")";

        db.execSQL(CREATE_ATTRIBUTES_TABLE);
    }


    /**
     * Counts rows by fetching the whole table and asking the cursor for its size rather than
     * running COUNT. An empty table returns 0.
     */
    public int getPlayersCount() {
        String countQuery = "SELECT * FROM " + TABLE_PLAYER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same as getPlayersCount, restricted to rows whose id_team equals IDTEAM. The int is placed
     * in the SQL as a numeric literal, and a team with no rows returns 0.
     */
    public int getPlayersCountByID(int IDTEAM) {
        String countQuery = "SELECT * FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + IDTEAM ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * All record delete.
     */

    void deleteAll() {
        // Passing null as the where clause deletes every row but keeps the table and its schema,
        // so inserts can follow at once.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER, null, null);
        // Closes the helper's open connection after the delete. The next getReadableDatabase or
        // getWritableDatabase call in any method opens it again.
        close();
    }

    /**
     * Writes only nine match statistics for each listed player: the five goal counters, the two
     * game counters, moral and overall_real. Name, team, position and attributes stay untouched.
     * Rows are matched by id_jog, so a player whose id has no row is skipped without error, and an
     * empty list commits an empty transaction.
     */
    public void updatePlayersWithArrayListMatch(ArrayList<Player> listaJogadares_Teams_Needed_DB) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        // One ContentValues object is reused for every player. Each pass puts the same nine keys,
        // so every put replaces the previous player's value and nothing from an earlier player is
        // carried into a later update.
        ContentValues cv = new ContentValues();

        for (int i = 0; i < listaJogadares_Teams_Needed_DB.size(); i++) {

            // < - - - - - - - - - - - - - - Entradas db - - - - - - - - - - - - - - >
            cv.put(KEY_GOLOS_EPOCA, listaJogadares_Teams_Needed_DB.get(i).getGolos_epoca());
            cv.put(KEY_GOLOS_TOTAL, listaJogadares_Teams_Needed_DB.get(i).getGolos_total());
            cv.put(KEY_GOLOS_INTHISTEAM, listaJogadares_Teams_Needed_DB.get(i).getGolos_inThisTeam());
            cv.put(KEY_GOLOSCONCEDIDOS_EPOCA, listaJogadares_Teams_Needed_DB.get(i).getGolos_concedidos_epoca());
            cv.put(KEY_GOLOSCONCEDIDOS_TOTAL, listaJogadares_Teams_Needed_DB.get(i).getGolos_concedidos_total());
            cv.put(KEY_JOGOS_EPOCA, listaJogadares_Teams_Needed_DB.get(i).getJogos_epoca());
            cv.put(KEY_JOGOS_TOTAL, listaJogadares_Teams_Needed_DB.get(i).getJogos_total());
            cv.put(KEY_MORAL, listaJogadares_Teams_Needed_DB.get(i).getMoral());
            cv.put(KEY_OVERALL_REAL, listaJogadares_Teams_Needed_DB.get(i).getOverall_real());


            // The int id is put into the where clause, so no selection arguments are needed.
            // update returns the number of rows changed, which is ignored here.
            sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + listaJogadares_Teams_Needed_DB.get(i).getId_jog(), null);
        }
        // Marking success before endTransaction makes every update in the batch commit together.
        // Without this call, endTransaction would roll all of them back.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Rewrites every column of each listed player, matched by the player's id_jog. Because id_team
     * comes from the Player object, this call also moves a player whose team changed in memory.
     */
    public void updatePlayersMatch(ArrayList<Player> listaJogadares_Teams_Needed_DB) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        for (int i = 0; i < listaJogadares_Teams_Needed_DB.size(); i++) {

            // < - - - - - - - - - - - - - - Entradas db - - - - - - - - - - - - - - >
            cv.put(KEY_ID_TEAM, listaJogadares_Teams_Needed_DB.get(i).getId_team());
            // id_jog is written with the same value used in the where clause, so this method never
            // changes a player's key.
            cv.put(KEY_ID_JOG, listaJogadares_Teams_Needed_DB.get(i).getId_jog());
            cv.put(KEY_NAME, listaJogadares_Teams_Needed_DB.get(i).getName());
            cv.put(KEY_POSICAO, listaJogadares_Teams_Needed_DB.get(i).getPosicao());
            cv.put(KEY_POSICAO_ID, listaJogadares_Teams_Needed_DB.get(i).getPosicao_id());
            cv.put(KEY_VALOR, listaJogadares_Teams_Needed_DB.get(i).getValor());
            cv.put(KEY_SALARIO, listaJogadares_Teams_Needed_DB.get(i).getSalario());
            cv.put(KEY_HANDLING, listaJogadares_Teams_Needed_DB.get(i).getHandling());
            cv.put(KEY_CONCENTRATION, listaJogadares_Teams_Needed_DB.get(i).getConcentration());
            cv.put(KEY_DEFENCE, listaJogadares_Teams_Needed_DB.get(i).getDefence());
            cv.put(KEY_PASSING, listaJogadares_Teams_Needed_DB.get(i).getPassing());
            cv.put(KEY_ATTACKING, listaJogadares_Teams_Needed_DB.get(i).getAttacking());
            cv.put(KEY_SKILL, listaJogadares_Teams_Needed_DB.get(i).getSkill());
            cv.put(KEY_MORAL, listaJogadares_Teams_Needed_DB.get(i).getMoral());
            cv.put(KEY_FITNESS, listaJogadares_Teams_Needed_DB.get(i).getFitness());
            cv.put(KEY_HANDLING_REAL, listaJogadares_Teams_Needed_DB.get(i).getHandling_real());
            cv.put(KEY_CONCENTRATION_REAL, listaJogadares_Teams_Needed_DB.get(i).getConcentration_real());
            cv.put(KEY_DEFENCE_REAL, listaJogadares_Teams_Needed_DB.get(i).getDefence_real());
            cv.put(KEY_PASSING_REAL, listaJogadares_Teams_Needed_DB.get(i).getPassing_real());
            cv.put(KEY_ATTACKING_REAL, listaJogadares_Teams_Needed_DB.get(i).getAtacking_real());
            cv.put(KEY_SKILL_REAL, listaJogadares_Teams_Needed_DB.get(i).getSkill_real());
            cv.put(KEY_OVERALL_REAL, listaJogadares_Teams_Needed_DB.get(i).getOverall_real());
            cv.put(KEY_GOLOS_EPOCA, listaJogadares_Teams_Needed_DB.get(i).getGolos_epoca());
            cv.put(KEY_GOLOS_TOTAL, listaJogadares_Teams_Needed_DB.get(i).getGolos_total());
            cv.put(KEY_GOLOS_INTHISTEAM, listaJogadares_Teams_Needed_DB.get(i).getGolos_inThisTeam());
            cv.put(KEY_GOLOSCONCEDIDOS_EPOCA, listaJogadares_Teams_Needed_DB.get(i).getGolos_concedidos_epoca());
            cv.put(KEY_GOLOSCONCEDIDOS_TOTAL, listaJogadares_Teams_Needed_DB.get(i).getGolos_concedidos_total());
            cv.put(KEY_JOGOS_EPOCA, listaJogadares_Teams_Needed_DB.get(i).getJogos_epoca());
            cv.put(KEY_JOGOS_TOTAL, listaJogadares_Teams_Needed_DB.get(i).getJogos_total());
            cv.put(KEY_HANDLING_NOW, listaJogadares_Teams_Needed_DB.get(i).getHandling_now());
            cv.put(KEY_CONCENTRATION_NOW, listaJogadares_Teams_Needed_DB.get(i).getConcentration_now());
            cv.put(KEY_DEFENCE_NOW, listaJogadares_Teams_Needed_DB.get(i).getDefence_now());
            cv.put(KEY_PASSING_NOW, listaJogadares_Teams_Needed_DB.get(i).getPassing_now());
            cv.put(KEY_ATTACKING_NOW, listaJogadares_Teams_Needed_DB.get(i).getAttacking_now());
            cv.put(KEY_SKILL_NOW, listaJogadares_Teams_Needed_DB.get(i).getSkill_now());
            cv.put(KEY_OVERALL_NOW, listaJogadares_Teams_Needed_DB.get(i).getOverall_now());
            // The boolean transfer flag goes into the TEXT column, and the reads recover it with
            // getInt(...) > 0.
            cv.put(KEY_TRANSFERMARKET, listaJogadares_Teams_Needed_DB.get(i).isTransferMarket());
            cv.put(KEY_STARS, listaJogadares_Teams_Needed_DB.get(i).getStars());
            cv.put(KEY_NACIONALITY, listaJogadares_Teams_Needed_DB.get(i).getNacionality());
            cv.put(KEY_GOALSPERG, listaJogadares_Teams_Needed_DB.get(i).getGoalsPerG());
            cv.put(KEY_GOALSCPERG, listaJogadares_Teams_Needed_DB.get(i).getGoalsCPerG());


            // If two rows share this id_jog, both receive the full set of values from this one
            // Player.
            sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + listaJogadares_Teams_Needed_DB.get(i).getId_jog(), null);
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Updates only the fitness column of each listed player, using ContentValues and one
     * transaction. updatePlayersWithArrayListMatchFitness below does the same through a compiled
     * statement.
     */
    public void updatePlayersWithArrayListMatcFitness(ArrayList<Player> listaJogadares) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        for (int i = 0; i < listaJogadares.size(); i++) {

            // < - - - - - - - - - - - - - - Entradas db - - - - - - - - - - - - - - >
            cv.put(KEY_FITNESS, listaJogadares.get(i).getFitness());

            // A player missing from the table changes no row and raises no error.
            sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + listaJogadares.get(i).getId_jog(), null);
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Same effect as updatePlayersWithArrayListMatcFitness, but the UPDATE is compiled once and
     * run again with new bindings for each player, so the SQL is parsed a single time for the
     * whole list.
     */
    public void updatePlayersWithArrayListMatchFitness(ArrayList<Player> listaJogadares) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String sql = "UPDATE " + TABLE_PLAYER + " SET " + KEY_FITNESS + " =? "
                + " WHERE + " + KEY_ID_JOG + " =?";
        // The statement is compiled before the transaction starts and is still used inside it. It
        // is closed only after the loop has finished.
        SQLiteStatement statement = sqLiteDatabase.compileStatement(sql);
        sqLiteDatabase.beginTransaction();

        for (int i = 0; i < listaJogadares.size(); i++) {

            // Clears the previous player's bindings, so each run uses only the two values bound in
            // this pass.
            statement.clearBindings();

            // Placeholder 1 is fitness and placeholder 2 is the player id, in the order they
            // appear in the SQL text. Swapping the indexes would write the id into fitness.
            statement.bindDouble(1, listaJogadares.get(i).getFitness());
            statement.bindLong(2, listaJogadares.get(i).getId_jog());

            // execute() runs the UPDATE, and an id with no row changes nothing.
            statement.execute();
        }
        statement.close();
        // All fitness updates commit at endTransaction, together and only after the statement has
        // been closed.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Inserts every value of the map as a new row. The loop reads keys 1 through size(), so the
     * map must hold exactly those keys. For example, keys {1,2,3} are all read, but keys {0,1,2}
     * skip key 0, and get(3) returns null, so the first getter throws NullPointerException.
     */
    public void addPlayer(HashMap<Integer, Player> listaJogadares) {

        // Create a writable database
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // All inserts share one transaction, so the whole map is written with a single commit
        // instead of one per row.
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        // Add each row with content value
        for (int i = 1; i <= listaJogadares.size(); i++) {

            // listaJogadares.get(i) is looked up again for every column. Each lookup returns the
            // same Player, since the map is not changed inside the loop.
            cv.put(KEY_ID_TEAM, listaJogadares.get(i).getId_team());
            cv.put(KEY_ID_JOG, listaJogadares.get(i).getId_jog());
            cv.put(KEY_NAME, listaJogadares.get(i).getName());
            cv.put(KEY_POSICAO, listaJogadares.get(i).getPosicao());
            cv.put(KEY_POSICAO_ID, listaJogadares.get(i).getPosicao_id());
            cv.put(KEY_VALOR, listaJogadares.get(i).getValor());
            cv.put(KEY_SALARIO, listaJogadares.get(i).getSalario());
            cv.put(KEY_HANDLING, listaJogadares.get(i).getHandling());
            cv.put(KEY_CONCENTRATION, listaJogadares.get(i).getConcentration());
            cv.put(KEY_DEFENCE, listaJogadares.get(i).getDefence());
            cv.put(KEY_PASSING, listaJogadares.get(i).getPassing());
            cv.put(KEY_ATTACKING, listaJogadares.get(i).getAttacking());
            cv.put(KEY_SKILL, listaJogadares.get(i).getSkill());
            cv.put(KEY_MORAL, listaJogadares.get(i).getMoral());
            cv.put(KEY_FITNESS, listaJogadares.get(i).getFitness());
            cv.put(KEY_HANDLING_REAL, listaJogadares.get(i).getHandling_real());
            cv.put(KEY_CONCENTRATION_REAL, listaJogadares.get(i).getConcentration_real());
            cv.put(KEY_DEFENCE_REAL, listaJogadares.get(i).getDefence_real());
            cv.put(KEY_PASSING_REAL, listaJogadares.get(i).getPassing_real());
            cv.put(KEY_ATTACKING_REAL, listaJogadares.get(i).getAtacking_real());
            cv.put(KEY_SKILL_REAL, listaJogadares.get(i).getSkill_real());
            cv.put(KEY_OVERALL_REAL, listaJogadares.get(i).getOverall_real());
            cv.put(KEY_GOLOS_EPOCA, listaJogadares.get(i).getGolos_epoca());
            cv.put(KEY_GOLOS_TOTAL, listaJogadares.get(i).getGolos_total());
            cv.put(KEY_GOLOS_INTHISTEAM, listaJogadares.get(i).getGolos_inThisTeam());
            cv.put(KEY_GOLOSCONCEDIDOS_EPOCA, listaJogadares.get(i).getGolos_concedidos_epoca());
            cv.put(KEY_GOLOSCONCEDIDOS_TOTAL, listaJogadares.get(i).getGolos_concedidos_total());
            cv.put(KEY_JOGOS_EPOCA, listaJogadares.get(i).getJogos_epoca());
            cv.put(KEY_JOGOS_TOTAL, listaJogadares.get(i).getJogos_total());
            cv.put(KEY_HANDLING_NOW, listaJogadares.get(i).getHandling_now());
            cv.put(KEY_CONCENTRATION_NOW, listaJogadares.get(i).getConcentration_now());
            cv.put(KEY_DEFENCE_NOW, listaJogadares.get(i).getDefence_now());
            cv.put(KEY_PASSING_NOW, listaJogadares.get(i).getPassing_now());
            cv.put(KEY_ATTACKING_NOW, listaJogadares.get(i).getAttacking_now());
            cv.put(KEY_SKILL_NOW, listaJogadares.get(i).getSkill_now());
            cv.put(KEY_OVERALL_NOW, listaJogadares.get(i).getOverall_now());
            // The boolean is stored in the TEXT column and read back as an int compared with 0.
            cv.put(KEY_TRANSFERMARKET, listaJogadares.get(i).isTransferMarket());
            cv.put(KEY_STARS, listaJogadares.get(i).getStars());
            cv.put(KEY_NACIONALITY, listaJogadares.get(i).getNacionality());
            cv.put(KEY_GOALSPERG, listaJogadares.get(i).getGoalsPerG());
            cv.put(KEY_GOALSCPERG, listaJogadares.get(i).getGoalsCPerG());

            // Insert Row
            sqLiteDatabase.insert(TABLE_PLAYER, null, cv);

        }
        // Nothing is visible to other readers until this commit inside endTransaction.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /****************************************************
     * ****************** Pesquisas ***********************
     ***************************************************/

    /**
     * گەڕان بۆ هەموو یارییەکان
     */
    public ArrayList<Player> getPlayers() {
        // Reads every row into a Player. An empty table gives an empty list, never null.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Player> Jogadores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_PLAYER, null);

        // moveToNext returns false on an empty cursor, so the body never runs and the list stays
        // empty.
        while (cursor.moveToNext()) {

            // The arguments are positional and must follow the Player constructor's order. Fitness
            // comes before moral, and salary comes before value, so swapping either pair still
            // compiles but swaps the values. Only 28 columns are passed. posicao_id, the _real
            // columns, overall_now, golos_inThisTeam, stars and the per-game ratios are not
            // passed.
            Jogadores.add(new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))

            ));
        }
        // The cursor is closed before returning, and the Player objects built from it keep their
        // values.
        cursor.close();
        return Jogadores;
    }

    /**
     * فەنکشنی گەڕان بۆ یارییەکان بەگوێرەی یەکەی تایبەت
     */
    public ArrayList<Player> getPlayers(int id_team) {
        // Same column-to-Player mapping as getPlayers(), filtered on id_team. An unknown team
        // gives an empty list.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Player> Jogadores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_TEAM + " = " + id_team, null);

        while (cursor.moveToNext()) {

            Jogadores.add(new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))

            ));
        }
        cursor.close();
        return Jogadores;
    }

    /**
     * Rows of one team whose posicao_id is 0, mapped into Player objects exactly as in
     * getPlayers().
     */
    public ArrayList<Player> getGoalkeepers(int id_team) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Player> Jogadores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " = 0 ", null);

        while (cursor.moveToNext()) {

            Jogadores.add(new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))
            ));
        }
        cursor.close();
        return Jogadores;
    }

    /**
     * Every row with posicao_id 0, across all teams, in the order SQLite returns them, since there
     * is no ORDER BY.
     */
    public ArrayList<Player> getGoalkeepers() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Player> Jogadores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_POSICAO_ID + " = 0 ", null);

        while (cursor.moveToNext()) {

            Jogadores.add(new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
					cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))

            ));
        }
        cursor.close();
        return Jogadores;
    }


    /**
     * posicao_id > 0 takes every non-zero code at once. For one team, this list holds the players
     * counted by getNumDEFbyTeamID, getNumMIDbyTeamID and getNumFORbyTeamID together, plus any row
     * with a code above 3.
     */
    public ArrayList<Player> getFieldPlayers(int id_team) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Player> Jogadores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " > 0 ", null);

        while (cursor.moveToNext()) {

            Jogadores.add(new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))

            ));
        }
        cursor.close();
        return Jogadores;
    }


    /**
     * Runs one query per id, so the result follows the order of IDs. An id with no row adds
     * nothing, a repeated id adds its player again, and an id shared by two rows adds both. For
     * example, IDs [7, 3, 7] with players 3 and 7 present give player 7, player 3, player 7.
     */
    public ArrayList<Player> getPlayers(ArrayList<Integer> IDs) {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Player> TheBestXIyoZiaran = new ArrayList<>();
        for (int i = 0; i < IDs.size(); i++) {

            // String.valueOf turns each Integer into decimal text. A null element becomes the text
            // null, and the comparison then matches no row.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_JOG + " = " + String.valueOf(IDs.get(i)), null);

            while (cursor.moveToNext()) {

                TheBestXIyoZiaran.add(new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                        cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))
                ));
            }
            // Each cursor is closed inside the loop, before the next id opens a new one, so only
            // one is open at a time.
            cursor.close();
        }
        return TheBestXIyoZiaran;
    }


    /**
     * Every row with a positive posicao_id, from all teams, mapped exactly as in getPlayers().
     */
    public ArrayList<Player> getFieldPlayers() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Player> Jogadores = new ArrayList<>();
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_POSICAO_ID + " > 0 ", null);

        while (cursor.moveToNext()) {

            Jogadores.add(new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))

            ));
        }
        cursor.close();
        return Jogadores;
    }


    /**
     * فەنکشنی گەڕان بۆ یارییەکان بەگوێرەی ئەی ئای دی
     */
    public Player getPlayerByID(int ID_Jog) {
        // Starts from a Player built by the no-argument constructor, and that object is returned
        // when no row has the id. If several rows share the id, the loop overwrites Jogador each
        // time, so the last row read wins.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Player Jogador = new Player();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_JOG + " = " + ID_Jog, null);

        while (cursor.moveToNext()) {

            Jogador =new Player(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY))

            );
        }
        cursor.close();
        return Jogador;
    }


    /**
     * SUM over one team's salaries. The aggregate always returns one row, so the loop reads it
     * exactly once, and the value is read as an int.
     */
    public int getTotalWages(int id_team) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase
                .rawQuery("select SUM(" + KEY_SALARIO + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team, null);
        int salario_total = 0;
        while (cursor.moveToNext()) {
            salario_total = cursor.getInt(0);
        }
        cursor.close();
        return salario_total;
    }


    /**
     * کۆکردنەوەی بەهای یارییەکانی یەکسان
     */
    public int getTotalValue(int id_team) {
        // Same pattern as getTotalWages, summing valor instead of salario for the given team.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase
                .rawQuery("select SUM(" + KEY_VALOR + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team, null);
        int total_value = 0;
        while (cursor.moveToNext()) {
            total_value = cursor.getInt(0);
        }
        cursor.close();
        return total_value;
    }


    /**
     * کۆکردنەوەی بەهای یارییەکانی یەکسان بۆ خستنەناو خشتەیەکەوە
     */
    public HashMap<Integer, Integer> getTotalTeamValueHash() {

        // One grouped query returns each team id with the sum of its players' values. For example,
        // rows (team 1, 100), (team 1, 50) and (team 2, 70) give {1=150, 2=70}. A team with no
        // players has no key, so a lookup for it returns null, not 0.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        HashMap<Integer, Integer> mapValores = new HashMap<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select " + KEY_ID_TEAM + ", SUM(" + KEY_VALOR + ") from " + TABLE_PLAYER + " GROUP BY " + KEY_ID_TEAM, null);
        int id_team;
        int valor;

        while (cursor.moveToNext()) {
            // Column 0 is id_team and column 1 is the SUM, following the order of the select list.
            id_team = cursor.getInt(0);
            valor = cursor.getInt(1);
            mapValores.put(id_team, valor);
        }
        cursor.close();
        return mapValores;
    }


    /**
     * The same sum as getTotalWages but over every row, so it covers every team's wage bill in one
     * number.
     */
    public int getTotalWagesGame() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select SUM(" + KEY_SALARIO + ") from " + TABLE_PLAYER, null);
        int salario_total = 0;
        while (cursor.moveToNext()) {
            salario_total = cursor.getInt(0);
        }
        cursor.close();
        return salario_total;
    }


    /**
     * AVG returns a real number and getInt truncates it toward zero. For example, overall_now
     * values 80, 75 and 70 average exactly 75, while 80 and 75 average 77.5 and are stored as 77.
     */
    public HashMap<Integer, Integer> overallByTeam() { // Overall
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        HashMap<Integer, Integer> Overall_Hash = new HashMap<>();

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG( " + KEY_OVERALL_NOW + ") as OVR FROM " + TABLE_PLAYER + " GROUP BY " + KEY_ID_TEAM, null);

        while (cursor.moveToNext()) {
            // Columns are found by name, which is why the average is aliased as OVR. id_team keeps
            // its own name in the result.
            Overall_Hash.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("OVR")));
        }
        cursor.close();
        return Overall_Hash;
    }


    /**
     * List version of addPlayer. It loops from index 0 over every element, so unlike the map
     * overload it needs no particular keys. Rows are only inserted, never replaced, so adding an
     * existing player creates a second row with the same id_jog.
     */
    public void addPlayer(ArrayList<Player> listJogadares) {

        // Create a writable database
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        // Add each row with content value
        for (int i = 0; i < listJogadares.size(); i++) {

            cv.put(KEY_ID_TEAM, listJogadares.get(i).getId_team());
            cv.put(KEY_ID_JOG, listJogadares.get(i).getId_jog());
            cv.put(KEY_NAME, listJogadares.get(i).getName());
            cv.put(KEY_POSICAO, listJogadares.get(i).getPosicao());
            cv.put(KEY_POSICAO_ID, listJogadares.get(i).getPosicao_id());
            cv.put(KEY_VALOR, listJogadares.get(i).getValor());
            cv.put(KEY_SALARIO, listJogadares.get(i).getSalario());
            cv.put(KEY_HANDLING, listJogadares.get(i).getHandling());
            cv.put(KEY_CONCENTRATION, listJogadares.get(i).getConcentration());
            cv.put(KEY_DEFENCE, listJogadares.get(i).getDefence());
            cv.put(KEY_PASSING, listJogadares.get(i).getPassing());
            cv.put(KEY_ATTACKING, listJogadares.get(i).getAttacking());
            cv.put(KEY_SKILL, listJogadares.get(i).getSkill());
            cv.put(KEY_MORAL, listJogadares.get(i).getMoral());
            cv.put(KEY_FITNESS, listJogadares.get(i).getFitness());
            cv.put(KEY_HANDLING_REAL, listJogadares.get(i).getHandling_real());
            cv.put(KEY_CONCENTRATION_REAL, listJogadares.get(i).getConcentration_real());
            cv.put(KEY_DEFENCE_REAL, listJogadares.get(i).getDefence_real());
            cv.put(KEY_PASSING_REAL, listJogadares.get(i).getPassing_real());
            cv.put(KEY_ATTACKING_REAL, listJogadares.get(i).getAtacking_real());
            cv.put(KEY_SKILL_REAL, listJogadares.get(i).getSkill_real());
            cv.put(KEY_OVERALL_REAL, listJogadares.get(i).getOverall_real());
            cv.put(KEY_GOLOS_EPOCA, listJogadares.get(i).getGolos_epoca());
            cv.put(KEY_GOLOS_TOTAL, listJogadares.get(i).getGolos_total());
            cv.put(KEY_GOLOS_INTHISTEAM, listJogadares.get(i).getGolos_inThisTeam());
            cv.put(KEY_GOLOSCONCEDIDOS_EPOCA, listJogadares.get(i).getGolos_concedidos_epoca());
            cv.put(KEY_GOLOSCONCEDIDOS_TOTAL, listJogadares.get(i).getGolos_concedidos_total());
            cv.put(KEY_JOGOS_EPOCA, listJogadares.get(i).getJogos_epoca());
            cv.put(KEY_JOGOS_TOTAL, listJogadares.get(i).getJogos_total());
            cv.put(KEY_HANDLING_NOW, listJogadares.get(i).getHandling_now());
            cv.put(KEY_CONCENTRATION_NOW, listJogadares.get(i).getConcentration_now());
            cv.put(KEY_DEFENCE_NOW, listJogadares.get(i).getDefence_now());
            cv.put(KEY_PASSING_NOW, listJogadares.get(i).getPassing_now());
            cv.put(KEY_ATTACKING_NOW, listJogadares.get(i).getAttacking_now());
            cv.put(KEY_SKILL_NOW, listJogadares.get(i).getSkill_now());
            cv.put(KEY_OVERALL_NOW, listJogadares.get(i).getOverall_now());
            cv.put(KEY_TRANSFERMARKET, listJogadares.get(i).isTransferMarket());
            cv.put(KEY_STARS, listJogadares.get(i).getStars());
            cv.put(KEY_NACIONALITY, listJogadares.get(i).getNacionality());
            cv.put(KEY_GOALSPERG, listJogadares.get(i).getGoalsPerG());
            cv.put(KEY_GOALSCPERG, listJogadares.get(i).getGoalsCPerG());

            // Insert Row
            sqLiteDatabase.insert(TABLE_PLAYER, null, cv);

        }
        // One commit covers the whole list, as in the map overload.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    /**
     * گۆهێنانی ناوی ئەی ئای دی یارییەکان
     */
    public HashMap<Integer, String> getPlayerNamesHashMap() {

        // Maps id_jog to name for every row. When two rows share an id, the later one replaces the
        // earlier entry.
        HashMap<Integer, String> playersHash = new HashMap<>();
        String selectQuery = "SELECT * FROM " + TABLE_PLAYER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            playersHash.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)));

        }
        cursor.close();
        return playersHash;

    }


    /**
     * گۆهێنانی ئەی ئای دی پۆستەکان
     */
    public HashMap<Integer, Integer> getPlayerPosIdHashMap() {

        // Maps id_jog to posicao_id for every row. The codes use the same 0/1/2/3 values the
        // position queries compare against.
        HashMap<Integer, Integer> playersHash = new HashMap<>();
        String selectQuery = "SELECT * FROM " + TABLE_PLAYER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            playersHash.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID)));

        }
        cursor.close();
        return playersHash;

    }


    /**
     * گۆهێنانی بەهای یارییەکان
     */
    public HashMap<Integer, Integer> getPlayerValueHashMap() {

        // Maps id_jog to valor for every row, with the same later-row-wins rule for shared ids.
        HashMap<Integer, Integer> playersValueHash = new HashMap<>();
        String selectQuery = "SELECT * FROM " + TABLE_PLAYER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            playersValueHash.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)));

        }
        cursor.close();
        return playersValueHash;

    }


    public ArrayList<Integer> getPlayerIdsByTeam(int idTeam) {

        // Collects the ids of one team in the order SQLite returns them, since the query has no
        // ORDER BY. An unknown team gives an empty list.
        ArrayList<Integer> idsPlayers = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + idTeam;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            idsPlayers.add(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)));

        }
        cursor.close();
        return idsPlayers;

    }


    /**
     * COUNT always returns exactly one row, so the loop runs once, and a team with no code-0
     * players gives 0.
     */
    public int getNumGKbyTeamID(int id_team) {
        int numGK = 0;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // COUNT(id_jog) counts only rows whose id_jog is not NULL.
        Cursor cursor = sqLiteDatabase.rawQuery("select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " = 0", null);
        while (cursor.moveToNext()) {
            numGK = cursor.getInt(0);
        }
        cursor.close();
        return numGK;
    }


    /**
     * گۆهێنانی ژمارەی بەرگریکارەکان بەگوێرەی یەکە
     */
    public int getNumDEFbyTeamID(int id_team) {
        // Same count as getNumGKbyTeamID, for posicao_id 1.
        int numDEF = 0;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " = 1", null);
        while (cursor.moveToNext()) {
            numDEF = cursor.getInt(0);
        }
        cursor.close();
        return numDEF;
    }


    /**
     * Same count, for posicao_id 2.
     */
    public int getNumMIDbyTeamID(int id_team) {
        int numMID = 0;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " = 2", null);
        while (cursor.moveToNext()) {
            numMID = cursor.getInt(0);
        }
        cursor.close();
        return numMID;
    }


    /**
     * گۆهێنانی ژمارەی پێشەوەکان بەگوێرەی یەکە
     */
    public int getNumFORbyTeamID(int id_team) {
        // Same count, for posicao_id 3.
        int numFOR = 0;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " = 3", null);
        while (cursor.moveToNext()) {
            numFOR = cursor.getInt(0);
        }
        cursor.close();
        return numFOR;
    }


    /**
     * گۆهێنانی ناوی یارییەکان بەگوێرەی ئەی ئای دییان
     */
    public String getPlayerName(int id_jog) {


        // Returns an empty string when no row has the id. With duplicate ids, the last row read
        // wins.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String name = "";
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = " + id_jog, null);

        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        return name;
    }

    public int getPlayerPosId(int id_jog) {


        // Defaults to 0 when the id is missing. 0 is also the goalkeeper code, so a missing player
        // and a goalkeeper return the same value.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        int pos_id = 0;
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = " + id_jog, null);

        while (cursor.moveToNext()) {
            pos_id = cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID));
        }
        cursor.close();
        return pos_id;
    }


    /**
     * گۆهێنانی بەهای یارییەکان
     */
    public int getPlayerValor(int id_jog) {

        // Defaults to 0 when the id is missing. Otherwise it returns the valor of the last
        // matching row.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        int pos_valor = 0;
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = " + id_jog, null);

        while (cursor.moveToNext()) {
            pos_valor = cursor.getInt(cursor.getColumnIndex(KEY_VALOR));
        }
        cursor.close();
        return pos_valor;
    }


    /**
     * گۆهێنانی هێزی فزیکی یارییەکان
     */
    public void setFitness(int id_jog, double fitness) {

        // Single-column update for one player, wrapped in a one-statement transaction like the
        // bulk methods. An id with no row changes nothing and raises no error.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_FITNESS, fitness);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    /**
     * گۆهێنانی ژمارەی یارییەکان لەم وەرزەدا
     */
    public void setJogosEpoca(int id_jog, int jogos_epoca) {

        // Overwrites the season game count with the given value. Any incrementing must be done by
        // the caller.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_JOGOS_EPOCA, jogos_epoca);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    public void setJogosTotal(int id_jog, int jogos_epoca) {

        // The value passed as jogos_epoca is written into jogos_total, replacing the career game
        // count.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_JOGOS_TOTAL, jogos_epoca);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    public void setGolosTotal(int id_jog, int golos_epoca) {

        // The value passed as golos_epoca is stored in golos_total, replacing the career goal
        // count.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_GOLOS_TOTAL, golos_epoca);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    public void setGolosEpoca(int id_jog, int golos_epoca) {

        // Replaces the season goal count for one player with the value given.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_GOLOS_EPOCA, golos_epoca);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    /**
     * گۆهێنانی ژمارەی گۆلەکان بەگوێرەی یەکەکەی تایبەت
     */
    public void setGolosInThisTeam(int id_jog, int golos_epoca) {

        // The value passed as golos_epoca is stored in golos_inThisTeam.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_GOLOS_INTHISTEAM, golos_epoca);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    /**
     * گۆهێنانی ژمارەی گۆلەکان کە دراوەتە دژی وەرزەکەی تایبەت
     */
    public void setGolosConcedidosEpoca(int id_jog, int golos_conc_epoca) {

        // Replaces the season goals-conceded count for one player.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_GOLOSCONCEDIDOS_EPOCA, golos_conc_epoca);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    public void setGolosConcedidosTotal(int id_jog, int golos_conc_epoca) {

        // The value passed as golos_conc_epoca is written into golos_concedidos_total.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_GOLOSCONCEDIDOS_TOTAL, golos_conc_epoca);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    /**
     * گۆهێنانی مۆڕاڵ وەکو ژمارەیەک بۆ یارییەکانی یەکەکەت
     */
    public void setMoral(int id_jog, double moral) {

        // moral is a DOUBLE column, so fractional values are kept as given.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_MORAL, moral);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    /**
     * گۆهێنانی ئۆڤەر هۆڵ وەکو ژمارەیەک بۆ یارییەکانی تایبەت
     */
    public void setOVR_Real(int id_jog, double ovr_real) {

        // Writes overall_real, which updatePlayersWithArrayListMatch and updatePlayersMatch also
        // rewrite in bulk.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_OVERALL_REAL, ovr_real);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    public void setIdTeam(int id_jog, int id_team) {

        // Moves a player to another team by rewriting id_team. Per-team queries such as
        // getPlayers(int), getTotalWages and overallByTeam see the change on their next call.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        cv.put(KEY_ID_TEAM, id_team);
        sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + id_jog, null);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


    /**
     * Rewrites the six _NOW attributes of each listed player in one transaction. overall_now is
     * not among them, so overallByTeam keeps averaging the stored overall values until an insert
     * or updatePlayersMatch sets them.
     */
    public void updateAttributes(ArrayList<Player> listPlayers_temp) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues cv = new ContentValues();

        for (int i = 0; i < listPlayers_temp.size(); i++) {

            cv.put(KEY_HANDLING_NOW, listPlayers_temp.get(i).getHandling_now());
            cv.put(KEY_CONCENTRATION_NOW, listPlayers_temp.get(i).getConcentration_now());
            cv.put(KEY_DEFENCE_NOW, listPlayers_temp.get(i).getDefence_now());
            cv.put(KEY_PASSING_NOW, listPlayers_temp.get(i).getPassing_now());
            cv.put(KEY_ATTACKING_NOW, listPlayers_temp.get(i).getAttacking_now());
            cv.put(KEY_SKILL_NOW, listPlayers_temp.get(i).getSkill_now());
            // Matched by id_jog like the other bulk updates. Players with no row are skipped
            // without error.
            sqLiteDatabase.update(TABLE_PLAYER, cv, KEY_ID_JOG + " = " + listPlayers_temp.get(i).getId_jog(), null);
        }

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }


}
