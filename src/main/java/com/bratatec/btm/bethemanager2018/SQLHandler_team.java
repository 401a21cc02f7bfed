/*
 * Stores and reads the game's team records in one SQLite table named team, with one row per team
 * keyed by an integer id. SQLiteOpenHelper creates the table the first time the database is
 * opened, and onUpgrade drops and rebuilds it when the version rises. Bulk methods insert whole
 * rows from arguments or Team objects, and batch methods rewrite chosen columns for a list of
 * teams inside one transaction. Many small getters and setters read or write one column of the row
 * with a given id. Most methods open the database, do their work and close it before returning, so
 * no cursor or connection outlives a call.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * As a SQLiteOpenHelper subclass, the database file is opened lazily by getReadableDatabase or
 * getWritableDatabase, and onCreate runs only when that file has no schema yet.
 */
public class SQLHandler_team extends SQLiteOpenHelper {

    // All Static variables

    // Database Version

    private static final int DATABASE_VERSION = 1;
    // Database Name

    private static final String DATABASE_NAME = "SQLHandler_team_db";
    // Teams table name
    private static final String TABLE_TEAM = "team";
    // Teams table column names
    private static final String KEY_NAME = "name";
    /**
     * Primary key of the team table. Every lookup and update in this class matches on it by
     * concatenating an int into the where clause, so at most one row is touched per id.
     */
    private static final String KEY_ID = "id";
    /**
     * The color columns hold strings as given. getTeamPrincipalColorsHashMap and
     * getTeamSecundaryColorsHashMap return them unchanged, apart from the one id the principal map
     * overrides.
     */
    private static final String KEY_COLORPRINCIPAL = "colorPrincipal";
    private static final String KEY_COLORSECUNDARY = "colorSecundary";
    private static final String KEY_RANK = "rank";
    private static final String KEY_PLACE = "place";
    private static final String KEY_CASH = "cash";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSSCORED = "goalScored";
    private static final String KEY_GOALSCONCEDED = "goalConceded";
    /**
     * The five championship columns are filled only by the full inserts in addTeam and add. No
     * per-column setter or batch update in this class writes them afterwards.
     */
    private static final String KEY_CHAMPIONSHIP_1DIV = "championship_1div";
    private static final String KEY_CHAMPIONSHIP_2DIV = "championship_2div";
    private static final String KEY_CHAMPIONSHIP_3DIV = "championship_3div";
    private static final String KEY_CHAMPIONSHIP_4DIV = "championship_4div";
    private static final String KEY_CHAMPIONSHIP_5DIV = "championship_5div";
    private static final String KEY_CUPS = "cups";
    private static final String KEY_POINTS = "points";
    private static final String KEY_WINS = "wins";
    private static final String KEY_DRAWS = "draws";
    private static final String KEY_LOSSES = "losses";
    /**
     * Declared as a TEXT column, but written from a Java boolean through ContentValues. The
     * readers turn it back into a boolean by testing getInt greater than zero.
     */
    private static final String KEY_ISCPU = "isCPU";
    /**
     * Same storage as isCPU. getAllTeamDataToCup filters on this column equal to 1, and
     * updateTeamssWithArrayCup rewrites it after a cup round.
     */
    private static final String KEY_ISCUP = "isCup";
    private static final String KEY_MERCHADISINGWEEK  = "merchadisingWeek";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_SPONSORWEEK  = "sponsorWeek";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_TVRIGHTSWEEK = "tvRightsWeek";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    /**
     * The bilheteira week and year pair is written by both the match and the cup batch updates, so
     * either kind of round can change it.
     */
    private static final String KEY_BILHETEIRAWEEK = "bilheteiraWeek";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    private static final String KEY_TRANSFERIN = "transfersIn";
    private static final String KEY_TRANSFEROUT = "transfersOut";
    private static final String KEY_SALARIESWEEK = "salariesWeek";
    private static final String KEY_SALARIESYEAR = "salariesYear";
    private static final String KEY_TOPTRANSFERIN = "topTransferIn";
    private static final String KEY_TOPTRANSFEROUT = "topTransferOut";
    /**
     * Pairs with topTransferIn. The two are written by separate setters, so the stored id only
     * matches the stored amount when a caller updates both.
     */
    private static final String KEY_TOPTRANSFERIN_ID = "topTransferIn_id";
    private static final String KEY_TOPTRANSFEROUT_ID = "topTransferOut_id";
    /**
     * The two all-transfer columns are the only DOUBLE columns. Their setters take a double, while
     * their getters read them back with getInt.
     */
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_ID_SPONSORSHIP = "id_sponsorship";
    private static final String KEY_ID_TVRIGHTS = "id_tvRights";
    /**
     * The seasons-left counts are set either by updateContracts from seasonCalculus, which gives 2
     * to 5, or copied from Team objects by updateTeamsContractWithArrayMatch.
     */
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP = "numSeasonsLeft_sponsorship";
    private static final String KEY_NUMSEASONSLEFT_TVRIGHTS = "numSeasonsLeft_tvRights";
    private static final String KEY_TEAMVALUE = "teamValue";
    private static final String KEY_SALARIES = "teamSalaries";
    /**
     * Holds a drawable resource name. getTeamBadgesHashMap resolves it to a resource id in the app
     * package through Resources.getIdentifier.
     */
    private static final String KEY_BADGE = "badge";
    /**
     * The injection pair is written by the full inserts, by setInjectionWeek and setInjectionYear,
     * and, for the week only, by the per-match batch update.
     */
    private static final String KEY_INJECTION_WEEK = "injectionWeek";
    private static final String KEY_INJECTION_YEAR = "injectionYear";


