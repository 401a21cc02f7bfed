/*
 * Stores contract rows in one SQLite table of its own database and rebuilds them as Contract
 * objects. Each row holds a type id, a contract id, five double values division1 to division5 and
 * an integer divisionOffer. addContracts writes a whole list in one transaction, and the read
 * methods filter by type, by type plus divisionOffer, or by type plus contract id. Because
 * onUpgrade drops and recreates the table, raising DATABASE_VERSION discards every stored row.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_contracts extends SQLiteOpenHelper {

    /**
     * Changing this number makes the helper run onUpgrade on the next open, which drops the
     * contracts table together with its data.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_contracts_db";
	private static final String TABLE_CONTRACTS = "contracts";

    //Column Names
    private static final String KEY_ID_TYPE = "id_type";
    private static final String KEY_ID_CONTRACT = "id_contract";
    private static final String KEY_DIVISION1 = "division1";
    private static final String KEY_DIVISION2 = "division2";
    private static final String KEY_DIVISION3 = "division3";
    private static final String KEY_DIVISION4 = "division4";
    private static final String KEY_DIVISION5 = "division5";
    private static final String KEY_DIVISIONOFFER = "divisionOffer";

    public SQLHandler_contracts(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    //Database Creation Handler
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so inserting the same list twice
        // leaves duplicate rows, and the single-result getters then keep whichever matching row
        // the cursor yields last.
        db.execSQL("CREATE TABLE " + TABLE_CONTRACTS + "(" +
                KEY_ID_TYPE + " INTEGER," +
                KEY_ID_CONTRACT + " INTEGER," +
                KEY_DIVISION1 + " DOUBLE," +
                KEY_DIVISION2 + " DOUBLE," +
                KEY_DIVISION3 + " DOUBLE," +
                KEY_DIVISION4 + " DOUBLE," +
                KEY_DIVISION5 + " DOUBLE," +
                KEY_DIVISIONOFFER + " INTEGER)");
    }

    //Database Upgrade Handler
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop contracts table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACTS);

        // Create tables again
        onCreate(db);
    }

    //Function to count rows in "contracts" table
    public int getContractsCount() {
        int count;
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts by fetching every row and reading the cursor size, so the cost grows with the
        // table; an empty table gives 0.
        String getQuery = "SELECT * FROM " + TABLE_CONTRACTS;
        Cursor cursor = db.rawQuery(getQuery, null);
        count = cursor.getCount();
        cursor.close();
        // Closes the connection from getReadableDatabase; later calls get a new one through the
        // helper.
        db.close();

        return count;
    }

    //Function to delete all rows from "contracts" table
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row but keeps the table itself.
        db.delete(TABLE_CONTRACTS, null, null);
        db.close();
    }

    //Create
    public void addContracts(ArrayList<Contract> contractArray){
        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts commit together when endTransaction follows setTransactionSuccessful,
        // instead of one implicit transaction per row; an empty list commits an empty transaction.
        db.beginTransaction();
        // One ContentValues is reused for every row, and all eight keys are overwritten on each
        // pass, so no value carries over from the previous contract.
        ContentValues cv = new ContentValues();

        for(int i=0;i<contractArray.size();i++){
            cv.put(KEY_ID_TYPE, contractArray.get(i).getId_type());
            cv.put(KEY_ID_CONTRACT, contractArray.get(i).getId_contract());
            cv.put(KEY_DIVISION1, contractArray.get(i).getDivision1());
            cv.put(KEY_DIVISION2, contractArray.get(i).getDivision2());
            cv.put(KEY_DIVISION3, contractArray.get(i).getDivision3());
            cv.put(KEY_DIVISION4, contractArray.get(i).getDivision4());
            cv.put(KEY_DIVISION5, contractArray.get(i).getDivision5());
            cv.put(KEY_DIVISIONOFFER, contractArray.get(i).getDivisionOffer());
            db.insert(TABLE_CONTRACTS, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //Read
    public ArrayList<Contract> getContractsByType(int typeContract){
        SQLiteDatabase db =  this.getReadableDatabase();
        ArrayList<Contract> tempList = new ArrayList<>();
        // Returns every contract of the given type in cursor order, or an empty list when none
        // match; for typeContract 2 the query reads SELECT * FROM contracts WHERE id_type = 2.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS + " WHERE " + KEY_ID_TYPE + " = " + Integer.toString(typeContract), null);
        while(cursor.moveToNext()){
            // Column indexes are looked up by name, so the SELECT * column order does not matter,
            // but the values must reach Contract in the order type, contract id, division1 to
            // division5, divisionOffer.
            tempList.add(new Contract(cursor.getInt(cursor.getColumnIndex(KEY_ID_TYPE)), cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))));
        }
        cursor.close();
        return tempList;
    }

    public ArrayList<Contract> getContractsByType(int typeContract, int divisionOffer){
        SQLiteDatabase db =  this.getReadableDatabase();
        ArrayList<Contract> tempList = new ArrayList<>();
        // Adds divisionOffer to the type filter; for example (1, 3) selects rows WHERE id_type = 1
        // AND divisionOffer = 3.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS + " WHERE " + KEY_ID_TYPE + " = " + Integer.toString(typeContract) + " AND " + KEY_DIVISIONOFFER + " = " + divisionOffer, null);
        while(cursor.moveToNext()){
            tempList.add(new Contract(cursor.getInt(cursor.getColumnIndex(KEY_ID_TYPE)), cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))));
        }
        cursor.close();
        return tempList;
    }

    public Contract getTVcontract(int tvID){
        SQLiteDatabase db = this.getReadableDatabase();
        // Stays null when no row has id_type 1 with this contract id, so callers must handle a
        // null result.
        Contract tv = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS + " WHERE " + KEY_ID_TYPE + " = 1 AND " + KEY_ID_CONTRACT + " = " + tvID, null);
        // If several rows match, each replaces the previous one and the last row read is returned.
        while(cursor.moveToNext()) {
            tv = new Contract(cursor.getInt(cursor.getColumnIndex(KEY_ID_TYPE)), cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER)));
        }
        cursor.close();
        return tv;
    }

    public Contract getSponsorContract(int sponsorContractID){
        SQLiteDatabase db = this.getReadableDatabase();
        Contract sc = null;
        // Same lookup as getTVcontract but fixed to id_type 2; it gives null when nothing matches
        // and the last match when there are several.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS + " WHERE " + KEY_ID_TYPE + " = 2 AND " + KEY_ID_CONTRACT + " = " + sponsorContractID, null);
        while(cursor.moveToNext()) {
            sc = new Contract(cursor.getInt(cursor.getColumnIndex(KEY_ID_TYPE)), cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER)));
        }
        cursor.close();
        return sc;
    }

    public ArrayList<Contract> getAllContracts(){
        SQLiteDatabase db =  this.getReadableDatabase();
        ArrayList<Contract> tempList = new ArrayList<>();
        // Returns rows of every type together; with no ORDER BY clause the order is whatever
        // SQLite yields.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS, null);
        while(cursor.moveToNext()){
            tempList.add(new Contract(cursor.getInt(cursor.getColumnIndex(KEY_ID_TYPE)), cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getDouble(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))));
        }
        cursor.close();
        return tempList;
    }

}
