/*
 * Stores transfer offer records (player id, buying team id, offer value, selling team id) in one
 * SQLite table shared by all save slots, with each row tagged by id_savegame. Rows are written
 * either one at a time by addTransfer or in bulk by add, and read back for one slot by
 * getAllTransfers. deleteSave clears one slot and deleteAll clears every slot. These methods leave
 * the database handle open after use.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_transferCentre extends SQLiteOpenHelper {

    private static final String TABLE_SAVE_TRANSFERCENTRE = "save_transferCentre";

    private static final String DATABASE_NAME = "SQLHandler_save_transferCentre_db";
    private static final int DATABASE_VERSION = 1;

    // Columns
    private static final String KEY_ID_PLAYER = "id_player";
    private static final String KEY_ID_TEAM_BUYER = "id_team_buyer";
    private static final String KEY_OFFERVALUE = "offerValue";
    private static final String KEY_ID_TEAM_SELLER = "id_team_seller";
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_transferCentre(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Any version change drops the table and recreates it empty, discarding the offers of every
     * slot.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1)
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TRANSFERCENTRE);
        onCreate(db);
    }

    /**
     * There is no primary key or uniqueness rule, so a player can have several offers, and saving
     * into one slot again appends duplicates unless deleteSave runs first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TRANSFER_TABLE = "CREATE TABLE " + TABLE_SAVE_TRANSFERCENTRE + "("
                + KEY_ID_PLAYER + " INTEGER,"
                + KEY_ID_TEAM_BUYER + " INTEGER,"
                + KEY_OFFERVALUE + " INTEGER,"
                + KEY_ID_TEAM_SELLER + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER"
                + ")";
        db.execSQL(CREATE_TRANSFER_TABLE);
    }

    /**
     * Counts the rows of all slots together; an empty table gives 0.
     */
    public int getTransfersCount()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT * FROM " + TABLE_SAVE_TRANSFERCENTRE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    void deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_TRANSFERCENTRE, null, null);
    }

    /**
     * Inserts one offer in its own transaction; setTransactionSuccessful before endTransaction
     * keeps the row instead of rolling it back.
     */
    public void addTransfer(int playerID, int teamBuyerID, int offerValue, int teamSellerID, int id_savegame)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID_PLAYER, playerID);
        contentValues.put(KEY_ID_TEAM_BUYER, teamBuyerID);
        contentValues.put(KEY_OFFERVALUE, offerValue);
        contentValues.put(KEY_ID_TEAM_SELLER, teamSellerID);
        contentValues.put(KEY_ID_SAVEGAME, id_savegame);
        db.insert(TABLE_SAVE_TRANSFERCENTRE, null, contentValues);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Appends every offer in the list for this slot inside one transaction, reusing one
     * ContentValues whose five keys are all overwritten on each pass; an empty list commits
     * nothing.
     */
    public void add(ArrayList<TransferCentre> transfers, int id_savegame)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        for (int n = 0; n < transfers.size(); n++)
        {
            contentValues.put(KEY_ID_PLAYER, transfers.get(n).getId_player());
            contentValues.put(KEY_ID_TEAM_BUYER, transfers.get(n).getId_team_buyer());
            contentValues.put(KEY_OFFERVALUE, transfers.get(n).getofferValue());
            contentValues.put(KEY_ID_TEAM_SELLER, transfers.get(n).getId_team_seller());
            contentValues.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_SAVE_TRANSFERCENTRE, null, contentValues);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the slot's offers as TransferCentre objects, or an empty list if there are none. The
     * constructor receives player, seller, offer value and buyer in that order, which differs from
     * the column order, so the two must change together.
     */
    public ArrayList<TransferCentre> getAllTransfers(int id_savegame)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<TransferCentre> transfers = new ArrayList<TransferCentre>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_SAVE_TRANSFERCENTRE + " where " + KEY_ID_SAVEGAME + " = " + id_savegame, null);
        while(cursor.moveToNext())
        {
            transfers.add(new TransferCentre(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_SELLER)),
                    cursor.getInt(cursor.getColumnIndex(KEY_OFFERVALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_BUYER))));
        }
        cursor.close();
        return transfers;
    }

    /**
     * Deletes only this slot's rows, matching the bound string against the INTEGER id_savegame
     * column.
     */
    void deleteSave(int id_savegame)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_SAVE_TRANSFERCENTRE, KEY_ID_SAVEGAME + " = ? " , new String [] {Integer.toString(id_savegame)});
    }

}