    /**
     * Passes the fixed database name and version 1 to SQLiteOpenHelper; the file is not opened
     * until the first getReadableDatabase or getWritableDatabase call. Raising the version makes
     * onUpgrade run on the next open, and it drops the team table with every saved row before
     * recreating it empty.
     */
    public SQLHandler_team(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called by SQLiteOpenHelper only when the database file has no schema yet, and again from
     * onUpgrade after the table is dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names here must match the literal strings passed to getColumnIndex in the
        // readers below. If a KEY_ constant is renamed without editing those strings,
        // getColumnIndex returns -1 and the following getInt or getString call fails.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_TEAM + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_COLORPRINCIPAL + " TEXT," + KEY_COLORSECUNDARY + " TEXT,"
                + KEY_RANK + " INTEGER,"
                + KEY_PLACE + " INTEGER,"
                + KEY_DIVISION + " INTEGER,"
                + KEY_GOALSSCORED + " INTEGER,"
                + KEY_GOALSCONCEDED + " INTEGER,"
                + KEY_CHAMPIONSHIP_1DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_2DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_3DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_4DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_5DIV + " INTEGER,"
                + KEY_CUPS + " INTEGER,"
                + KEY_POINTS + " INTEGER,"
                + KEY_WINS + " INTEGER,"
                + KEY_DRAWS + " INTEGER,"
                + KEY_LOSSES + " INTEGER,"
                + KEY_ISCPU + " TEXT,"
                + KEY_ISCUP + " TEXT,"
                + KEY_CASH + " INTEGER,"
                + KEY_INJECTION_WEEK + " INTEGER,"
                + KEY_INJECTION_YEAR + " INTEGER,"
                + KEY_MERCHADISINGWEEK + " INTEGER,"
                + KEY_MERCHADISINGYEAR + " INTEGER,"
                + KEY_SPONSORWEEK + " INTEGER,"
                + KEY_SPONSORYEAR + " INTEGER,"
                + KEY_TVRIGHTSWEEK + " INTEGER,"
                + KEY_TVRIGHTSYEAR + " INTEGER,"
                + KEY_BILHETEIRAWEEK + " INTEGER,"
                + KEY_BILHETEIRAYEAR + " INTEGER,"
                + KEY_TRANSFERIN + " INTEGER,"
                + KEY_TRANSFEROUT + " INTEGER,"
                + KEY_SALARIESWEEK + " INTEGER,"
                + KEY_SALARIESYEAR + " INTEGER,"
                + KEY_TOPTRANSFERIN + " INTEGER,"
                + KEY_TOPTRANSFEROUT + " INTEGER,"
                + KEY_TOPTRANSFERIN_ID + " INTEGER,"
                + KEY_TOPTRANSFEROUT_ID + " INTEGER,"
                + KEY_ALLTRANSFERIN + " DOUBLE,"
                + KEY_ALLTRANSFEROUT + " DOUBLE,"
                + KEY_ID_SPONSORSHIP + " INTEGER,"
                + KEY_ID_TVRIGHTS + " INTEGER,"
                + KEY_NUMSEASONSLEFT_SPONSORSHIP + " INTEGER,"
                + KEY_NUMSEASONSLEFT_TVRIGHTS + " INTEGER,"
                + KEY_TEAMVALUE + " INTEGER,"
                + KEY_SALARIES + " INTEGER,"
                + KEY_BADGE + " TEXT"+")";
        // Runs once per new database file. Since there is no IF NOT EXISTS, calling it on a
        // database that already has the table would fail.
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM);

