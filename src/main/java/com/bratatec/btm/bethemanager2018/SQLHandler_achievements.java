/*
 * Keeps fifteen on/off achievement flags in an on-device SQLite table, with one INTEGER column per
 * flag, where 0 means locked and 1 means unlocked. The expected state is a single row.
 * createAchievements inserts it with every flag at 0, each unlock method sets its own column to 1,
 * and each getter reads its column back. Nothing stops a second row from being inserted; if one
 * is, unlocks change every row and getters report the last row read. getCount tells a caller
 * whether the row exists yet, and deleteAll or a schema upgrade removes it again.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * As an open helper, the framework runs onCreate or onUpgrade the first time getReadableDatabase
 * or getWritableDatabase opens the file, so the table exists before any method here queries it.
 */
public class SQLHandler_achievements extends SQLiteOpenHelper {

    /**
     * Name of the database file in the app's database directory; the public constructor always
     * uses this name.
     */
    private static final String DATABASE_NAME = "SQLHandler_achievements_db";
    private static final String TABLE_ACHIEVEMENTS = "achievements";

    /**
     * Each name serves three roles: column name in CREATE TABLE, ContentValues key and cursor
     * lookup. onCreate only runs for a new file, so a changed name reaches existing installs only
     * through a version bump.
     */
    private static final String KEY_DIV1_1 = "key_div1_1";
    private static final String KEY_DIV1_5 = "key_div1_5";
    private static final String KEY_DIV1_10 = "key_div1_10";
    private static final String KEY_CUP_1 = "key_cup_1";
    private static final String KEY_CUP_5 = "key_cup_5";
    private static final String KEY_VICTORIES_10 = "key_victories_10";
    private static final String KEY_VICTORIES_50 = "key_victories_50";
    private static final String KEY_VICTORIES_150 = "key_victories_150";
    private static final String KEY_VICTORIES_250 = "key_victories_250";
    private static final String KEY_VICTORIES_500 = "key_victories_500";
    private static final String KEY_MATCHES_30 = "key_matches_30";
    private static final String KEY_MATCHES_100 = "key_matches_100";
    private static final String KEY_MATCHES_250 = "key_matches_250";
    private static final String KEY_MATCHES_500 = "key_matches_500";
    private static final String KEY_MATCHES_1000 = "key_matches_1000";

    /**
     * Raising this makes onUpgrade run on existing installs, which drops the table and every
     * unlocked flag with it.
     */
    private static final int DATABASE_VERSION = 1;

    public SQLHandler_achievements(Context ctx) {
        this(ctx, DATABASE_NAME);
    }

