/*
 * Owns the database file named in AppDatabase and creates the wps and category tables on first
 * open. Table and column names are written out here again and must match the constants in
 * AppDatabase. Any version change drops both tables and recreates them empty, so stored favorites,
 * downloads and ratings do not survive an upgrade.
 */
package com.ellaren.alphahdwall.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppSqliteHelper extends SQLiteOpenHelper {

    private static final String TABLE_WPS ="wps";
    private static final String TABLE_CATEGORY = "category";

    private static volatile AppSqliteHelper mInstance;

    public AppSqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The volatile field makes the double-checked creation publish a fully built helper. Only the
     * first context passed in is used.
     */
    public static AppSqliteHelper getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (AppSqliteHelper.class) {
                if (mInstance == null) {
                    mInstance = new AppSqliteHelper(mContext, AppDatabase.DATABASE_NAME, null, AppDatabase.DATABASE_VERSION);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate( SQLiteDatabase db ) {
        // All wps values, numeric-looking ones included, are stored as TEXT.
        String sqlStr = "CREATE TABLE IF NOT EXISTS " + TABLE_WPS
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "filename TEXT,"
                + "title TEXT,"
                + "downloads TEXT,"
                + "ratings TEXT,"
                + "category TEXT,"
                + "favorite TEXT,"
                + "icheck TEXT,"
                + "tags TEXT," 
                + "colors TEXT" +
                ");";
        db.execSQL(sqlStr);
        sqlStr = "CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "category TEXT," 
                + "categoryName INTEGER,"
                + "categoryIcon INTEGER,"
                + "permission INTEGER" +
                ");";
        db.execSQL(sqlStr);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops both tables before recreating them through onCreate.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_WPS);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_CATEGORY);
        onCreate(db);
    }

}