        // Create tables again
        onCreate(db);
    }

    // Adding a team
    public void addTeam(int id, String name, String colorPrincipal, String colorSecundary, int rank, int place,
                        int  division, int goalScored, int goalsConceded, int championship_1div,
                        int championship_2div,int championship_3div, int championship_4div,
                        int championship_5div, int cups, int points, int wins, int draws,
                        int losses, boolean isCPU, boolean isCup,
                        int cash, int merchadisingWeek, int merchadisingYear,
                        int sponsorWeek, int sponsorYear, int tvRightsWeek,
                        int tvRightsYear, int bilheteiraWeek, int bilheteiraYear,
                        int transfersIn, int transfersOut, int salariesWeek,
                        int salariesYear, int topTransferIn, int topTransferIn_id,
                        int topTransferOut, int topTransferOut_id, double allTransferIn,
                        double allTransferOut, int id_sponsorship, int id_tvRights,
                        int numSeasonsLeft_sponsorship, int numSeasonsLeft_tvRights, int teamValue,
                        int teamSalaries,String badge, int injectionWeek, int injectionYear) {

        // Inserts one complete row from individual arguments. Every schema column is given a
        // value, so a column is NULL only when a String argument such as name or badge is null.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The transaction wraps the single insert below. setTransactionSuccessful must run before
        // endTransaction; otherwise endTransaction rolls the insert back.
        db.beginTransaction();
        values.put(KEY_NAME, name); // name
        // The id comes from the caller rather than from SQLite, so the caller is responsible for
        // keeping ids unique across teams.
        values.put(KEY_ID, id); // id
        values.put(KEY_COLORPRINCIPAL, colorPrincipal); // colorPrincipal
        values.put(KEY_COLORSECUNDARY, colorSecundary); // colorSecundary
        values.put(KEY_RANK, rank); // rank
        values.put(KEY_PLACE, place); // place
        values.put(KEY_DIVISION, division); // division
        values.put(KEY_GOALSSCORED, goalScored); // goalScored
        values.put(KEY_GOALSCONCEDED, goalsConceded); // goalsConceded
        values.put(KEY_CHAMPIONSHIP_1DIV, championship_1div); // championship_1div
        values.put(KEY_CHAMPIONSHIP_2DIV, championship_2div); // championship_2div
        values.put(KEY_CHAMPIONSHIP_3DIV, championship_3div); // championship_3div
        values.put(KEY_CHAMPIONSHIP_4DIV, championship_4div); // championship_4div
        values.put(KEY_CHAMPIONSHIP_5DIV, championship_5div); // championship_5div
        values.put(KEY_CUPS, cups); // cups
        values.put(KEY_POINTS, points); // points
        values.put(KEY_WINS, wins); // wins
        values.put(KEY_DRAWS, draws); // draws
        values.put(KEY_LOSSES, losses); // losses
        // ContentValues binds a Boolean as the number 1 or 0. Because the column has TEXT
        // affinity, that number is kept as text, and the readers convert it back with getInt.
        values.put(KEY_ISCPU, isCPU); // isCPU
        values.put(KEY_ISCUP, isCup); // isCup
        values.put(KEY_CASH, cash); // cash
        values.put(KEY_INJECTION_WEEK, injectionWeek); // injectionWeek
        values.put(KEY_INJECTION_YEAR, injectionYear); // injectionYear
        values.put(KEY_MERCHADISINGWEEK, merchadisingWeek); // merchadisingWeek
        values.put(KEY_MERCHADISINGYEAR, merchadisingYear); // merchadisingYear
        values.put(KEY_SPONSORWEEK, sponsorWeek); // sponsorWeek
        values.put(KEY_SPONSORYEAR, sponsorYear); // sponsorYear
        values.put(KEY_TVRIGHTSWEEK, tvRightsWeek); // tvRightsWeek
        values.put(KEY_TVRIGHTSYEAR, tvRightsYear); // tvRightsYear
        values.put(KEY_BILHETEIRAWEEK, bilheteiraWeek); // bilheteiraWeek
        values.put(KEY_BILHETEIRAYEAR, bilheteiraYear); // bilheteiraYear
        values.put(KEY_TRANSFERIN, transfersIn); // transfersIn
        values.put(KEY_TRANSFEROUT, transfersOut); // transfersOut
        values.put(KEY_SALARIESWEEK, salariesWeek); // salariesWeek
        values.put(KEY_SALARIESYEAR, salariesYear); // salariesYear
        values.put(KEY_TOPTRANSFERIN, topTransferIn); // topTransferIn
        values.put(KEY_TOPTRANSFEROUT, topTransferOut); // topTransferOut
        values.put(KEY_TOPTRANSFERIN_ID, topTransferIn_id); // topTransferIn_id
        values.put(KEY_TOPTRANSFEROUT_ID, topTransferOut_id); // topTransferOut_id
        // The two all-transfer totals are the only double arguments, matching the DOUBLE columns
        // in onCreate.
        values.put(KEY_ALLTRANSFERIN, allTransferIn); // allTransferIn
        values.put(KEY_ALLTRANSFEROUT, allTransferOut); // allTransferOut
        values.put(KEY_ID_SPONSORSHIP, id_sponsorship); // id_sponsorship
        values.put(KEY_ID_TVRIGHTS, id_tvRights); // id_tvRights
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP, numSeasonsLeft_sponsorship); // numSeasonsLeft_sponsorship
        values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, numSeasonsLeft_tvRights); // numSeasonsLeft_tvRights
        values.put(KEY_TEAMVALUE, teamValue); // teamValue
        values.put(KEY_SALARIES, teamSalaries); // teamSalaries
        // The badge must name an existing drawable in the app package, or getTeamBadgesHashMap
        // will fail when it resolves it later.
        values.put(KEY_BADGE, badge); // badge
        // Inserting Row
        db.insert(TABLE_TEAM, null, values);
        // insert returns -1 instead of throwing when a row cannot be added, for example when the
        // id already exists. The transaction is still marked successful, so a duplicate id leaves
        // the earlier row as it was and raises no error.
        db.setTransactionSuccessful();
        db.endTransaction();
        // After this close, the next method call reopens the database through the helper.
        db.close(); // Closing database connection
    }

    // Getting teams count
    public int getTeamsCount() {
        // Counts rows by selecting every row and taking the cursor's getCount, so an empty table
        // gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_TEAM;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // getCount makes the cursor run its query to the end, which is why the cursor can be
        // closed right after.
        int count = cursor.getCount();
        cursor.close();
        db.close();

        // return count
        return count;
    }


    /**
     * Package-private. Passing a null where clause makes delete remove every row while keeping the
     * table, so later inserts go into the same existing schema.
     */
    void deleteAll(){
        SQLiteDatabase sql = this.getWritableDatabase();
        sql.delete(TABLE_TEAM,null, null);
        sql.close();
    }


    /**
     * Builds one Team per row, in the order SQLite returns them. An empty table yields an empty
     * list, never null.
     */
    public ArrayList<Team> getAllTeamData() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Team> mTeam = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from team",null);

        // A new cursor sits before the first row, so moveToNext visits each row exactly once and
        // skips the body entirely when there are no rows.
        while (cursor.moveToNext()) {
            Team team = null;
            // The arguments follow the Team constructor's order, not the column order: cash comes
            // right after rank, and sponsorWeek and sponsorYear come after teamValue. This same
            // call appears in four readers, so a schema or constructor change must be mirrored in
            // all four.
            team= new Team(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("colorPrincipal")), cursor.getString(cursor.getColumnIndex("colorSecundary")),
                    cursor.getInt(cursor.getColumnIndex("rank")), cursor.getInt(cursor.getColumnIndex("cash")),
                    cursor.getInt(cursor.getColumnIndex("place")), cursor.getInt(cursor.getColumnIndex("division")),
                    cursor.getInt(cursor.getColumnIndex("goalScored")),cursor.getInt(cursor.getColumnIndex("goalConceded")),
                    cursor.getInt(cursor.getColumnIndex("championship_1div")),cursor.getInt(cursor.getColumnIndex("championship_2div")),
                    cursor.getInt(cursor.getColumnIndex("championship_3div")),cursor.getInt(cursor.getColumnIndex("championship_4div")),
                    cursor.getInt(cursor.getColumnIndex("championship_5div")),cursor.getInt(cursor.getColumnIndex("cups")),
                    cursor.getInt(cursor.getColumnIndex("points")),cursor.getInt(cursor.getColumnIndex("wins")),
                    cursor.getInt(cursor.getColumnIndex("draws")),cursor.getInt(cursor.getColumnIndex("losses")),
                    cursor.getInt(cursor.getColumnIndex("isCPU"))>0,cursor.getInt(cursor.getColumnIndex("isCup"))>0,
                    cursor.getInt(cursor.getColumnIndex("merchadisingWeek")),cursor.getInt(cursor.getColumnIndex("merchadisingYear")),
                    cursor.getInt(cursor.getColumnIndex("tvRightsWeek")),cursor.getInt(cursor.getColumnIndex("tvRightsYear")),
                    cursor.getInt(cursor.getColumnIndex("bilheteiraWeek")),cursor.getInt(cursor.getColumnIndex("bilheteiraYear")),
                    cursor.getInt(cursor.getColumnIndex("transfersIn")),cursor.getInt(cursor.getColumnIndex("transfersOut")),
                    cursor.getInt(cursor.getColumnIndex("salariesWeek")),cursor.getInt(cursor.getColumnIndex("salariesYear")),
                    cursor.getInt(cursor.getColumnIndex("topTransferIn")),cursor.getInt(cursor.getColumnIndex("topTransferIn_id")),
                    cursor.getInt(cursor.getColumnIndex("topTransferOut")),cursor.getInt(cursor.getColumnIndex("topTransferOut_id")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferIn")),cursor.getDouble(cursor.getColumnIndex("allTransferOut")),
                    cursor.getInt(cursor.getColumnIndex("id_sponsorship")),cursor.getInt(cursor.getColumnIndex("id_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_sponsorship")),cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("teamValue")),cursor.getInt(cursor.getColumnIndex("sponsorWeek")),
                    cursor.getInt(cursor.getColumnIndex("sponsorYear")), cursor.getString(cursor.getColumnIndex("badge")),
                    cursor.getInt(cursor.getColumnIndex("injectionWeek")), cursor.getInt(cursor.getColumnIndex("injectionYear")));

            // Each row becomes a separate Team object; changes made to one in memory are not
            // written back until a batch update or setter stores them.
            mTeam.add(team);
        }
        // The cursor is closed before the database, because the cursor reads from that connection.
        cursor.close();
        sqLiteDatabase.close();

        return mTeam;
    }

    /**
     * Uses the same row-to-Team mapping as getAllTeamData, restricted to rows whose division
     * equals div. A div value that no row has returns an empty list.
     */
    public ArrayList<Team> getAllTeamDataByDiv(int div) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Team> mTeam = new ArrayList<>();
        // Since div is an int, the concatenation always yields a plain numeric literal such as
        // division = 3.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " +
                "team WHERE division = " + div, null);

        while (cursor.moveToNext()) {
            Team team = null;
            // Identical argument order to getAllTeamData, including cash after rank and the
            // sponsor pair after teamValue.
            team= new Team(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("colorPrincipal")), cursor.getString(cursor.getColumnIndex("colorSecundary")),
                    cursor.getInt(cursor.getColumnIndex("rank")), cursor.getInt(cursor.getColumnIndex("cash")),
                    cursor.getInt(cursor.getColumnIndex("place")), cursor.getInt(cursor.getColumnIndex("division")),
                    cursor.getInt(cursor.getColumnIndex("goalScored")),cursor.getInt(cursor.getColumnIndex("goalConceded")),
                    cursor.getInt(cursor.getColumnIndex("championship_1div")),cursor.getInt(cursor.getColumnIndex("championship_2div")),
                    cursor.getInt(cursor.getColumnIndex("championship_3div")),cursor.getInt(cursor.getColumnIndex("championship_4div")),
                    cursor.getInt(cursor.getColumnIndex("championship_5div")),cursor.getInt(cursor.getColumnIndex("cups")),
                    cursor.getInt(cursor.getColumnIndex("points")),cursor.getInt(cursor.getColumnIndex("wins")),
                    cursor.getInt(cursor.getColumnIndex("draws")),cursor.getInt(cursor.getColumnIndex("losses")),
                    cursor.getInt(cursor.getColumnIndex("isCPU"))>0,cursor.getInt(cursor.getColumnIndex("isCup"))>0,
                    cursor.getInt(cursor.getColumnIndex("merchadisingWeek")),cursor.getInt(cursor.getColumnIndex("merchadisingYear")),
                    cursor.getInt(cursor.getColumnIndex("tvRightsWeek")),cursor.getInt(cursor.getColumnIndex("tvRightsYear")),
                    cursor.getInt(cursor.getColumnIndex("bilheteiraWeek")),cursor.getInt(cursor.getColumnIndex("bilheteiraYear")),
                    cursor.getInt(cursor.getColumnIndex("transfersIn")),cursor.getInt(cursor.getColumnIndex("transfersOut")),
                    cursor.getInt(cursor.getColumnIndex("salariesWeek")),cursor.getInt(cursor.getColumnIndex("salariesYear")),
                    cursor.getInt(cursor.getColumnIndex("topTransferIn")),cursor.getInt(cursor.getColumnIndex("topTransferIn_id")),
                    cursor.getInt(cursor.getColumnIndex("topTransferOut")),cursor.getInt(cursor.getColumnIndex("topTransferOut_id")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferIn")),cursor.getDouble(cursor.getColumnIndex("allTransferOut")),
                    cursor.getInt(cursor.getColumnIndex("id_sponsorship")),cursor.getInt(cursor.getColumnIndex("id_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_sponsorship")),cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("teamValue")),cursor.getInt(cursor.getColumnIndex("sponsorWeek")),
                    cursor.getInt(cursor.getColumnIndex("sponsorYear")), cursor.getString(cursor.getColumnIndex("badge")),
                    cursor.getInt(cursor.getColumnIndex("injectionWeek")), cursor.getInt(cursor.getColumnIndex("injectionYear")));
            // Teams are added in the order SQLite returns them. Nothing here sorts by place or
            // points, so callers that need a table order must sort the list themselves.
            mTeam.add(team);
        }
        cursor.close();
        sqLiteDatabase.close();

        return mTeam;
    }

    /**
     * Returns only the teams whose isCup column equals 1. updateTeamssWithArrayCup rewrites that
     * flag, so the result after a cup update reflects the flags it stored.
     */
    public ArrayList<Team> getAllTeamDataToCup() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<Team> mTeam = new ArrayList<>();
        // The literal 1 is compared with the TEXT isCup column. SQLite applies the column's text
        // affinity to the literal, so it matches rows where a true flag was stored as the text 1.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " +
                "team WHERE isCup = 1 ", null);

        while (cursor.moveToNext()) {
            Team team = null;
            // Same mapping as the other list readers, so the returned Team objects carry every
            // field, not only the cup-related ones.
            team= new Team(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("colorPrincipal")), cursor.getString(cursor.getColumnIndex("colorSecundary")),
                    cursor.getInt(cursor.getColumnIndex("rank")), cursor.getInt(cursor.getColumnIndex("cash")),
                    cursor.getInt(cursor.getColumnIndex("place")), cursor.getInt(cursor.getColumnIndex("division")),
                    cursor.getInt(cursor.getColumnIndex("goalScored")),cursor.getInt(cursor.getColumnIndex("goalConceded")),
                    cursor.getInt(cursor.getColumnIndex("championship_1div")),cursor.getInt(cursor.getColumnIndex("championship_2div")),
                    cursor.getInt(cursor.getColumnIndex("championship_3div")),cursor.getInt(cursor.getColumnIndex("championship_4div")),
                    cursor.getInt(cursor.getColumnIndex("championship_5div")),cursor.getInt(cursor.getColumnIndex("cups")),
                    cursor.getInt(cursor.getColumnIndex("points")),cursor.getInt(cursor.getColumnIndex("wins")),
                    cursor.getInt(cursor.getColumnIndex("draws")),cursor.getInt(cursor.getColumnIndex("losses")),
                    cursor.getInt(cursor.getColumnIndex("isCPU"))>0,cursor.getInt(cursor.getColumnIndex("isCup"))>0,
                    cursor.getInt(cursor.getColumnIndex("merchadisingWeek")),cursor.getInt(cursor.getColumnIndex("merchadisingYear")),
                    cursor.getInt(cursor.getColumnIndex("tvRightsWeek")),cursor.getInt(cursor.getColumnIndex("tvRightsYear")),
                    cursor.getInt(cursor.getColumnIndex("bilheteiraWeek")),cursor.getInt(cursor.getColumnIndex("bilheteiraYear")),
                    cursor.getInt(cursor.getColumnIndex("transfersIn")),cursor.getInt(cursor.getColumnIndex("transfersOut")),
                    cursor.getInt(cursor.getColumnIndex("salariesWeek")),cursor.getInt(cursor.getColumnIndex("salariesYear")),
                    cursor.getInt(cursor.getColumnIndex("topTransferIn")),cursor.getInt(cursor.getColumnIndex("topTransferIn_id")),
                    cursor.getInt(cursor.getColumnIndex("topTransferOut")),cursor.getInt(cursor.getColumnIndex("topTransferOut_id")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferIn")),cursor.getDouble(cursor.getColumnIndex("allTransferOut")),
                    cursor.getInt(cursor.getColumnIndex("id_sponsorship")),cursor.getInt(cursor.getColumnIndex("id_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_sponsorship")),cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("teamValue")),cursor.getInt(cursor.getColumnIndex("sponsorWeek")),
                    cursor.getInt(cursor.getColumnIndex("sponsorYear")), cursor.getString(cursor.getColumnIndex("badge")),
                    cursor.getInt(cursor.getColumnIndex("injectionWeek")), cursor.getInt(cursor.getColumnIndex("injectionYear")));
            mTeam.add(team);
        }
        cursor.close();
        sqLiteDatabase.close();

        return mTeam;
    }

    /**
     * Returns null when no row has the given id, so callers must check for null before using the
     * result.
     */
    public Team getTeamByID(int id) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // id is the primary key, so this query matches at most one row.
        String query= "select * from team WHERE id = " + id;
        Team team = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query,null);

        while (cursor.moveToNext()) {
            // If more than one row ever matched, this assignment would overwrite team on each
            // pass, leaving the last row.
            team= new Team(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("colorPrincipal")), cursor.getString(cursor.getColumnIndex("colorSecundary")),
                    cursor.getInt(cursor.getColumnIndex("rank")), cursor.getInt(cursor.getColumnIndex("cash")),
                    cursor.getInt(cursor.getColumnIndex("place")), cursor.getInt(cursor.getColumnIndex("division")),
                    cursor.getInt(cursor.getColumnIndex("goalScored")),cursor.getInt(cursor.getColumnIndex("goalConceded")),
                    cursor.getInt(cursor.getColumnIndex("championship_1div")),cursor.getInt(cursor.getColumnIndex("championship_2div")),
                    cursor.getInt(cursor.getColumnIndex("championship_3div")),cursor.getInt(cursor.getColumnIndex("championship_4div")),
                    cursor.getInt(cursor.getColumnIndex("championship_5div")),cursor.getInt(cursor.getColumnIndex("cups")),
                    cursor.getInt(cursor.getColumnIndex("points")),cursor.getInt(cursor.getColumnIndex("wins")),
                    cursor.getInt(cursor.getColumnIndex("draws")),cursor.getInt(cursor.getColumnIndex("losses")),
                    cursor.getInt(cursor.getColumnIndex("isCPU"))>0,cursor.getInt(cursor.getColumnIndex("isCup"))>0,
                    cursor.getInt(cursor.getColumnIndex("merchadisingWeek")),cursor.getInt(cursor.getColumnIndex("merchadisingYear")),
                    cursor.getInt(cursor.getColumnIndex("tvRightsWeek")),cursor.getInt(cursor.getColumnIndex("tvRightsYear")),
                    cursor.getInt(cursor.getColumnIndex("bilheteiraWeek")),cursor.getInt(cursor.getColumnIndex("bilheteiraYear")),
                    cursor.getInt(cursor.getColumnIndex("transfersIn")),cursor.getInt(cursor.getColumnIndex("transfersOut")),
                    cursor.getInt(cursor.getColumnIndex("salariesWeek")),cursor.getInt(cursor.getColumnIndex("salariesYear")),
                    cursor.getInt(cursor.getColumnIndex("topTransferIn")),cursor.getInt(cursor.getColumnIndex("topTransferIn_id")),
                    cursor.getInt(cursor.getColumnIndex("topTransferOut")),cursor.getInt(cursor.getColumnIndex("topTransferOut_id")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferIn")),cursor.getDouble(cursor.getColumnIndex("allTransferOut")),
                    cursor.getInt(cursor.getColumnIndex("id_sponsorship")),cursor.getInt(cursor.getColumnIndex("id_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_sponsorship")),cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_tvRights")),
                    cursor.getInt(cursor.getColumnIndex("teamValue")),cursor.getInt(cursor.getColumnIndex("sponsorWeek")),
                    cursor.getInt(cursor.getColumnIndex("sponsorYear")), cursor.getString(cursor.getColumnIndex("badge")),
                    cursor.getInt(cursor.getColumnIndex("injectionWeek")), cursor.getInt(cursor.getColumnIndex("injectionYear")));
        }
        cursor.close();
        sqLiteDatabase.close();

        // Holds the single matching Team, or the initial null when the cursor was empty.
        return team;
    }


    /**
     * Inserts every Team in data inside one transaction, so all rows are committed together with a
     * single commit. An empty list runs no insert and commits nothing.
     */
    public void add(ArrayList<Team> data){
        SQLiteDatabase sql = this.getWritableDatabase();
        sql.beginTransaction();

        // One ContentValues is reused for all rows. This works only because each pass puts every
        // column key again, so no value from the previous team carries over; dropping a put would
        // leak that column from the prior team.
        ContentValues values = new ContentValues();

        for(int i = 0; i<data.size(); i++) {
            // The row id is taken from each Team's own getId, so the list must not hold two Teams
            // with the same id.
            values.put(KEY_ID,data.get(i).getId() );
            values.put(KEY_NAME,data.get(i).getName());
            values.put(KEY_COLORPRINCIPAL,data.get(i).getColorPrincipal());
            values.put(KEY_COLORSECUNDARY,data.get(i).getColorSecundary());
            values.put(KEY_PLACE,data.get(i).getPlace());
            values.put(KEY_RANK,data.get(i).getRank());
            values.put(KEY_DIVISION,data.get(i).getDivision());
            values.put(KEY_GOALSSCORED,data.get(i).getGoalScored());
            values.put(KEY_GOALSCONCEDED,data.get(i).getGoalConceded());
            values.put(KEY_CHAMPIONSHIP_1DIV,data.get(i).getChampionship_1div());
            values.put(KEY_CHAMPIONSHIP_2DIV,data.get(i).getChampionship_2div());
            values.put(KEY_CHAMPIONSHIP_3DIV,data.get(i).getChampionship_3div());
            values.put(KEY_CHAMPIONSHIP_4DIV,data.get(i).getChampionship_4div());
            values.put(KEY_CHAMPIONSHIP_5DIV,data.get(i).getChampionship_5div());
            values.put(KEY_CUPS,data.get(i).getCups());
            values.put(KEY_POINTS,data.get(i).getPoints());
            values.put(KEY_WINS,data.get(i).getWins());
            values.put(KEY_DRAWS,data.get(i).getDraws());
            values.put(KEY_LOSSES,data.get(i).getLosses());
            // isCPU is read directly as a field here, while every other value goes through a
            // getter.
            values.put(KEY_ISCPU,data.get(i).isCPU);
            // Both flags are stored through the Boolean overload of put, so they land as 1 or 0 in
            // their TEXT columns.
            values.put(KEY_ISCUP,data.get(i).isCup());
            values.put(KEY_CASH,data.get(i).getCash());
            values.put(KEY_INJECTION_WEEK,data.get(i).getInjectionWeek());
            values.put(KEY_INJECTION_YEAR,data.get(i).getInjectionYear());
            values.put(KEY_MERCHADISINGWEEK,data.get(i).getMerchadisingWeek());
            values.put(KEY_MERCHADISINGYEAR,data.get(i).getMerchadisingYear());
            values.put(KEY_SPONSORWEEK,data.get(i).getSponsorWeek());
            values.put(KEY_SPONSORYEAR,data.get(i).getSponsorYear());
            values.put(KEY_TVRIGHTSWEEK,data.get(i).getTvRightsWeek());
            values.put(KEY_TVRIGHTSYEAR,data.get(i).getTvRightsYear());
            values.put(KEY_BILHETEIRAWEEK,data.get(i).getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR,data.get(i).getBilheteiraYear());
            values.put(KEY_TRANSFERIN,data.get(i).getTransfersIn());
            values.put(KEY_TRANSFEROUT,data.get(i).getTransfersOut());
            values.put(KEY_SALARIESWEEK,data.get(i).getSalariesWeek());
            values.put(KEY_SALARIESYEAR,data.get(i).getSalariesYear());
            values.put(KEY_TOPTRANSFERIN,data.get(i).getTopTransferIn());
            values.put(KEY_TOPTRANSFEROUT,data.get(i).getTopTransferOut());
            values.put(KEY_TOPTRANSFERIN_ID,data.get(i).getTopTransferIn_id());
            values.put(KEY_TOPTRANSFEROUT_ID,data.get(i).getTopTransferOut_id());
            values.put(KEY_ALLTRANSFERIN,data.get(i).getAllTransferIn());
            values.put(KEY_ALLTRANSFEROUT,data.get(i).getAllTransferOut());
            values.put(KEY_ID_SPONSORSHIP,data.get(i).getId_sponsorship());
            values.put(KEY_ID_TVRIGHTS,data.get(i).getId_tvRights());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP,data.get(i).getNumSeasonsLeft_sponsorship());
            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS,data.get(i).getNumSeasonsLeft_tvRights());
            values.put(KEY_TEAMVALUE,data.get(i).getTeamValue());
            values.put(KEY_SALARIES,data.get(i).getTeamSalaries());
            values.put(KEY_BADGE,data.get(i).getBadge());

            // A failed insert, such as a repeated id, returns -1 and is skipped without stopping
            // the loop or the commit.
            sql.insert(TABLE_TEAM, null, values);
        }
        // Marking success only after the loop commits all inserted rows at once when
        // endTransaction runs.
        sql.setTransactionSuccessful();
        sql.endTransaction();

        // Closes the database after the commit so no connection stays open.
        sql.close();
    }


    /**
     * Writes the TV rights contract id and its seasons left for one team. An id_team with no row
     * updates nothing and raises no error.
     */
    public void updateTVcontract(int id_team, int id_tvRights, int numSeaonsLeft_tvRights){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // columns to update
        values.put(KEY_ID_TVRIGHTS, id_tvRights);
        // The parameter name is used as spelled; it carries the seasons-left count for the TV
        // contract.
        values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, numSeaonsLeft_tvRights);

        // The transaction wraps a single update. It follows the same begin, mark successful, end
        // pattern as the other writers.
        db.beginTransaction();
        // update
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id_team, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Overwrites the stored cash with an absolute value rather than adding to it. For example, to
     * add 200 to a team holding 1000, a caller reads 1000 with getTeamCashByID and passes 1200.
     */
    public void setCash(int cash, int id_team){

        // The argument order is cash first, then team id, the reverse of updateTVcontract, which
        // takes the team id first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // column to update
        values.put(KEY_CASH, cash);

        db.beginTransaction();
        // update
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id_team, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Same shape as updateTVcontract, but writes the sponsorship contract id and its seasons left
     * for one team.
     */
    public void updateSponsorcontract(int id_team, int id_sponsor, int numSeaonsLeft_sponsor){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // columns to update
        values.put(KEY_ID_SPONSORSHIP, id_sponsor);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP, numSeaonsLeft_sponsor);

        // The single update is wrapped in its own transaction, committed by the successful mark
        // before endTransaction.
        db.beginTransaction();
        // update
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id_team, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * Gives each team id key of hash_tvRights a new TV contract and sponsor contract in one
     * transaction. The seasons-left values are drawn fresh from seasonCalculus, so one team can
     * receive, say, 3 TV seasons and 5 sponsor seasons.
     */
    public void updateContracts(HashMap<Integer,Integer> hash_tvRights, HashMap<Integer,Integer> hash_sponsor){

        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues serves every team, and all four keys are overwritten on each pass, so
        // no value carries over between teams.
        ContentValues values = new ContentValues();
        db.beginTransaction();
        // Iteration follows hash_tvRights only. A key missing from hash_sponsor puts null and
        // writes NULL into id_sponsorship, and keys present only in hash_sponsor are never
        // visited.
        for (int key : hash_tvRights.keySet()) {
            values.put(KEY_ID_TVRIGHTS, hash_tvRights.get(key));
            // seasonCalculus is called separately for the TV and sponsor columns, so the two
            // durations are independent random draws.
            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, seasonCalculus());
            values.put(KEY_ID_SPONSORSHIP, hash_sponsor.get(key));
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP, seasonCalculus());
            // The update matches the map key as the team id; a key with no row changes nothing.
            db.update(TABLE_TEAM, values, KEY_ID + " = " + key, null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Writes teamValue for every id key in hash_value within one transaction. Keys with no
     * matching row update nothing, and an empty map commits nothing.
     */
    public void setValueTeamsHash(HashMap<Integer,Integer> hash_value){

        SQLiteDatabase db = this.getWritableDatabase();
        // The single key is overwritten on each pass, so reusing one ContentValues writes each
        // team's own value.
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (int key : hash_value.keySet()) {
            values.put(KEY_TEAMVALUE, hash_value.get(key));
            db.update(TABLE_TEAM, values, KEY_ID + " = " + key, null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Returns an empty string rather than null when no row has the id. A stored NULL name would
     * still come back as null from getString.
     */
    public String getTeamNameByID(int id) {
        String teamName = "";
        SQLiteDatabase db = this.getReadableDatabase();
        // Like the other single-field getters, this selects the whole row and then reads only one
        // column from it.
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            teamName = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        db.close();
        return teamName;
    }

    /**
     * Returns 0 both when the id has no row and when place is NULL, since getInt reads NULL as 0.
     */
    public int getTeamPlaceByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int place = 0;

        while (cursor.moveToNext()) {
            place = cursor.getInt(cursor.getColumnIndex("place"));
        }
        cursor.close();
        db.close();
        return place;
    }

    /**
     * Returns 0 both for a missing id and for a NULL rank, so callers cannot tell the two cases
     * apart.
     */
    public int getTeamRankByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int rank = 0;

        while (cursor.moveToNext()) {
            rank = cursor.getInt(cursor.getColumnIndex("rank"));
        }
        cursor.close();
        db.close();
        return rank;
    }

    /**
     * Returns the absolute cash stored by setCash or the batch updates, or 0 when the id has no
     * row.
     */
    public int getTeamCashByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int cash = 0;

        while (cursor.moveToNext()) {
            cash = cursor.getInt(cursor.getColumnIndex("cash"));
        }
        cursor.close();
        db.close();
        return cash;
    }

    /**
     * Defaults to division 1 when the id has no row, unlike the other int getters here, which
     * default to 0.
     */
    public int getDivByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int div = 1;

        while (cursor.moveToNext()) {
            div = cursor.getInt(cursor.getColumnIndex("division"));
        }
        cursor.close();
        db.close();
        return div;
    }

    /**
     * Reads the goalScored column, spelled singular in the schema, and returns 0 when the id has
     * no row.
     */
    public int getGoalsScoredByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int goalsScored = 0;

        while (cursor.moveToNext()) {
            goalsScored = cursor.getInt(cursor.getColumnIndex("goalScored"));
        }
        cursor.close();
        db.close();
        return goalsScored;
    }

    /**
     * Reads the goalConceded column and returns 0 when the id has no row.
     */
    public int getGoalsConcededByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int goalsConceded = 0;

        while (cursor.moveToNext()) {
            goalsConceded = cursor.getInt(cursor.getColumnIndex("goalConceded"));
        }
        cursor.close();
        db.close();
        return goalsConceded;
    }

    /**
     * Returns an empty string when the id has no row, so a caller passing that to getIdentifier
     * gets resource id 0.
     */
    public String getTeamBadgeByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        String badge = "";

        while (cursor.moveToNext()) {
            badge = cursor.getString(cursor.getColumnIndex("badge"));
        }
        cursor.close();
        db.close();
        return badge;
    }

    /**
     * Maps each team id to its badge drawable by turning the stored name into a resource id in
     * this app's package. For an unknown name, getIdentifier returns 0 and getDrawable then throws
     * Resources.NotFoundException, so one bad badge name stops the whole map from being built.
     */
    public HashMap <Integer,Drawable> getTeamBadgesHashMap(Context mContext) {
        HashMap <Integer,Drawable> mHashMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            // Read as a plain resource name, for example a name stored by addTeam, without any
            // package or type prefix.
            String badge = cursor.getString(cursor.getColumnIndex("badge"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            Resources res = mContext.getResources();
            // The lookup type is fixed to drawable, so the name must belong to a drawable
            // resource, not to a mipmap or other type.
            Drawable drawable = res.getDrawable(res.getIdentifier(badge,"drawable", mContext.getPackageName()));
            mHashMap.put(id, drawable);
        }
        cursor.close();
        db.close();
        return mHashMap;
    }

    /**
     * Maps each team id to its stored principal color string. An empty table gives an empty map.
     */
    public HashMap <Integer,String> getTeamPrincipalColorsHashMap() {
        HashMap <Integer,String> mHashMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            String color = cursor.getString(cursor.getColumnIndex("colorPrincipal"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            // The team with id 59 always gets #7D26CD in this map, whatever its row holds. The
            // stored colorPrincipal is not changed, so the other readers still see the database
            // value.
            if (id == 59) {
                color = "#7D26CD";
            }
            // Ids are primary keys, so each put adds a new entry rather than replacing one.
            mHashMap.put(id, color);
        }
        cursor.close();
        db.close();
        return mHashMap;
    }

    /**
     * Maps each team id to its secondary color exactly as stored, with no override for any id.
     */
    public HashMap <Integer,String> getTeamSecundaryColorsHashMap() {
        HashMap <Integer,String> mHashMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            String color = cursor.getString(cursor.getColumnIndex("colorSecundary"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            mHashMap.put(id, color);
        }
        cursor.close();
        db.close();
        return mHashMap;
    }

    /**
     * Maps team id to name for every row; a NULL name is stored as a null map value.
     */
    public HashMap <Integer,String> getTeamNamesHashMap() {
        HashMap <Integer,String> mHashMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            mHashMap.put(id, name);
        }
        cursor.close();
        db.close();
        return mHashMap;
    }

    /**
     * Maps team id to division for every row. Unlike getDivByID, there is no default here, so an
     * id absent from the table is simply absent from the map.
     */
    public HashMap <Integer,Integer> getTeamDivsHashMap() {
        HashMap <Integer,Integer> mHashMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int div = cursor.getInt(cursor.getColumnIndex("division"));
            mHashMap.put(id, div);
        }
        cursor.close();
        db.close();
        return mHashMap;
    }

    /**
     * Maps team id to the stored cash for every row, giving a snapshot that later setCash calls do
     * not update.
     */
    public HashMap <Integer,Integer> getTeamCashHashMap() {
        HashMap <Integer,Integer> mHashMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int cash = cursor.getInt(cursor.getColumnIndex("cash"));
            mHashMap.put(id, cash);
        }
        cursor.close();
        db.close();
        return mHashMap;
    }


    /**
     * Picks a contract length from one Math.random draw in [0, 1). Below 0.4 gives 3 seasons
     * (40%), 0.4 to 0.7 gives 4 (30%), 0.7 to 0.85 gives 5 (15%), and 0.85 or above keeps the
     * default 2 (15%). For example, a draw of 0.62 returns 4 and 0.9 returns 2.
     */
    private int seasonCalculus(){
        double i = Math.random();
        // The default of 2 applies only when none of the three ranges below matches, which means a
        // draw of 0.85 or more.
        int numSeason = 2;
        if(i<0.4){numSeason = 3;}
        else if((i>=0.4) && (i<0.7)){numSeason = 4;}
        else if((i>=0.7) && (i<0.85)){numSeason = 5;}
        return numSeason;
    }


    /**
     * Writes back each Team's match results and finances, matched by id, inside one transaction.
     * Columns not put here, such as division, rank, trophies and contracts, keep their stored
     * values.
     */
    public void updateTeamssWithArrayMatch(ArrayList<Team> data){
        SQLiteDatabase sql = this.getWritableDatabase();
        sql.beginTransaction();

        // Every key is put again on each pass, so reusing one ContentValues never carries a
        // previous team's value into the next row.
        ContentValues values = new ContentValues();

        for(int i = 0; i<data.size(); i++){
            values.put(KEY_PLACE,data.get(i).getPlace());
            values.put(KEY_POINTS,data.get(i).getPoints());
            values.put(KEY_WINS,data.get(i).getWins());
            values.put(KEY_DRAWS,data.get(i).getDraws());
            values.put(KEY_LOSSES,data.get(i).getLosses());
            values.put(KEY_CASH,data.get(i).getCash());
            values.put(KEY_BILHETEIRAWEEK,data.get(i).getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR,data.get(i).getBilheteiraYear());
            values.put(KEY_GOALSSCORED,data.get(i).getGoalScored());
            values.put(KEY_GOALSCONCEDED,data.get(i).getGoalConceded());
            values.put(KEY_MERCHADISINGWEEK,data.get(i).getMerchadisingWeek());
            values.put(KEY_MERCHADISINGYEAR,data.get(i).getMerchadisingYear());
            values.put(KEY_SALARIESWEEK,data.get(i).getSalariesWeek());
            values.put(KEY_SALARIESYEAR,data.get(i).getSalariesYear());
            values.put(KEY_SPONSORWEEK,data.get(i).getSponsorWeek());
            values.put(KEY_SPONSORYEAR,data.get(i).getSponsorYear());
            values.put(KEY_TVRIGHTSWEEK,data.get(i).getTvRightsWeek());
            values.put(KEY_TVRIGHTSYEAR,data.get(i).getTvRightsYear());
            // Only the injection week is part of this batch; the injection year stays as last
            // written by setInjectionYear or an insert.
            values.put(KEY_INJECTION_WEEK,data.get(i).getInjectionWeek());

            // The where clause uses the Team's own id, so a Team whose id has no row is skipped
            // without an error.
            sql.update(TABLE_TEAM, values,KEY_ID+" = "+data.get(i).getId(),null);
        }
        // All updates commit together; if an exception escapes the loop, endTransaction is never
        // reached from here.
        sql.setTransactionSuccessful();
        sql.endTransaction();
        sql.close();
    }

    /**
     * Copies the four contract columns from each Team to its row. Unlike updateContracts, it
     * writes the durations the Team objects already carry rather than drawing new ones.
     */
    public void updateTeamsContractWithArrayMatch(ArrayList<Team> data){
        SQLiteDatabase sql = this.getWritableDatabase();
        sql.beginTransaction();

        ContentValues values = new ContentValues();

        for(int i = 0; i<data.size(); i++){
            values.put(KEY_ID_TVRIGHTS,data.get(i).getId_tvRights());
            values.put(KEY_ID_SPONSORSHIP,data.get(i).getId_sponsorship());
            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS,data.get(i).getNumSeasonsLeft_tvRights());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP,data.get(i).getNumSeasonsLeft_sponsorship());

            // Each update touches only the row with that Team's id, leaving other columns as
            // stored.
            sql.update(TABLE_TEAM, values,KEY_ID+" = "+data.get(i).getId(),null);
        }
        sql.setTransactionSuccessful();
        sql.endTransaction();
        sql.close();
    }

    /**
     * After a cup round, stores each team's cash, the bilheteira week and year values and the
     * isCup flag. The flag written here decides which rows getAllTeamDataToCup returns afterwards.
     */
    public void updateTeamssWithArrayCup(ArrayList<Team> data){
        SQLiteDatabase sql = this.getWritableDatabase();
        sql.beginTransaction();

        ContentValues values = new ContentValues();

        for(int i = 0; i<data.size(); i++){
            values.put(KEY_CASH,data.get(i).getCash());
            values.put(KEY_BILHETEIRAWEEK,data.get(i).getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR,data.get(i).getBilheteiraYear());
            // isCup goes through the Boolean overload of put, the same encoding the cup filter
            // query compares against 1.
            values.put(KEY_ISCUP,data.get(i).isCup());

            // Teams missing from data keep their previous isCup flag, since only listed ids are
            // updated.
            sql.update(TABLE_TEAM, values,KEY_ID+" = "+data.get(i).getId(),null);
        }
        sql.setTransactionSuccessful();
        sql.endTransaction();
        sql.close();
    }


    /**
     * Writes only the cash column for each Team in data, leaving the bilheteira fields and the
     * isCup flag as stored.
     */
    public void updateTeamsCashWithArrayCup(ArrayList<Team> data){
        SQLiteDatabase sql = this.getWritableDatabase();
        sql.beginTransaction();

        ContentValues values = new ContentValues();

        for(int i = 0; i<data.size(); i++){
            // The single key is overwritten on each pass, so every row gets its own team's cash.
            values.put(KEY_CASH,data.get(i).getCash());
            sql.update(TABLE_TEAM, values,KEY_ID+" = "+data.get(i).getId(),null);
        }
        sql.setTransactionSuccessful();
        sql.endTransaction();
        sql.close();
    }


    /**
     * Returns the stored topTransferOut amount, or 0 when the id has no row.
     */
    public int getTopTransferOut(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int topTransferOut = 0;

        while (cursor.moveToNext()) {
            topTransferOut = cursor.getInt(cursor.getColumnIndex("topTransferOut"));
        }
        cursor.close();
        db.close();
        return topTransferOut;
    }


    /**
     * Reads the transfersOut column, plural in the schema, and returns 0 when the id has no row.
     */
    public int getTransferOut(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int transferOut = 0;

        while (cursor.moveToNext()) {
            transferOut = cursor.getInt(cursor.getColumnIndex("transfersOut"));
        }
        cursor.close();
        db.close();
        return transferOut;
    }

    /**
     * The column is DOUBLE but read with getInt, so the returned int has no fractional part; for
     * example, a stored 2.5 comes back as 2.
     */
    public int getAllTransferOut(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int allTransferOut = 0;

        while (cursor.moveToNext()) {
            // getColumnIndex uses the literal column name, which must stay in step with
            // KEY_ALLTRANSFEROUT.
            allTransferOut = cursor.getInt(cursor.getColumnIndex("allTransferOut"));
        }
        cursor.close();
        db.close();
        return allTransferOut;
    }

    /**
     * Overwrites the transfersOut value. Adding to it means reading with getTransferOut and then
     * calling this, and no transaction spans those two calls.
     */
    public void setTransferOut(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TRANSFEROUT, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Stores a double into the DOUBLE column. getAllTransferOut reads it back through getInt.
     */
    public void setAllTransferOut(double value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ALLTRANSFEROUT, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes only the amount. topTransferOut_id has its own setter, so callers keep the pair
     * consistent by calling both.
     */
    public void setTopTransferOut(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFEROUT, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Writes the id that goes with topTransferOut, in its own transaction separate from the
     * amount.
     */
    public void setTopTransferOut_id(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFEROUT_ID, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }



    /**
     * Returns the stored topTransferIn amount, or 0 when the id has no row.
     */
    public int getTopTransferIn(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int topTransferIn = 0;

        while (cursor.moveToNext()) {
            topTransferIn = cursor.getInt(cursor.getColumnIndex("topTransferIn"));
        }
        cursor.close();
        db.close();
        return topTransferIn;
    }


    /**
     * Reads the transfersIn column and returns 0 when the id has no row.
     */
    public int getTransferIn(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int transferIn = 0;

        while (cursor.moveToNext()) {
            transferIn = cursor.getInt(cursor.getColumnIndex("transfersIn"));
        }
        cursor.close();
        db.close();
        return transferIn;
    }


    /**
     * Reads the DOUBLE allTransferIn column through getInt, so any fraction is lost; for example,
     * 7.75 returns 7.
     */
    public int getAllTransferIn(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int allTransferIn = 0;

        while (cursor.moveToNext()) {
            allTransferIn = cursor.getInt(cursor.getColumnIndex("allTransferIn"));
        }
        cursor.close();
        db.close();
        return allTransferIn;
    }


    /**
     * Returns the TV contract seasons left, or 0 when the id has no row, which is
     * indistinguishable from a contract with no seasons left.
     */
    public int getSeasonsTVLeft(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int numSeasonsTVLeft = 0;

        while (cursor.moveToNext()) {
            numSeasonsTVLeft = cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_tvRights"));
        }
        cursor.close();
        db.close();
        return numSeasonsTVLeft;
    }


    /**
     * Returns the sponsorship seasons left, or 0 when the id has no row.
     */
    public int getSeasonsSponsorLeft(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int numSeasonsSponsorLeft = 0;

        while (cursor.moveToNext()) {
            numSeasonsSponsorLeft = cursor.getInt(cursor.getColumnIndex("numSeasonsLeft_sponsorship"));
        }
        cursor.close();
        db.close();
        return numSeasonsSponsorLeft;
    }

    /**
     * Overwrites transfersIn with an absolute value, so an increment is a read with getTransferIn
     * followed by this write.
     */
    public void setTransferIn(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TRANSFERIN, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Stores the double total into the DOUBLE allTransferIn column, which getAllTransferIn returns
     * truncated to an int.
     */
    public void setAllTransferIn(double value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ALLTRANSFERIN, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes only the topTransferIn amount; its id is written separately by setTopTransferIn_id.
     */
    public void setTopTransferIn(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFERIN, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Writes the id that goes with topTransferIn, in its own transaction.
     */
    public void setTopTransferIn_id(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFERIN_ID, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Stores the flag for one team through the Boolean overload of put. The Team readers turn it
     * back into a boolean by testing getInt greater than zero.
     */
    public void setIsCPU(boolean value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ISCPU, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Overwrites injectionWeek for one team. The per-match batch update also writes this column,
     * so whichever write runs last wins.
     */
    public void setInjectionWeek(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_INJECTION_WEEK, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Overwrites injectionYear for one team; no batch update in this class writes this column.
     */
    public void setInjectionYear(int value, int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_INJECTION_YEAR, value);

        db.beginTransaction();
        db.update(TABLE_TEAM, values, KEY_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Returns the stored injection week, or 0 when the id has no row.
     */
    public int getInjectionWeek(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int injectionWeek = 0;

        while (cursor.moveToNext()) {
            injectionWeek = cursor.getInt(cursor.getColumnIndex("injectionWeek"));
        }
        cursor.close();
        db.close();
        return injectionWeek;
    }

    /**
     * Returns the stored injection year, or 0 when the id has no row.
     */
    public int getInjectionYear(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM team WHERE id = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int injectionYear = 0;

        while (cursor.moveToNext()) {
            injectionYear = cursor.getInt(cursor.getColumnIndex("injectionYear"));
        }
        cursor.close();
        db.close();
        return injectionYear;
    }

}
