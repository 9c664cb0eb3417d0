/*
 * Persists one long, three booleans and five ints in a single private SharedPreferences file, each
 * behind a getter with a default and a setter. Every setter writes with apply(), which updates
 * memory at once and saves to disk in the background, so a get right after a set sees the new
 * value.
 */
package com.ellaren.alphahdwall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    private final SharedPreferences mSharedPreferences;
    private static final String PERFERENCES_NAME = "my_shared";
    private static final String FIRST_TIME_OPEN_APP = "first_time_open_app";
    /**
     * The stored key strings, not the constant names, identify saved values; changing a string
     * such as the _v2 suffix leaves existing data unread and the getter returns its default.
     */
    private static final String IS_INIT_CATEGORY_DB = "is_init_category_db_v2";
    private static final String IS_INIT_COPY_DB_FILE = "is_init_copy_db_file_v2";
    private static final String HAS_RATING_APP = "has_rating_app";
    private static final String CATEGORY_PERMISSION = "category_permission";
    /**
     * The stored key is server_iex, differing from the constant name; reads and writes both use
     * this constant so they match.
     */
    private static final String SERVER_IDX = "server_iex";
    private static final String PICS_PERMISSION = "pics_permission";
    private static final String BONUS_PERMISSION = "bonus_permission";
    private static final String TOP_ID = "top_id";

    public MySharedPreferences(Context context) {
        // Only the SharedPreferences object is kept, not the context.
        this.mSharedPreferences = context.getSharedPreferences(PERFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static volatile MySharedPreferences mInstance;

    /**
     * Double-checked locking on the volatile field; the first context decides the instance. The
     * constructor is public, so separately built objects read the same file.
     */
    public static MySharedPreferences getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MySharedPreferences.class) {
                if (mInstance == null) {
                    mInstance = new MySharedPreferences(context);
                }
            }
        }
        return mInstance;
    }



    public void setFirstTimeOpenApp(long currentTimeMillis) {
        mSharedPreferences.edit().putLong(FIRST_TIME_OPEN_APP, currentTimeMillis).apply();
    }

    public long getFirstTimeOpenApp() {
        // 0 until setFirstTimeOpenApp has stored a time.
        return mSharedPreferences.getLong(FIRST_TIME_OPEN_APP, 0);
    }

    public void setIsInitCopyDBFile(boolean b) {
        mSharedPreferences.edit().putBoolean(IS_INIT_COPY_DB_FILE, b).apply();
    }

    public boolean getIsInitCopyDBFile() {
        return mSharedPreferences.getBoolean(IS_INIT_COPY_DB_FILE, false);
    }

    public void setIsInitCategoryDb(boolean b) {
        mSharedPreferences.edit().putBoolean(IS_INIT_CATEGORY_DB, b).apply();
    }

    public boolean getIsInitCategoryDb() {
        return mSharedPreferences.getBoolean(IS_INIT_CATEGORY_DB, false);
    }

    public void setHasRatingApp(boolean b) {
        mSharedPreferences.edit().putBoolean(HAS_RATING_APP, b).apply();
    }

    public boolean getHasRatingApp() {
        return mSharedPreferences.getBoolean(HAS_RATING_APP, false);
    }


    public void setServerIDX(int nserveridx) {
        mSharedPreferences.edit().putInt(SERVER_IDX, nserveridx).apply();
    }

    public int getServerIDX(){
        return mSharedPreferences.getInt(SERVER_IDX, 0);
    }

    public void setCategoryPermission(int nCP) {
        mSharedPreferences.edit().putInt(CATEGORY_PERMISSION, nCP).apply();
    }

    public int getCategoryPermission() {
        return mSharedPreferences.getInt(CATEGORY_PERMISSION, 0);
    }

    public void setPicsPermission(int picperm) {
        mSharedPreferences.edit().putInt(PICS_PERMISSION, picperm).apply();
    }

    public int getPicsPermission(){
        return mSharedPreferences.getInt(PICS_PERMISSION, 0);
    }

    public void setBonusPermission(int bonus) {
        mSharedPreferences.edit().putInt(BONUS_PERMISSION, bonus).apply();
    }

    public int getBonusPermission(){
        return mSharedPreferences.getInt(BONUS_PERMISSION, 0);
    }

    //设定顶置图片
    public void setTopId(int topid) {
        mSharedPreferences.edit().putInt(TOP_ID, topid).apply();
    }

    public int getTopId(){
        // Defaults to -1, unlike the other int getters, which default to 0.
        return mSharedPreferences.getInt(TOP_ID, -1);
    }
}
