/*
 * Keeps a single integer balance in a one-column SQLite table with no key. createCoins must run
 * before setCoins has any effect, because setCoins only updates rows that already exist. getCount
 * lets a caller check whether that row exists.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the device's coin balance as one row, created once by firstMenu and then only updated.
 */
public class SQLHandler_coins extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SQLHandler_coins_db";
    /**
     * Any change of version runs onUpgrade, which drops the table and with it the stored balance.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_COINS = "coins";
    private static final String KEY_COINS = "key_coins";

    public SQLHandler_coins(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COINS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_COINS + "(" + KEY_COINS + " INTEGER)");
    }

    /**
     * Returns the number of rows: 0 before createCoins has run, and 1 after a single call. Unlike
     * the other methods, it closes the database it opened.
     */
    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_COINS, null);
        int numRows = cursor.getCount();
        cursor.close();
        db.close();
        return numRows;
    }

    /**
     * Inserts the row that setCoins updates, with no coins.
     */
    public void createCoins() {
        // Each call inserts another row. After two calls, setCoins writes both rows and getCoins
        // reads the last one.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_COINS, 0);
        db.insert(TABLE_COINS, null, contentValues);
    }

    public void setCoins(int coins) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_COINS, coins);
        // With no WHERE clause, every row is updated. With no rows, nothing is stored and the
        // balance still reads 0.
        db.update(TABLE_COINS, contentValues, null, null);
    }

    /**
     * Returns the balance, or 0 when the row does not exist yet.
     */
    public int getCoins() {
        int coins = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_COINS, null);
        // The loop keeps overwriting the value, so the last row read wins.
        while (cursor.moveToNext()) {
            coins = cursor.getInt(cursor.getColumnIndex(KEY_COINS));
        }
        cursor.close();
        return coins;
    }
}
