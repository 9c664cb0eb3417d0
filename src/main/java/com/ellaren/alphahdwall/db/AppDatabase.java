/*
 * Reads and writes the wps and category tables through the single writable SQLiteDatabase that
 * AppSqliteHelper opens when the shared instance is built. Each paged list method has a count
 * method with the same filter, so callers can size their pages; the count side uses COUNT(DISTINCT
 * filename) and the list side uses GROUP BY filename, so both count one entry per filename.
 * Filters combine a category (or "All", which expands to every category whose permission is at
 * most the caller's level) with an icheck range from min to max. List results are copied from the
 * cursor into model objects and handed back in a MutableLiveData through postValue. Most methods
 * lock on mDB.
 */
package com.ellaren.alphahdwall.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.model.Wps;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase {

    public static final String DATABASE_NAME = "wps.db";

    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_WPS ="wps";

    public static final String VIRTUAL_TABLE_WPS = "virtual_wps";

    public static final String ROW_ID = "_id";

    public static final String ROW_FILENAME = "filename";

    public static final String ROW_TITLE = "title";

    public static final String ROW_DOWNLOADS = "downloads";

    public static final String ROW_RATINGS = "ratings";

    public static final String ROW_CATEGORY = "category";

    public static final String ROW_FAVORITE = "favorite";

    public static final String ROW_ICHECK = "icheck";

    public static final String ROW_TAGS = "tags";

    public static final String ROW_COLORS = "colors";


    public static final String TABLE_CATEGORY = "category";

    public static final String CATEGORY_ROW_ID = "_id";

    public static final String CATEGORY_ROW_CATEGORY = "category";

    public static final String CATEGORY_ROW_CATEGORY_NAME = "categoryName";

    public static final String CATEGORY_ROW_CATEGORY_ICON = "categoryIcon";

    public static final String CATEGORY_ROW_PERMISSION = "permission";

    private Context mContext;

    private AppSqliteHelper mAppSqliteHelper;

    private SQLiteDatabase mDB;

    private static AppDatabase mInstance;

    /**
     * Opening the writable database here is what makes the helper's onCreate run on first use of
     * the database file.
     */
    public AppDatabase(Context context) {
        mContext = context;
        mAppSqliteHelper = AppSqliteHelper.getInstance(context);
        mDB = mAppSqliteHelper.getWritableDatabase();
    }

    /**
     * Only the first context passed in is kept. Later calls return the same instance whatever
     * context they pass.
     */
    public static AppDatabase getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AppDatabase.class) {
                if (mInstance == null) {
                    mInstance = new AppDatabase(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Counts every wps row, duplicates included, unlike getWpssCounts. It locks the helper rather
     * than mDB and reopens the database if it has been closed. Any failure is printed and the
     * count is returned as 0.
     */
    public int getCounts() {
        int counts = 0;
        synchronized (mAppSqliteHelper) {
            if (!mDB.isOpen()) {
                mDB = mAppSqliteHelper.getWritableDatabase();
            }
            try {
                String sqlString = "SELECT COUNT(*) FROM " + TABLE_WPS + " ;";
                Cursor cursor = mDB.rawQuery(sqlString, new String[]{});
                if (cursor.moveToNext()) {
                    counts = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return counts;
    }

    /**
     * SQLiteDatabase.insert reports a conflicting _id by returning -1 instead of throwing, so a
     * duplicate category is skipped and the loop goes on. The catch only ends the loop on other
     * exceptions, such as a null list.
     */
    public void insertAllCategorys(List<Category> categories) {
        synchronized (mDB) {
            try {
                for (Category category : categories) {
                    ContentValues values = new ContentValues();
                    values.put(CATEGORY_ROW_ID, category.get_id());
                    values.put(CATEGORY_ROW_CATEGORY, category.getCategory());
                    values.put(CATEGORY_ROW_CATEGORY_NAME, category.getCategoryName());
                    values.put(CATEGORY_ROW_CATEGORY_ICON, category.getCategoryIcon());
                    values.put(CATEGORY_ROW_PERMISSION, category.getPermission());
                    mDB.insert (TABLE_CATEGORY, null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns categories whose permission is at most the given level. For example, permission 1
     * yields rows with permission 0 and 1. The _id column is not read back.
     */
    public LiveData<List<Category>> getCategorys(int permission) {
        synchronized (mDB) {
            String selectQuery =  "SELECT * FROM " + TABLE_CATEGORY
                    + " WHERE " + CATEGORY_ROW_PERMISSION + " <=" + permission;
            MutableLiveData<List<Category>> categoryLiveData = new MutableLiveData<>();
            Cursor cursor = mDB.rawQuery(selectQuery, null);
            List<Category> categories = new ArrayList<>();
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setCategory(cursor.getString(cursor.getColumnIndex(CATEGORY_ROW_CATEGORY)));
                category.setCategoryName(cursor.getInt(cursor.getColumnIndex(CATEGORY_ROW_CATEGORY_NAME)));
                category.setCategoryIcon(cursor.getInt(cursor.getColumnIndex(CATEGORY_ROW_CATEGORY_ICON)));
                category.setPermission(cursor.getInt(cursor.getColumnIndex(CATEGORY_ROW_PERMISSION)));
                categories.add(category);
            }
            cursor.close();
            // postValue delivers the list on the main thread later, so getValue on the returned
            // LiveData may still be null right after this method returns.
            categoryLiveData.postValue(categories);
            return categoryLiveData;
        }
    }

    public void insertWps(@NonNull Wps wps) {
        synchronized (mDB) {
            ContentValues values = new ContentValues();
            values.put(ROW_FILENAME, wps.get_id());
            values.put(ROW_FILENAME, wps.getFilename());
            values.put(ROW_TITLE, wps.getTitle());
            values.put(ROW_DOWNLOADS, wps.getDownloads());
            values.put(ROW_RATINGS, wps.getRatings());
            values.put(ROW_CATEGORY, wps.getCategory());
            values.put(ROW_FAVORITE, wps.getFavorite());
            values.put(ROW_ICHECK, wps.getIcheck());
            values.put(ROW_TAGS, wps.getTags());
            values.put(ROW_COLORS, wps.getColors());

            // The _id column is left out of values, so AUTOINCREMENT assigns it.
            mDB.insert(TABLE_WPS, null, values);
        }
    }

    /**
     * For cate "Nature", min 0 and max 1, this counts distinct filenames in that category whose
     * icheck lies between 0 and 1. permission is only used when cate is "All".
     */
    public int getWpssCounts(String cate, int permission, int min, int max) {
        synchronized (mDB) {
            String sqlString = "SELECT COUNT(DISTINCT " + ROW_FILENAME + ")"
                    + " FROM " + TABLE_WPS
                    + " WHERE " +ROW_CATEGORY +"=?"
                    + " AND " + ROW_ICHECK +" BETWEEN " + min + " AND " + max;
            String[] args = new String[]{String.valueOf(cate)};
            if ("All".equals(cate)) {
                sqlString = "SELECT COUNT(DISTINCT " + ROW_FILENAME + ")"
                        + " FROM " + TABLE_WPS
                        + " WHERE " +ROW_CATEGORY
                        + " IN (SELECT " + CATEGORY_ROW_CATEGORY
                        + " FROM " + TABLE_CATEGORY
                        + " WHERE " + CATEGORY_ROW_PERMISSION + " <=" + permission
                        + ") AND " + ROW_ICHECK
                        + " BETWEEN " + min + " AND " + max;
                // The "All" query has no ? placeholder, so the argument array must be dropped.
                args = null;
            }
            Cursor mCursor = mDB.rawQuery(sqlString, args);
            int counts = 0;
            if (mCursor.moveToNext()) {
                counts = mCursor.getInt(0);
            }
            mCursor.close();
            return counts;
        }
    }

    /**
     * orderBy is a column name spliced into the query and always sorted descending. curPage goes
     * into LIMIT as a row offset, not a page number: curPage 40 with pageSize 20 returns rows 41
     * to 60.
     */
    public LiveData<List<Wps>> getWpssOrderBy(String cate, int permission, String orderBy, int min, int max, int curPage, int pageSize) {
        synchronized (mDB) {
            MutableLiveData<List<Wps>> wpsesLiveData = new MutableLiveData<>();
            String selectQuery =  "SELECT * FROM " + TABLE_WPS
                    + " WHERE " + ROW_CATEGORY
                    + "=?"
                    + " AND " + ROW_ICHECK
                    + " BETWEEN " + min + " AND " + max;
            String[] args = new String[]{String.valueOf(cate)};
            if ("All".equals(cate)) {
                selectQuery = "SELECT * FROM " + TABLE_WPS + " WHERE " + ROW_CATEGORY  +
                        " IN (" + "SELECT " + CATEGORY_ROW_CATEGORY + " FROM " + TABLE_CATEGORY
                        + " WHERE " + CATEGORY_ROW_PERMISSION + " <=" + permission
                        + ") AND " + ROW_ICHECK + " BETWEEN "  + min + " AND " + max;
                args = null;
            }
            // GROUP BY filename returns one row per filename, which keeps the page contents in
            // line with the COUNT(DISTINCT filename) from getWpssCounts.
            selectQuery += " GROUP BY " + ROW_FILENAME + " ORDER BY " + orderBy
                    + " DESC LIMIT " + curPage + "," +  pageSize;
            Cursor cursor = mDB.rawQuery(selectQuery, args);
            List<Wps> wpses = new ArrayList<>();
            while (cursor.moveToNext()) {
                Wps wps = new Wps();
                wps.setFilename(cursor.getString(cursor.getColumnIndex(ROW_FILENAME)));
                wps.setTitle(cursor.getString(cursor.getColumnIndex(ROW_TITLE)));
                wps.setDownloads(cursor.getString(cursor.getColumnIndex(ROW_DOWNLOADS)));
                wps.setRatings(cursor.getString(cursor.getColumnIndex(ROW_RATINGS)));
                wps.setCategory(cursor.getString(cursor.getColumnIndex(ROW_CATEGORY)));
                wps.setFavorite(cursor.getString(cursor.getColumnIndex(ROW_FAVORITE)));
                wps.setIcheck(cursor.getString(cursor.getColumnIndex(ROW_ICHECK)));
                wps.setTags(cursor.getString(cursor.getColumnIndex(ROW_TAGS)));
                wps.setColors(cursor.getString(cursor.getColumnIndex(ROW_COLORS)));
                wpses.add(wps);
            }
            cursor.close();
            wpsesLiveData.postValue(wpses);
            return wpsesLiveData;
        }
    }

    /**
     * Counts distinct filenames whose title contains any keyword; it pairs with getWpssSearch,
     * which uses the same keyword and icheck filter.
     */
    public int getWpssSearchCounts(String query, int min, int max) {
        synchronized (mDB) {
            // Splits on each single space or comma. For example, "red car" gives title LIKE
            // '%red%' OR title LIKE '%car%'. "red, car" also yields an empty token whose "%%"
            // pattern matches every non-null title, and so does an empty query.
            String[] keywords = query.split(" |,");
            String sqlString1 = "";
            String[] args = new String[keywords.length];
            for (int i = 0; i < keywords.length; i++) {
                String key = keywords[i];
                if (i == 0) {
                    sqlString1 += ROW_TITLE + " LIKE ?";
                } else {
                    sqlString1 += " OR " + ROW_TITLE + " LIKE ?";
                }
                args[i] = "%" + key + "%";
            }

            String sqlString = "SELECT COUNT(DISTINCT " + ROW_FILENAME +") FROM "
                    + TABLE_WPS + " WHERE (" + sqlString1 + ")"
                    + " AND " + ROW_ICHECK + " BETWEEN "  + min + " AND " + max;

            Cursor cursor = mDB.rawQuery(sqlString, args);
            int counts = 0;
            if (cursor.moveToNext()) {
                counts = cursor.getInt(0);
            }
            cursor.close();
            return counts;
        }
    }

    /**
     * Builds the same OR-of-LIKE filter as getWpssSearchCounts. The results are ordered by
     * filename descending, and curPage is a row offset into them.
     */
    public LiveData<List<Wps>> getWpssSearch(String query, int min, int max, int curPage, int pageSize) {
        synchronized (mDB) {
            String[] keywords = query.split(" |,");
            String sqlString1 = "";
            String[] args = new String[keywords.length];
            for (int i = 0; i < keywords.length; i++) {
                String key = keywords[i];
                if (i == 0) {
                    sqlString1 += ROW_TITLE + " LIKE ?";
                } else {
                    sqlString1 += " OR " + ROW_TITLE + " LIKE ?";
                }
                args[i] = "%" + key + "%";
            }
            MutableLiveData<List<Wps>> wpsesLiveData = new MutableLiveData<>();
            String sqlString = "SELECT * FROM " + TABLE_WPS
                    + " WHERE (" + sqlString1 + ")"
                    + " AND " + ROW_ICHECK + " BETWEEN "  + min + " AND " + max
                    + " GROUP BY " + ROW_FILENAME
                    + " ORDER BY " + ROW_FILENAME
                    + " DESC LIMIT " + curPage + "," +  pageSize;

            Cursor cursor = mDB.rawQuery(sqlString, args);
            List<Wps> wpses = new ArrayList<>();
            while (cursor.moveToNext()) {
                Wps wps = new Wps();
                wps.setFilename(cursor.getString(cursor.getColumnIndex(ROW_FILENAME)));
                wps.setTitle(cursor.getString(cursor.getColumnIndex(ROW_TITLE)));
                wps.setDownloads(cursor.getString(cursor.getColumnIndex(ROW_DOWNLOADS)));
                wps.setRatings(cursor.getString(cursor.getColumnIndex(ROW_RATINGS)));
                wps.setCategory(cursor.getString(cursor.getColumnIndex(ROW_CATEGORY)));
                wps.setFavorite(cursor.getString(cursor.getColumnIndex(ROW_FAVORITE)));
                wps.setIcheck(cursor.getString(cursor.getColumnIndex(ROW_ICHECK)));
                wps.setTags(cursor.getString(cursor.getColumnIndex(ROW_TAGS)));
                wps.setColors(cursor.getString(cursor.getColumnIndex(ROW_COLORS)));
                wpses.add(wps);
            }
            cursor.close();
            wpsesLiveData.postValue(wpses);
            return wpsesLiveData;
        }
    }

    /**
     * LENGTH(favorite)>0 leaves out rows whose favorite is NULL or empty, so clearing a favorite
     * means storing an empty string.
     */
    public int getFavoritesCounts() {
        synchronized (mDB) {
            String sqlString = "SELECT COUNT(DISTINCT " + ROW_FILENAME +")"
                    + " FROM " + TABLE_WPS
                    + " WHERE LENGTH(favorite)>0;";
            Cursor cursor = mDB.rawQuery(sqlString, null);
            int counts = 0;
            if (cursor.moveToNext()) {
                counts = cursor.getInt(0);
            }
            cursor.close();
            return counts;
        }
    }

    /**
     * Same favorite filter as getFavoritesCounts, sorted by the favorite text in descending order.
     * currentPage is the row offset in LIMIT.
     */
    public LiveData<List<Wps>> getFavoritesWpss(int currentPage, int pageSize) {
        synchronized (mDB) {
            MutableLiveData<List<Wps>> wpsesLiveData = new MutableLiveData<>();
            String selectQuery =  "SELECT * FROM " + TABLE_WPS
                    + " WHERE LENGTH(favorite)>0 GROUP BY "
                    + ROW_FILENAME + " ORDER BY "
                    + ROW_FAVORITE + " DESC"
                    + " LIMIT " + currentPage + ","
                    +  pageSize + ";";
            Cursor cursor = mDB.rawQuery(selectQuery, null);
            List<Wps> wpses = new ArrayList<>();
            while (cursor.moveToNext()) {
                Wps wps = new Wps();
                wps.setFilename(cursor.getString(cursor.getColumnIndex(ROW_FILENAME)));
                wps.setTitle(cursor.getString(cursor.getColumnIndex(ROW_TITLE)));
                wps.setDownloads(cursor.getString(cursor.getColumnIndex(ROW_DOWNLOADS)));
                wps.setRatings(cursor.getString(cursor.getColumnIndex(ROW_RATINGS)));
                wps.setCategory(cursor.getString(cursor.getColumnIndex(ROW_CATEGORY)));
                wps.setFavorite(cursor.getString(cursor.getColumnIndex(ROW_FAVORITE)));
                wps.setIcheck(cursor.getString(cursor.getColumnIndex(ROW_ICHECK)));
                wps.setTags(cursor.getString(cursor.getColumnIndex(ROW_TAGS)));
                wps.setColors(cursor.getString(cursor.getColumnIndex(ROW_COLORS)));
                wpses.add(wps);
            }
            cursor.close();
            wpsesLiveData.postValue(wpses);
            return wpsesLiveData;
        }
    }

    /**
     * Updates every row that shares the filename, so duplicates stay in step.
     */
    public void updateWpsFavorite(Wps wps) {
        synchronized (mDB) {

            String sqlString = "UPDATE " + TABLE_WPS + " SET "  + ROW_FAVORITE + "=?"
                    + " WHERE " + ROW_FILENAME + "=?;";

            mDB.execSQL(sqlString, new Object[]{String.valueOf(wps.getFavorite()), String.valueOf(wps.getFilename())});
        }
    }

    public void updateWpsDownloads(Wps wps) {
        synchronized (mDB) {

            String sqlString = "UPDATE " + TABLE_WPS + " SET "  + ROW_DOWNLOADS + "=?"
                    + " WHERE " + ROW_FILENAME + "=?;";

            mDB.execSQL(sqlString, new Object[]{String.valueOf(wps.getDownloads()), String.valueOf(wps.getFilename())});
        }
    }

    public void updateWpsRatings(Wps wps) {
        synchronized (mDB) {

            String sqlString = "UPDATE " + TABLE_WPS + " SET "  + ROW_RATINGS + "=?"
                    + " WHERE " + ROW_FILENAME + "=?;";

            mDB.execSQL(sqlString, new Object[]{String.valueOf(wps.getRatings()), String.valueOf(wps.getFilename())});
        }
    }

    /**
     * Takes the largest filename among rows in the icheck range and reads it with getInt.
     */
    public int getTopId(int min, int max) {
        synchronized (mDB) {
            int topId = -1;
            String sqlString = "SELECT MAX(" +ROW_FILENAME +")"
                    + " FROM " + TABLE_WPS
                    + " WHERE " + ROW_ICHECK +" BETWEEN " + min + " AND " + max + " ;";
            Cursor mCursor = mDB.rawQuery(sqlString, null);
            if (mCursor.moveToNext()) {
                topId = mCursor.getInt(0);
            }
            mCursor.close();
            return topId;
        }
    }

    /**
     * Reads the favorite of the first row with this filename. No row, a NULL value or an empty
     * string all give false.
     */
    public boolean getIsFavorites(String filename) {
        synchronized (mDB) {
            String favorite = "";
            String sqlString = "SELECT " + ROW_FAVORITE + " FROM " + TABLE_WPS
                    + " WHERE " + ROW_FILENAME + " =?;";
            Cursor cursor = mDB.rawQuery(sqlString, new String[]{String.valueOf(filename)});
            if (cursor.moveToNext()) {
                favorite = cursor.getString(0);
            }
            cursor.close();
            return favorite != null && favorite.length() > 0;
        }
    }

    /**
     * Reduces the URI path to its last segment up to the first dot and marks the matching rows
     * with icheck 999. For example, "/files/12345.jpg" becomes "12345". Those rows then drop out
     * of every icheck range whose max is below 999.
     */
    public void setFailedByUri(Uri uri) {
        try {
            String path = uri.getPath();
            int index = path.lastIndexOf("/");
            if (index != -1) {
                path = path.substring(index + 1);
            }
            index = path.indexOf(".");
            if (index != -1) {
                path = path.substring(0, index);
            }
            synchronized (mDB) {
                String sqlString = "UPDATE " + TABLE_WPS + " SET " + ROW_ICHECK  + " = 999"
                        + " WHERE " + ROW_FILENAME + " =?";
                mDB.execSQL(sqlString, new Object[]{path});
            }
        } catch (Exception e) {
            // A URI with no path throws inside the try, and the exception is printed, not passed
            // on.
            e.printStackTrace();
        }
    }

}
