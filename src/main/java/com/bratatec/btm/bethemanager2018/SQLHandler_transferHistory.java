/*
 * Records completed transfers in a SQLite database of their own: the season, week, selling team
 * (oldTeamID), buying team (newTeamID), player value, transfer value and player id. It reads them
 * back as TransferHistory objects or as per-team season totals. Rows are only appended, one at a
 * time through addTransfer or in a batch through add, and deleteAll removes them all; no method
 * edits a stored row. The listing methods filter by season, by player, or by season together with
 * the buying or selling team. The totals methods sum playerValue or count rows for one team in one
 * season.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_transferHistory extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop the table, erasing the whole transfer history.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * A file separate from the transferCentre database, so history rows and pending offers are
     * never queried together in one statement.
     */
    private static final String DATABASE_NAME = "SQLHandler_transferHistory_db";
    private static final String TABLE_TRANSFERHISTORY = "transferHistory";
    private static final String KEY_SEASON = "season";
    private static final String KEY_WEEK = "week";
    private static final String KEY_OLDTEAMID = "oldTeamID";
    private static final String KEY_NEWTEAMID = "newTeamID";
    private static final String KEY_PLAYERVALUE = "playerValue";
    private static final String KEY_TRANSFERVALUE = "transferValue";
    private static final String KEY_PLAYERID = "playerID";


    public SQLHandler_transferHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Seven INTEGER columns with no key, so recording the same transfer twice leaves two
        // identical rows, and both count in the totals.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_TRANSFERHISTORY
                + "(" + KEY_SEASON + " INTEGER," + KEY_WEEK + " INTEGER," + KEY_OLDTEAMID + " INTEGER," + KEY_NEWTEAMID + " INTEGER," + KEY_PLAYERVALUE + " INTEGER,"  + KEY_TRANSFERVALUE + " INTEGER,"  + KEY_PLAYERID + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the history and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSFERHISTORY);

        onCreate(db);
    }


    /**
     * Counts every stored transfer by fetching all rows and reading the cursor size.
     */
    public int getCount() {
        String countQuery = "SELECT * FROM " + TABLE_TRANSFERHISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Deletes every history row for all seasons.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TRANSFERHISTORY, null, null);
    }

    /**
     * Parameters follow the column order, with playerID last; the listing methods pass it to
     * TransferHistory in third place instead.
     */
    public void addTransfer(int season, int week, int oldTeamID, int newTeamID, int playerValue, int transferValue, int playerID ) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_SEASON, season);
        values.put(KEY_WEEK, week);
        values.put(KEY_OLDTEAMID, oldTeamID);
        values.put(KEY_NEWTEAMID, newTeamID);
        values.put(KEY_PLAYERVALUE, playerValue);
        values.put(KEY_TRANSFERVALUE, transferValue);
        values.put(KEY_PLAYERID, playerID);
        db.insert(TABLE_TRANSFERHISTORY, null, values);
        // Marking success is what lets endTransaction commit the insert instead of rolling it
        // back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Reuses one ContentValues and overwrites all seven keys on each pass before inserting; all
     * rows commit together in one transaction after the loop.
     */
    public void add(ArrayList<TransferHistory>  arr) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for(int i=0;i<arr.size();i++) {
            values.put(KEY_SEASON, arr.get(i).getSeason());
            values.put(KEY_WEEK, arr.get(i).getWeek());
            values.put(KEY_OLDTEAMID, arr.get(i).getOldTeamID());
            values.put(KEY_NEWTEAMID, arr.get(i).getNewTeamID());
            values.put(KEY_PLAYERVALUE, arr.get(i).getPlayerValue());
            values.put(KEY_TRANSFERVALUE, arr.get(i).getTransferValue());
            values.put(KEY_PLAYERID, arr.get(i).getPlayerID());
            db.insert(TABLE_TRANSFERHISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    //конструктор списка ВСЕХ переводов[i]
    public ArrayList<TransferHistory> getAllTransfers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferHistory> arr = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from transferHistory", null);
        while (cursor.moveToNext()) {
            // TransferHistory takes playerID third, after season and week, while the table and
            // addTransfer put it last; every listing method below repeats this argument order.
            TransferHistory c = new TransferHistory(cursor.getInt(cursor.getColumnIndex("season")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("playerID")), cursor.getInt(cursor.getColumnIndex("oldTeamID")), cursor.getInt(cursor.getColumnIndex("newTeamID")), cursor.getInt(cursor.getColumnIndex("playerValue")),cursor.getInt(cursor.getColumnIndex("transferValue")));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }

    //конструктор списка ВСЕХ переводов[i] с season=S
    public ArrayList<TransferHistory> getAllTransfersSeason(int season) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferHistory> arr = new ArrayList<>();
        // Every transfer in the given season, whichever team bought or sold.
        Cursor cursor = database.rawQuery("select * from transferHistory WHERE season = " + season, null);
        while (cursor.moveToNext()) {
            TransferHistory c = new TransferHistory(cursor.getInt(cursor.getColumnIndex("season")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("playerID")), cursor.getInt(cursor.getColumnIndex("oldTeamID")), cursor.getInt(cursor.getColumnIndex("newTeamID")), cursor.getInt(cursor.getColumnIndex("playerValue")),cursor.getInt(cursor.getColumnIndex("transferValue")));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }

    //конструктор списка ВСЕХ переводов[i] с одноименным  PlayerID=P
    public ArrayList<TransferHistory> getAllTransfersByPlayer(int playerID) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferHistory> arr = new ArrayList<>();
        // One player's full history across seasons, in no set order; empty if the player never
        // moved.
        Cursor cursor = database.rawQuery("select * from transferHistory WHERE playerID = " + playerID, null);
        while (cursor.moveToNext()) {
            TransferHistory c = new TransferHistory(cursor.getInt(cursor.getColumnIndex("season")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("playerID")), cursor.getInt(cursor.getColumnIndex("oldTeamID")), cursor.getInt(cursor.getColumnIndex("newTeamID")), cursor.getInt(cursor.getColumnIndex("playerValue")),cursor.getInt(cursor.getColumnIndex("transferValue")));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }

    //Получить список покупок с season=S и newTeamID=T
    public ArrayList<TransferHistory> getAllTransfersArrivalsByTeamSeason(int team, int season) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferHistory> arr = new ArrayList<>();
        // Arrivals are rows where team is the buyer (newTeamID); note the parameters come team
        // first, season second.
        Cursor cursor = database.rawQuery("select * from transferHistory WHERE season = " + season + " AND newTeamID = " + team, null);
        while (cursor.moveToNext()) {
            TransferHistory c = new TransferHistory(cursor.getInt(cursor.getColumnIndex("season")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("playerID")), cursor.getInt(cursor.getColumnIndex("oldTeamID")), cursor.getInt(cursor.getColumnIndex("newTeamID")), cursor.getInt(cursor.getColumnIndex("playerValue")),cursor.getInt(cursor.getColumnIndex("transferValue")));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }
    //Получить список продаж с season=S и oldTeamID=T
    public ArrayList<TransferHistory> getAllTransfersDeparturesByTeamSeason(int team, int season) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferHistory> arr = new ArrayList<>();
        // Departures are rows where team is the seller (oldTeamID), with the same team-then-season
        // parameter order.
        Cursor cursor = database.rawQuery("select * from transferHistory WHERE season = " + season + " AND oldTeamID = " + team, null);
        while (cursor.moveToNext()) {
            TransferHistory c = new TransferHistory(cursor.getInt(cursor.getColumnIndex("season")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("playerID")), cursor.getInt(cursor.getColumnIndex("oldTeamID")), cursor.getInt(cursor.getColumnIndex("newTeamID")), cursor.getInt(cursor.getColumnIndex("playerValue")),cursor.getInt(cursor.getColumnIndex("transferValue")));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }

    //Получить сумма продаж с season=S и oldTeamID=T
    public int getTotalValueSold(int oldTeamID, int season) {
        int v = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        // Sums playerValue, not transferValue, over the team's sales in the season; the aggregate
        // returns a single row, read as column 0. Example: two sales with player values 4000 and
        // 6000 give 10000.
        Cursor cursor = database.rawQuery("select SUM(playerValue) from transferHistory WHERE oldTeamID = " + oldTeamID + " AND season = " + season, null);
        while (cursor.moveToNext()) {
            v = cursor.getInt(0);
        }
        cursor.close();
        return v;
    }
    //Получить количество продаж с season=S и oldTeamID=T
    public int getNumSold(int oldTeamID, int season) {
        int v = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        // COUNT(playerID) counts rows with a non-null playerID, so two recorded sales of the team
        // in that season give 2, even if both were the same player.
        Cursor cursor = database.rawQuery("select COUNT(playerID) from transferHistory WHERE oldTeamID = " + oldTeamID + " AND season = " + season, null);
        while (cursor.moveToNext()) {
            v = cursor.getInt(0);
        }
        cursor.close();
        return v;
    }



    //Получить сумма покупок с season=S и newTeamID=T
    public int getTotalValueBought(int newTeamID, int season) {
        int v=0;
        SQLiteDatabase database = this.getReadableDatabase();
        // Mirrors getTotalValueSold but matches the buyer; it also sums playerValue rather than
        // the fee paid.
        Cursor cursor = database.rawQuery("select SUM(playerValue) from transferHistory WHERE newTeamID = "+newTeamID+" AND season = "+season, null);
        while (cursor.moveToNext()) {
            v=cursor.getInt(0);
        }
        cursor.close();
        return v;
    }
    //Получить количество покупок с season=S и newTeamID=T
    public int getNumBought(int newTeamID, int season) {
        int v=0;
        SQLiteDatabase database = this.getReadableDatabase();
        // Number of arrival rows for the team in the season, one aggregate row read as column 0.
        Cursor cursor = database.rawQuery("select COUNT(playerID) from transferHistory WHERE newTeamID = "+newTeamID+" AND season = "+season, null);
        while (cursor.moveToNext()) {
            v=cursor.getInt(0);
        }
        cursor.close();
        return v;
    }



}
