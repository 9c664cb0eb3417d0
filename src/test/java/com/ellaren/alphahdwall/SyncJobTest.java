/*
 * Tests how the server's data reaches the local database. The launch must store the new wallpaper
 * rows, keeping only those whose icheck falls within the current permission. The ratings and
 * downloads of one wallpaper are then raised on the server. Opening the Animals category must pull
 * in the new rating, and a direct syncRemoteDownloads call must pull in the new downloads count.
 * column reads single values straight from SQLite to check each step.
 */
package com.ellaren.alphahdwall;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.db.AppSqliteHelper;
import com.ellaren.alphahdwall.utils.HttpUtils;
import com.ellaren.alphahdwall.utils.MySharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** New wallpapers, then ratings and downloads counts, from the server into the DB. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    /**
     * The column name is built into the SQL, while the filename is a bound parameter. The result
     * is null when no row has that filename.
     */
    static String column(String column, String filename) {
        try (Cursor c = AppSqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT " + column + " FROM wps WHERE filename=?", new String[]{filename})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void startSyncsNewRowsAndTheListSyncsRaisedCounts() {
        CategoryListActivity launcher = AppHarness.launch();
        // the start syncs with the stored pics permission 0: icheck range [0, 0], top id kept
        AppHarness.waitFor("the new rows", () -> MySharedPreferences.getInstance(launcher).getTopId() == 1040);
        assertEquals(28, AppDatabase.getInstance(launcher).getCounts());
        // Rows 1021 and 1039 have icheck values outside [0, 0] and are not stored, so they read as
        // null.
        assertEquals("47", column("ratings", "1022"));
        assertNull(column("ratings", "1021")); // icheck 2
        assertNull(column("ratings", "1039")); // icheck -2

        String server = launcher.getString(R.string.server_0);
        // These two requests raise the counts on the server only. The local rows change only when
        // the app syncs again.
        HttpUtils.getInstance().get(server + "db_set_ratings.php?filename=1022");
        HttpUtils.getInstance().get(server + "db_set_downloads.php?filename=1022");

        // the New tab of Animals syncs that category's ratings
        RecyclerView categories = launcher.findViewById(R.id.category_list);
        // The list is searched by row text, so the test does not depend on where Animals sits in
        // the list.
        View animals = null;
        for (int i = 0; i < categories.getChildCount(); i++)
            if ("Animals".equals(((TextView) ((ViewGroup) categories.getChildAt(i)).getChildAt(1)).getText().toString()))
                animals = categories.getChildAt(i);
        animals.performClick();
        AppHarness.open(launcher, WpsListActivity.class);
        // The rating goes from 47 to 48 only once the New tab's sync has run.
        AppHarness.waitFor("the raised rating", () -> "48".equals(column("ratings", "1022")));

        ((MyApp) launcher.getApplication()).getWpsListRepository().syncRemoteDownloads(launcher, "Animals", 0);
        // This is checked straight after the call, so the sync must write the downloads count
        // before it returns.
        assertEquals("150", column("downloads", "1022"));
    }
}
