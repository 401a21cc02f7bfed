/*
 * Holds pending transfer offers in a SQLite database of its own, one row per offer with the player
 * id, buying team id, offer amount and selling team id. Rows come in through addTransfer or the
 * batch add, updateProposal changes offer amounts, and deleteAll empties the table. The read
 * methods either rebuild TransferCentre objects from the rows or reduce them to distinct player
 * ids, a row count, a maximum or a sum. Two team queries count only offers above 1000, so smaller
 * amounts stay stored but are left out of those figures.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_transferCentre extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop the table, losing every pending offer.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_transferCentre_db";
    private static final String TABLE_TRANSFERCENTRE = "transferCentre";
    private static final String KEY_ID_PLAYER = "id_player";
    private static final String KEY_ID_TEAM_BUYER = "id_team_buyer";
    private static final String KEY_ID_TEAM_SELLER = "id_team_seller";
    private static final String KEY_OFFERVALUE = "offerValue";


    public SQLHandler_transferCentre(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key and no uniqueness, so one team can hold several rows for the same player;
        // updateProposal and the DISTINCT queries below depend on that shape.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_TRANSFERCENTRE
                + "(" + KEY_ID_PLAYER + " INTEGER," + KEY_ID_TEAM_BUYER + " INTEGER," +  KEY_OFFERVALUE + " INTEGER," + KEY_ID_TEAM_SELLER + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates the table, so all stored offers are lost on a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSFERCENTRE);

        onCreate(db);
    }
    //Получить общее количество переводов
    public int getTransfersCount() {
        // Counts every offer row, so one player with three bids counts three.
        String countQuery = "SELECT * FROM " + TABLE_TRANSFERCENTRE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count=cursor.getCount();
        cursor.close();

        return count;
    }


    /**
     * Deletes every offer row for every player and team.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TRANSFERCENTRE, null, null);

    }

    /**
     * Parameter order is player, buyer, amount, seller, which matches the column order in onCreate
     * but not the TransferCentre constructor's order.
     */
    public void addTransfer(int id_player, int id_team_buyer, int offerValue, int id_team_seller ) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER, id_player);
        values.put(KEY_ID_TEAM_BUYER, id_team_buyer);
        values.put(KEY_OFFERVALUE, offerValue);
        values.put(KEY_ID_TEAM_SELLER, id_team_seller);
        db.insert(TABLE_TRANSFERCENTRE, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void add(ArrayList<TransferCentre>  arr) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused: each pass overwrites all four keys before inserting, so
        // every row gets the current item's values. The inserts share one transaction that is
        // committed once, after the loop.
        ContentValues values = new ContentValues();
        for(int i=0;i<arr.size();i++) {
            values.put(KEY_ID_PLAYER, arr.get(i).getId_player());
            values.put(KEY_ID_TEAM_BUYER, arr.get(i).getId_team_buyer());
            values.put(KEY_OFFERVALUE, arr.get(i).getofferValue());
            values.put(KEY_ID_TEAM_SELLER, arr.get(i).getId_team_seller());
            db.insert(TABLE_TRANSFERCENTRE, null, values);
        }
        // An empty list still opens and commits a transaction, inserting nothing.
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    //конструктор списка переводов[i]
    public ArrayList < TransferCentre > getAllTransfers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList < TransferCentre > arr = new ArrayList <>();
        Cursor cursor = database.rawQuery("select * from transferCentre", null);
        while (cursor.moveToNext()) {
            // The TransferCentre constructor takes the seller id second and the buyer id fourth,
            // the reverse of addTransfer's parameters; keep this mapping when changing either
            // side.
            TransferCentre c = new TransferCentre(cursor.getInt(cursor.getColumnIndex("id_player")),cursor.getInt(cursor.getColumnIndex("id_team_seller")),cursor.getInt(cursor.getColumnIndex("offerValue")),cursor.getInt(cursor.getColumnIndex("id_team_buyer")));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }

    //Конструктор списка переводов[i] с одноименным играком id_player
    public ArrayList < TransferCentre > getTransfersById(int id_player) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList < TransferCentre > arr = new ArrayList <>();
        // The id is an int joined into the SQL text, so it needs no quoting; the result has one
        // TransferCentre per offer on that player, in no set order.
        Cursor cursor = database.rawQuery("select * from transferCentre WHERE id_player = "+id_player, null);
        while (cursor.moveToNext()) {
            TransferCentre c = new TransferCentre(cursor.getInt(cursor.getColumnIndex("id_player")),cursor.getInt(cursor.getColumnIndex("id_team_seller")),cursor.getInt(cursor.getColumnIndex("offerValue")),cursor.getInt(cursor.getColumnIndex("id_team_buyer")));
            arr.add(c);
        }
        cursor.close();
        return arr;
    }


    public void updateProposal( int playerId, int teamId,int amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_OFFERVALUE, amount);
        // Changes offerValue on every row for this player and buying team, so repeated offers by
        // one team all take the new amount. If no row matches, nothing is inserted, so a first
        // offer has to go through addTransfer.
        db.update(TABLE_TRANSFERCENTRE, values, "id_player = "+playerId+" and id_team_buyer = "+teamId, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //Получить максимальное предложение из таблицы transferCentre с одноименным id_player
    public int getMaxTransfersById(int id_player){
        int v=0;
        SQLiteDatabase database = this.getReadableDatabase();
        // An aggregate without GROUP BY returns exactly one row, so the loop runs once, and the
        // alias price names the column read back. Example: offers of 500 and 1200 on player 9 give
        // 1200.
        Cursor cursor = database.rawQuery("select MAX(offerValue) as price from transferCentre WHERE id_player = "+id_player, null);
        while (cursor.moveToNext()) {
            v=cursor.getInt(cursor.getColumnIndex("price"));
        }
        cursor.close();
        return v;
    }



    //конструктор списка переводов[i] с уникальными по playerId [id_player, id_team_seller]
    public ArrayList < TransferCentre > getAllUniqueTransfers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList < TransferCentre > arr = new ArrayList <>();
        // DISTINCT over the pair keeps one row per player and seller, however many buyers bid.
        // Offer and buyer are not selected, so each object carries 0 in both of those positions.
        Cursor cursor = database.rawQuery("select DISTINCT id_player, id_team_seller from transferCentre", null);
        while (cursor.moveToNext()) {
            TransferCentre c = new TransferCentre(cursor.getInt(cursor.getColumnIndex("id_player")), cursor.getInt(cursor.getColumnIndex("id_team_seller")),0,0);
            arr.add(c);
        }
        cursor.close();
        return arr;
    }


    //Получить массив всех уникальных id_player
    public ArrayList<Integer> getIDsOffers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Integer> arr = new ArrayList<>();
        // One id per player that has at least one offer row, whatever the buyer or seller.
        Cursor cursor = database.rawQuery("select DISTINCT id_player from transferCentre", null);
        while (cursor.moveToNext()) {
            arr.add(cursor.getInt(cursor.getColumnIndex("id_player")));
        }
        cursor.close();
        return arr;
    }

    //Получить массив всех выставленных на продажу id_player одноименной
    public ArrayList<Integer> getUserPlayersSellingIds(int team_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Integer> arr = new ArrayList<>();
        // Distinct players with at least one row naming team_id as seller; a player with several
        // bids appears once.
        Cursor cursor = database.rawQuery("select DISTINCT id_player from transferCentre WHERE id_team_seller = "+team_id, null);
        while (cursor.moveToNext()) {
            arr.add(cursor.getInt(cursor.getColumnIndex("id_player")));
        }
        cursor.close();
        return arr;
    }


    //Получить массив id_player, предложения по которым подавала одноименная
    public ArrayList<Integer> getPlayersBuyingIds(int team_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Integer> arr = new ArrayList<>();
        // Distinct players on which team_id has placed at least one offer, of any amount.
        Cursor cursor = database.rawQuery("select DISTINCT id_player from transferCentre WHERE id_team_buyer = "+team_id, null);
        while (cursor.moveToNext()) {
            arr.add(cursor.getInt(cursor.getColumnIndex("id_player")));
        }
        cursor.close();
        return arr;
    }

    //получить массив уникальных id_player с искомым id_team_buyer
    public ArrayList<Integer> getTeamTransfersIdsWithUserOffers(int id_team_buyer) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Integer> arr = new ArrayList<>();
        // Runs the same query as getPlayersBuyingIds, so both return the same ids for the same
        // team.
        Cursor cursor = database.rawQuery("select DISTINCT id_player from transferCentre WHERE id_team_buyer = "+id_team_buyer, null);
        while (cursor.moveToNext()) {
            arr.add(cursor.getInt(cursor.getColumnIndex("id_player")));
        }
        cursor.close();
        return arr;
    }


    public int getNumPlayersWithOfferByTeam(int id_team_buyer) {
        // DISTINCT before counting makes several offers on one player count once, and only offers
        // strictly above 1000 qualify. Example: team 3 offering 800 on player 5 and 2000 and 3000
        // on player 7 gives 1.
        String countQuery = "select DISTINCT id_player from transferCentre WHERE id_team_buyer = "+id_team_buyer+" AND offerValue > 1000";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }

    //получить сумму всех предложений о покупке больше 1000, сделанных одноименной командой
    public int getMoneyInvestedOnMarketById(int id_team_buyer) {
        int m=0;
        SQLiteDatabase database = this.getReadableDatabase();
        // Sums every qualifying offer row rather than one per player, so the same example gives
        // 2000 + 3000 = 5000; the 800 is left out by the > 1000 filter.
        Cursor cursor = database.rawQuery("select SUM( offerValue) as money from transferCentre WHERE id_team_buyer = "+id_team_buyer+" AND offerValue > 1000", null);
        while (cursor.moveToNext()) {
            m= cursor.getInt(cursor.getColumnIndex("money"));
        }
        cursor.close();
        return m;
    }


}