    /**
     * Package-private overload that takes the file name, so a different database file can back the
     * same table; SQLiteOpenHelper treats a null name as an in-memory database.
     */
    SQLHandler_achievements(Context ctx, String databaseName) {
        super(ctx, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // There is no primary key or constraint, so rows are not unique and a column could hold
        // NULL, which the unlock updates' ">= 0" filters would not match.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_ACHIEVEMENTS + "("
                + KEY_DIV1_1 + " INTEGER,"
                + KEY_DIV1_5 + " INTEGER,"
                + KEY_DIV1_10 + " INTEGER,"
                + KEY_CUP_1 + " INTEGER,"
                + KEY_CUP_5 + " INTEGER,"
                + KEY_VICTORIES_10 + " INTEGER,"
                + KEY_VICTORIES_50 + " INTEGER,"
                + KEY_VICTORIES_150 + " INTEGER,"
                + KEY_VICTORIES_250 + " INTEGER,"
                + KEY_VICTORIES_500 + " INTEGER,"
                + KEY_MATCHES_30 + " INTEGER,"
                + KEY_MATCHES_100 + " INTEGER,"
                + KEY_MATCHES_250 + " INTEGER,"
                + KEY_MATCHES_500 + " INTEGER,"
                + KEY_MATCHES_1000 + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // This drops the table instead of migrating it, so after any version change the table is
        // empty and createAchievements must run again before unlocks have a row to change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACHIEVEMENTS);
        onCreate(db);
    }

    /**
     * Returns how many rows the table holds: 0 before createAchievements, 1 after one insert, and
     * 2 or more if it was called again without deleteAll in between.
     */
    public int getCount() {

        // Counts rows by loading all of them into a cursor, which is cheap for a table expected to
        // hold one row.
        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        // Closes the helper's connection; the next getReadableDatabase or getWritableDatabase call
        // on this helper opens it again.
        db.close();
        return rowCount;
    }

    /**
     * Empties the table but keeps its schema; afterwards getters return 0 and unlocks match
     * nothing until createAchievements inserts a fresh row.
     */
    void deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ACHIEVEMENTS, null, null);
        db.close();
    }


    /**
     * Inserts one row with all fifteen flags at 0. It does not look at getCount, so calling it
     * while a row exists adds a second all-zero row; callers wanting a single row check getCount()
     * == 0 first.
     */
    public void createAchievements() {

        SQLiteDatabase db = this.getWritableDatabase();

        // setTransactionSuccessful must come before endTransaction, or endTransaction rolls the
        // insert back instead of committing it.
        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_DIV1_1, 0);
        values.put(KEY_DIV1_5, 0);
        values.put(KEY_DIV1_10, 0);
        values.put(KEY_CUP_1, 0);
        values.put(KEY_CUP_5, 0);
        values.put(KEY_VICTORIES_10, 0);
        values.put(KEY_VICTORIES_50, 0);
        values.put(KEY_VICTORIES_150, 0);
        values.put(KEY_VICTORIES_250, 0);
        values.put(KEY_VICTORIES_500, 0);
        values.put(KEY_MATCHES_30, 0);
        values.put(KEY_MATCHES_100, 0);
        values.put(KEY_MATCHES_250, 0);
        values.put(KEY_MATCHES_500, 0);
        values.put(KEY_MATCHES_1000, 0);

        db.insert(TABLE_ACHIEVEMENTS, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Sets key_div1_1 to 1 on every row. A repeat call leaves it at 1, and no other column
     * changes. On an empty table the update matches no row, so getDiv1_1 keeps returning 0.
     */
    public void unlockDiv1_1() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_DIV1_1, 1);

        // The ">= 0" filter matches both 0 and 1 instead of selecting one row, which is why the
        // update reaches duplicate rows as well.
        db.update(TABLE_ACHIEVEMENTS, values, KEY_DIV1_1 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_div1_5. For example, a row holding key_div1_5 = 0 becomes 1, and
     * key_div1_1 keeps whatever it had.
     */
    public void unlockDiv1_5() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_DIV1_5, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_DIV1_5 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_div1_10; like the other unlocks, it never writes 0, so no method shown
     * here locks a flag again except deleteAll followed by createAchievements.
     */
    public void unlockDiv1_10() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_DIV1_10, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_DIV1_10 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_cup_1, the column getCup_1 reads.
     */
    public void unlockCup_1() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_CUP_1, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_CUP_1 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_cup_5; the write goes through a transaction committed by
     * setTransactionSuccessful before endTransaction.
     */
    public void unlockCup_5() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_CUP_5, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_CUP_5 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes the key_victories_10 column, the one getVictories_10 reads, using the same
     * update-all-rows pattern.
     */
    public void unlockCup_victories_10() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_10, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_10 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_victories_50; each unlock method is independent, so this one does not
     * set key_victories_10.
     */
    public void unlockCup_victories_50() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_50, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_50 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_victories_150.
     */
    public void unlockCup_victories_150() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_150, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_150 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_victories_250.
     */
    public void unlockCup_victories_250() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_250, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_250 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_victories_500.
     */
    public void unlockCup_victories_500() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_500, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_500 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes key_matches_30, read back by getMatches_30.
     */
    public void unlockCup_matches_30() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_30, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_30 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_matches_100; calling it before createAchievements changes nothing,
     * because no row exists.
     */
    public void unlockCup_matches_100() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_100, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_100 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_matches_250.
     */
    public void unlockCup_matches_250() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_250, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_250 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_matches_500.
     */
    public void unlockCup_matches_500() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_500, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_500 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern for key_matches_1000, the last of the fifteen columns.
     */
    public void unlockCup_matches_1000() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_1000, 1);

        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_1000 + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns key_div1_1 from the last row the cursor visits: 1 if unlocked, and 0 if locked or if
     * the table is empty, because the loop body then never runs. For example, with two rows
     * holding 1 and then 0, the result is 0.
     */
    public int getDiv1_1() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int div1_1_int = 0;

        while (mCursor.moveToNext()) {

            // getColumnIndex looks the column up by name in the SELECT * result, so the column
            // order in CREATE TABLE does not affect what is read.
            div1_1_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_DIV1_1));
        }

        // Only the cursor is closed; the connection stays open for the next call.
        mCursor.close();
        return div1_1_int;
    }

    /**
     * Same read pattern for key_div1_5: the last row's value, or 0 when there are no rows.
     */
    public int getDiv1_5() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int div1_5_int = 0;

        while (mCursor.moveToNext()) {

            div1_5_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_DIV1_5));
        }

        mCursor.close();
        return div1_5_int;
    }

    /**
     * Same read pattern for key_div1_10.
     */
    public int getDiv1_10() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int div1_10_int = 0;

        while (mCursor.moveToNext()) {

            div1_10_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_DIV1_10));
        }

        mCursor.close();
        return div1_10_int;
    }

    /**
     * Same read pattern for key_cup_1.
     */
    public int getCup_1() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int cup_1_int = 0;

        while (mCursor.moveToNext()) {

            cup_1_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_CUP_1));
        }

        mCursor.close();
        return cup_1_int;
    }

    /**
     * Same read pattern for key_cup_5.
     */
    public int getCup_5() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int cup_5_int = 0;

        while (mCursor.moveToNext()) {

            cup_5_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_CUP_5));
        }

        mCursor.close();
        return cup_5_int;
    }

    /**
     * Reads key_victories_10, the column unlockCup_victories_10 sets.
     */
    public int getVictories_10() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int victories_10_int = 0;

        while (mCursor.moveToNext()) {

            victories_10_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_VICTORIES_10));
        }

        mCursor.close();
        return victories_10_int;
    }

    /**
     * Same read pattern for key_victories_50; the result is 0 or 1 as long as only
     * createAchievements and the unlocks write the table.
     */
    public int getVictories_50() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int victories_50_int = 0;

        while (mCursor.moveToNext()) {

            victories_50_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_VICTORIES_50));
        }

        mCursor.close();
        return victories_50_int;
    }

    /**
     * Same read pattern for key_victories_150.
     */
    public int getVictories_150() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int victories_150_int = 0;

        while (mCursor.moveToNext()) {

            victories_150_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_VICTORIES_150));
        }

        mCursor.close();
        return victories_150_int;
    }

    /**
     * Same read pattern for key_victories_250.
     */
    public int getVictories_250() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int victories_250_int = 0;

        while (mCursor.moveToNext()) {

            victories_250_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_VICTORIES_250));
        }

        mCursor.close();
        return victories_250_int;
    }

    /**
     * Same read pattern for key_victories_500.
     */
    public int getVictories_500() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int victories_500_int = 0;

        while (mCursor.moveToNext()) {

            victories_500_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_VICTORIES_500));
        }

        mCursor.close();
        return victories_500_int;
    }

    /**
     * Reads key_matches_30, the column unlockCup_matches_30 sets.
     */
    public int getMatches_30() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int matches_30_int = 0;

        while (mCursor.moveToNext()) {

            matches_30_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_MATCHES_30));
        }

        mCursor.close();
        return matches_30_int;
    }

    /**
     * Same read pattern for key_matches_100.
     */
    public int getMatches_100() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int matches_100_int = 0;

        while (mCursor.moveToNext()) {

            matches_100_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_MATCHES_100));
        }

        mCursor.close();
        return matches_100_int;
    }

    /**
     * Same read pattern for key_matches_250.
     */
    public int getMatches_250() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int matches_250_int = 0;

        while (mCursor.moveToNext()) {

            matches_250_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_MATCHES_250));
        }

        mCursor.close();
        return matches_250_int;
    }

    /**
     * Same read pattern for key_matches_500.
     */
    public int getMatches_500() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int matches_500_int = 0;

        while (mCursor.moveToNext()) {

            matches_500_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_MATCHES_500));
        }

        mCursor.close();
        return matches_500_int;
    }

    /**
     * Same read pattern for key_matches_1000; like every getter, it runs a full SELECT *, so
     * reading all fifteen flags costs fifteen queries.
     */
    public int getMatches_1000() {

        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = db.rawQuery(countQuery, null);
        int matches_1000_int = 0;

        while (mCursor.moveToNext()) {

            matches_1000_int = mCursor.getInt(mCursor.getColumnIndex(
                    KEY_MATCHES_1000));
        }

        mCursor.close();
        return matches_1000_int;
    }
}
