/*
 * Saves each team's league, finance and transfer state into one SQLite table and loads it back,
 * with every row tagged by an id_savegame column so several save slots share the table. Writing
 * goes through addTeams, which wipes the slot's rows with deleteSave and then bulk-inserts the
 * given list with add inside one transaction. Reading goes through getAllTeamData, which rebuilds
 * Team objects for one slot. The column-name constants tie onCreate, add and getAllTeamData
 * together, so a new field must be added in all three places. Each method except addTeams opens
 * its own database handle and closes it before returning; addTeams relies on its two callees doing
 * so.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_teams extends SQLiteOpenHelper{

    /**
     * One table holds the team rows of every save slot at once; rows of different saves are told
     * apart only by id_savegame.
     */
    private static final String TABLE_TEAM_SAVE = "team_save";

    /**
     * Database file name handed to SQLiteOpenHelper; the file is created, and onCreate run, on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    private static final String DATABASE_NAME = "SQLHandler_team_save_db";
    /**
     * Raising this number makes the helper call onUpgrade on the next open, which here empties the
     * table of every saved team.
     */
    private static final int DATABASE_VERSION = 1;

    // Columns
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COLORPRINCIPAL = "colorPrincipal";
    private static final String KEY_COLORSECUNDARY = "colorSecundary";
    private static final String KEY_RANK = "rank";
    private static final String KEY_PLACE = "place";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSSCORED = "goalScored";
    private static final String KEY_GOALSCONCEDED = "goalConceded";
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
     * isCPU and isCup are declared TEXT but are written from booleans, which ContentValues binds
     * as 1 or 0; getAllTeamData reads them back with getInt and treats anything above 0 as true,
     * so true is stored as 1, read as 1, and 1 > 0 gives true again.
     */
    private static final String KEY_ISCPU = "isCPU";
    private static final String KEY_ISCUP = "isCup";
    private static final String KEY_CASH = "cash";
    private static final String KEY_INJECTION_WEEK = "injectionWeek";
    private static final String KEY_INJECTION_YEAR = "injectionYear";
    private static final String KEY_MERCHADISINGWEEK = "merchadisingWeek";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_TVRIGHTSWEEK = "tvRightsWeek";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    private static final String KEY_SPONSORWEEK = "sponsorWeek";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_BILHETEIRAWEEK = "bilheteiraWeek";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    private static final String KEY_TRANSFERIN = "transfersIn";
    private static final String KEY_TRANSFEROUT = "transfersOut";
    private static final String KEY_SALARIESWEEK = "salariesWeek";
    private static final String KEY_SALARIESYEAR = "salariesYear";
    private static final String KEY_TOPTRANSFERIN = "topTransferIn";
    private static final String KEY_TOPTRANSFEROUT = "topTransferOut";
    private static final String KEY_TOPTRANSFERIN_ID = "topTransferIn_id";
    private static final String KEY_TOPTRANSFEROUT_ID = "topTransferOut_id";
    /**
     * With allTransferOut, the only columns typed DOUBLE; they are read back with getDouble, while
     * every other numeric column is read with getInt.
     */
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_ID_SPONSORSHIP = "id_sponsorship";
    private static final String KEY_ID_TVRIGHTS = "id_tvRights";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP = "numSeasonsLeft_sponsorship";
    private static final String KEY_NUMSEASONSLEFT_TVRIGHTS = "numSeasonsLeft_tvRights";
    private static final String KEY_TEAMVALUE = "teamValue";
    private static final String KEY_SALARIES = "teamSalaries";
    private static final String KEY_BADGE = "badge";
    /**
     * Save-slot number put on every row by add. getAllTeamData and deleteSave filter by it, while
     * getTeamsCount, deleteAll and getTeamNameByID look across all slots.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";


    /**
     * Only registers the file name and version; the file and table are created lazily on the first
     * database access, not here.
     */
    public SQLHandler_save_teams(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called by SQLiteOpenHelper once, when the database file does not yet exist. The table has no
     * primary key or constraints, so the same team id can appear once per save slot. Inserting a
     * slot twice without deleting it first leaves duplicate rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String CREATE_TEAM_TABLE = "CREATE TABLE " + TABLE_TEAM_SAVE + "("
                + KEY_ID + " INTEGER,"
                + KEY_NAME + " TEXT,"
                + KEY_COLORPRINCIPAL + " TEXT,"
                + KEY_COLORSECUNDARY + " TEXT,"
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
                + KEY_BADGE + " TEXT,"
                + KEY_ID_SAVEGAME + " INTEGER" + ")";
        db.execSQL(CREATE_TEAM_TABLE);
    }

    /**
     * Ignores both version numbers and rebuilds the table empty, so every stored save of teams is
     * lost on any version change. The DROP must come before onCreate because its CREATE TABLE has
     * no IF NOT EXISTS and would fail on an existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1)
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM_SAVE);
        onCreate(db);
    }

    /**
     * Counts rows across all save slots, not one, by running an unfiltered SELECT and taking the
     * cursor's row count; an empty table gives 0.
     */
    public int getTeamsCount()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TEAM_SAVE, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Passing null as the where clause deletes every row of every save slot.
     */
    void deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEAM_SAVE, null, null);
        db.close();
    }

    /**
     * Rebuilds the Team list for one save slot, one Team per matching row, in the order SQLite
     * returns them; a slot with no rows gives an empty list because moveToNext is false at once.
     */
    public ArrayList<Team> getAllTeamData(int id_savegame)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Team> teamDataArrayList = new ArrayList<Team>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_TEAM_SAVE + " where " + KEY_ID_SAVEGAME + " = " + id_savegame, null);
        while (cursor.moveToNext())
        {
            // Team's constructor is positional and its argument order differs from the column
            // order: cash comes right after rank, sponsorWeek and sponsorYear after teamValue, and
            // the injection fields last. Each value must therefore stay in its slot here whenever
            // Team's constructor changes.
            Team teamData = new Team(cursor.getInt(cursor.getColumnIndex(KEY_ID)),                   //id
                        cursor.getString(cursor.getColumnIndex(KEY_NAME)),                          //name
                        cursor.getString(cursor.getColumnIndex(KEY_COLORPRINCIPAL)),                //colorPrincipal
                        cursor.getString(cursor.getColumnIndex(KEY_COLORSECUNDARY)),                //colorSecundary
                        cursor.getInt(cursor.getColumnIndex(KEY_RANK)),                             //rank
                        cursor.getInt(cursor.getColumnIndex(KEY_CASH)),                             //Cash
                        cursor.getInt(cursor.getColumnIndex(KEY_PLACE)),                            //place
                        cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),                         // division
                        cursor.getInt(cursor.getColumnIndex(KEY_GOALSSCORED)),                      // goalScored
                        cursor.getInt(cursor.getColumnIndex(KEY_GOALSCONCEDED)),                    // goalConceded
                        cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)),                // championship_1div
                        cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),                // championship_2div
                        cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)),                // championship_3div
                        cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),                // championship_4div
                        cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)),                // championship_5div
                        cursor.getInt(cursor.getColumnIndex(KEY_CUPS)),                             // cups
                        cursor.getInt(cursor.getColumnIndex(KEY_POINTS)),                           // points
                        cursor.getInt(cursor.getColumnIndex(KEY_WINS)),                             // wins
                        cursor.getInt(cursor.getColumnIndex(KEY_DRAWS)),                            // draws
                        cursor.getInt(cursor.getColumnIndex(KEY_LOSSES)),                           // losses
                        cursor.getInt(cursor.getColumnIndex(KEY_ISCPU)) > 0,                        // isCPU
                        cursor.getInt(cursor.getColumnIndex(KEY_ISCUP)) > 0,                        // isCup
                        cursor.getInt(cursor.getColumnIndex(KEY_MERCHADISINGWEEK)),                 // merchadisingWeek
                        cursor.getInt(cursor.getColumnIndex(KEY_MERCHADISINGYEAR)),                 // merchadisingYear
                        cursor.getInt(cursor.getColumnIndex(KEY_TVRIGHTSWEEK)),                     // tvRightsWeek
                        cursor.getInt(cursor.getColumnIndex(KEY_TVRIGHTSYEAR)),                     // tvRightsYear
                        cursor.getInt(cursor.getColumnIndex(KEY_BILHETEIRAWEEK)),                   // bilheteiraWeek
                        cursor.getInt(cursor.getColumnIndex(KEY_BILHETEIRAYEAR)),                   // bilheteiraYear
                        cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERIN)),                       // transfersIn
                        cursor.getInt(cursor.getColumnIndex(KEY_TRANSFEROUT)),                      // transfersOut
                        cursor.getInt(cursor.getColumnIndex(KEY_SALARIESWEEK)),                     // salariesWeek
                        cursor.getInt(cursor.getColumnIndex(KEY_SALARIESYEAR)),                     // salariesYear
                        cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFERIN)),                    // topTransferIn
                        cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFERIN_ID)),                 // topTransferIn_id
                        cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFEROUT)),                   // topTransferOut
                        cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),                // topTransferOut_id
                        cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFERIN)),                 // allTransferIn
                        cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFEROUT)),                // allTransferOut
                        cursor.getInt(cursor.getColumnIndex(KEY_ID_SPONSORSHIP)),                   // id_sponsorship
                        cursor.getInt(cursor.getColumnIndex(KEY_ID_TVRIGHTS)),                      // id_tvRights
                        cursor.getInt(cursor.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP)),       // numSeasonsLeft_sponsorship
                        cursor.getInt(cursor.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),          // numSeasonsLeft_tvRights
                        cursor.getInt(cursor.getColumnIndex(KEY_TEAMVALUE)),                        // teamValue
                        cursor.getInt(cursor.getColumnIndex(KEY_SPONSORWEEK)),                      // sponsorWeek
                        cursor.getInt(cursor.getColumnIndex(KEY_SPONSORYEAR)),                      // sponsorYear
                        cursor.getString(cursor.getColumnIndex(KEY_BADGE)),                         // badge
                        cursor.getInt(cursor.getColumnIndex(KEY_INJECTION_WEEK)),                   // injectionWeek
                        cursor.getInt(cursor.getColumnIndex(KEY_INJECTION_YEAR)));                  // injectionYear
            teamDataArrayList.add(teamData);
        }
        // The cursor is closed before the database, and the returned list holds only plain Team
        // objects with no link to either.
        cursor.close();
        db.close();
        return teamDataArrayList;
    }



    /**
     * Looks the id up across every save slot. When several rows match, each pass overwrites
     * result, so the name from the last row returned wins; with no match the empty string is
     * returned. For example, id 7 stored in slots 1 and 2 yields the name from whichever of the
     * two rows SQLite returns last.
     */
    public String getTeamNameByID(int id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String result = "";
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TEAM_SAVE + " WHERE " + KEY_ID + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Removes only the rows tagged with this slot. The id is passed as a bound string such as "3",
     * which SQLite compares against the INTEGER column using that column's numeric affinity, so it
     * matches rows whose id_savegame is 3.
     */
    void deleteSave(int id_savegame)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_TEAM_SAVE, KEY_ID_SAVEGAME + " = ? " , new String [] {Integer.toString(id_savegame)});
        db.close();
    }

    /**
     * Replaces a slot's saved teams. The delete must come first because add only appends; without
     * it, saving 20 teams twice into slot 1 would leave 40 rows, and getAllTeamData would return
     * all of them.
     */
    public void addTeams(ArrayList<Team> teamDataArrayList, int id_savegame) {
        deleteSave(id_savegame);
        add(teamDataArrayList, id_savegame);
    }

    /**
     * Appends one row per team, tagged with id_savegame, without removing existing rows; an empty
     * list inserts nothing but still opens and commits an empty transaction.
     */
    public void add(ArrayList<Team> teamDataArrayList, int id_savegame)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts share one transaction, so they are committed together at endTransaction
        // rather than once per row.
        db.beginTransaction();
        // One ContentValues is reused for every row. This works only because each pass puts every
        // key again, overwriting the previous team's values; a key put in only some passes would
        // carry over into later rows.
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < teamDataArrayList.size(); i++)
        {
            contentValues.put(KEY_ID, teamDataArrayList.get(i).getId());
            contentValues.put(KEY_NAME, teamDataArrayList.get(i).getName());
            contentValues.put(KEY_COLORPRINCIPAL, teamDataArrayList.get(i).getColorPrincipal());
            contentValues.put(KEY_COLORSECUNDARY, teamDataArrayList.get(i).getColorSecundary());
            contentValues.put(KEY_PLACE, teamDataArrayList.get(i).getPlace());
            contentValues.put(KEY_RANK, teamDataArrayList.get(i).getRank());
            contentValues.put(KEY_DIVISION, teamDataArrayList.get(i).getDivision());
            contentValues.put(KEY_GOALSSCORED, teamDataArrayList.get(i).getGoalScored());
            contentValues.put(KEY_GOALSCONCEDED, teamDataArrayList.get(i).getGoalConceded());
            contentValues.put(KEY_CHAMPIONSHIP_1DIV, teamDataArrayList.get(i).getChampionship_1div());
            contentValues.put(KEY_CHAMPIONSHIP_2DIV, teamDataArrayList.get(i).getChampionship_2div());
            contentValues.put(KEY_CHAMPIONSHIP_3DIV, teamDataArrayList.get(i).getChampionship_3div());
            contentValues.put(KEY_CHAMPIONSHIP_4DIV, teamDataArrayList.get(i).getChampionship_4div());
            contentValues.put(KEY_CHAMPIONSHIP_5DIV, teamDataArrayList.get(i).getChampionship_5div());
            contentValues.put(KEY_CUPS, teamDataArrayList.get(i).getCups());
            contentValues.put(KEY_POINTS, teamDataArrayList.get(i).getPoints());
            contentValues.put(KEY_WINS, teamDataArrayList.get(i).getWins());
            contentValues.put(KEY_DRAWS, teamDataArrayList.get(i).getDraws());
            contentValues.put(KEY_LOSSES, teamDataArrayList.get(i).getLosses());
            contentValues.put(KEY_ISCPU, teamDataArrayList.get(i).isCPU);
            contentValues.put(KEY_ISCUP, teamDataArrayList.get(i).isCup());
            contentValues.put(KEY_CASH, teamDataArrayList.get(i).getCash());
            contentValues.put(KEY_INJECTION_WEEK, teamDataArrayList.get(i).getInjectionWeek());
            contentValues.put(KEY_INJECTION_YEAR, teamDataArrayList.get(i).getInjectionYear());
            contentValues.put(KEY_MERCHADISINGWEEK, teamDataArrayList.get(i).getMerchadisingWeek());
            contentValues.put(KEY_MERCHADISINGYEAR, teamDataArrayList.get(i).getMerchadisingYear());
            contentValues.put(KEY_SPONSORWEEK, teamDataArrayList.get(i).getSponsorWeek());
            contentValues.put(KEY_SPONSORYEAR, teamDataArrayList.get(i).getSponsorYear());
            contentValues.put(KEY_TVRIGHTSWEEK, teamDataArrayList.get(i).getTvRightsWeek());
            contentValues.put(KEY_TVRIGHTSYEAR, teamDataArrayList.get(i).getTvRightsYear());
            contentValues.put(KEY_BILHETEIRAWEEK, teamDataArrayList.get(i).getBilheteiraWeek());
            contentValues.put(KEY_BILHETEIRAYEAR, teamDataArrayList.get(i).getBilheteiraYear());
            contentValues.put(KEY_TRANSFERIN, teamDataArrayList.get(i).getTransfersIn());
            contentValues.put(KEY_TRANSFEROUT, teamDataArrayList.get(i).getTransfersOut());
            contentValues.put(KEY_SALARIESWEEK, teamDataArrayList.get(i).getSalariesWeek());
            contentValues.put(KEY_SALARIESYEAR, teamDataArrayList.get(i).getSalariesYear());
            contentValues.put(KEY_TOPTRANSFERIN, teamDataArrayList.get(i).getTopTransferIn());
            contentValues.put(KEY_TOPTRANSFEROUT, teamDataArrayList.get(i).getTopTransferOut());
            contentValues.put(KEY_TOPTRANSFERIN_ID, teamDataArrayList.get(i).getTopTransferIn_id());
            contentValues.put(KEY_TOPTRANSFEROUT_ID, teamDataArrayList.get(i).getTopTransferOut_id());
            contentValues.put(KEY_ALLTRANSFERIN, teamDataArrayList.get(i).getAllTransferIn());
            contentValues.put(KEY_ALLTRANSFEROUT, teamDataArrayList.get(i).getAllTransferOut());
            contentValues.put(KEY_ID_SPONSORSHIP, teamDataArrayList.get(i).getId_sponsorship());
            contentValues.put(KEY_ID_TVRIGHTS, teamDataArrayList.get(i).getId_tvRights());
            contentValues.put(KEY_NUMSEASONSLEFT_SPONSORSHIP, teamDataArrayList.get(i).getNumSeasonsLeft_sponsorship());
            contentValues.put(KEY_NUMSEASONSLEFT_TVRIGHTS, teamDataArrayList.get(i).getNumSeasonsLeft_tvRights());
            contentValues.put(KEY_TEAMVALUE, teamDataArrayList.get(i).getTeamValue());
            contentValues.put(KEY_SALARIES, teamDataArrayList.get(i).getTeamSalaries());
            contentValues.put(KEY_BADGE, teamDataArrayList.get(i).getBadge());
            // The slot id comes from the argument, not from the Team, so the same list can be
            // saved into any slot.
            contentValues.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_TEAM_SAVE, null, contentValues);
        }
        // Marks the transaction successful; without this call endTransaction would roll back every
        // insert made in the loop.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }
}
