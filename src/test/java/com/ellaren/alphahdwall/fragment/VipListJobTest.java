/*
 * Serves the stock data with one extra bonus row and checks the VIP path when the default config's
 * is_bonus is -2. The category callback starts the wallpaper list for VIP_18, the New tab syncs
 * until the bonus row is the top id for icheck -2, and the Best tab then lists it first. Every
 * item in that list must have an icheck from -2 to 0. The server runs from a temporary directory
 * built in setUp and is stopped after each test.
 */
package com.ellaren.alphahdwall.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ellaren.alphahdwall.AppHarness;
import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.WallpaperServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With the default config's is_bonus -2 the VIP category opens a list of the bonus wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class VipListJobTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private WallpaperServer mServer;

    /** The server's data with one bonus wallpaper (icheck -2) newer than every other row. */
    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("server").toFile();
        // The config is copied unchanged, so is_bonus keeps the default value.
        Files.copy(new File("stubs/server/config.json").toPath(), new File(dir, "config.json").toPath());
        String rows = new String(Files.readAllBytes(new File("stubs/server/wallpapers.json").toPath()), "UTF-8");
        // The new row is spliced in before the last ']', which needs wallpapers.json to be a JSON
        // array with at least one row, because of the leading comma.
        rows = rows.substring(0, rows.lastIndexOf(']')) + ",{\"filename\": \"1041\", \"title\": \"vip night\", \"downloads\": \"1\","
                + " \"ratings\": \"999\", \"category\": \"City\", \"icheck\": \"-2\", \"tags\": \"vip\", \"colors\": \"#123456\"}]";
        Files.write(new File(dir, "wallpapers.json").toPath(), rows.getBytes("UTF-8"));
        // The port comes from the app's server_0 address, so the app's first server reaches this
        // one.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_0)).getPort();
        mServer = WallpaperServer.start(port, dir);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void vipWithBonusOpensTheListThatSyncsAndShowsTheBonusWallpapers() {
        CategoryListActivity activity = AppHarness.launch();
        // Only a negative bonusPermission lets the VIP category open a list.
        assertTrue(AppUtils.bonusPermission < 0);
        Category vip = new Category();
        vip.setCategory("VIP_18");
        ((CategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.category_fragment))
                .mCategoryCallback.onclick(vip);
        // peek leaves the intent queued, so AppHarness.open can still take it.
        Intent opened = shadowOf(activity).peekNextStartedActivity();
        assertEquals("VIP_18", opened.getStringExtra("category"));
        WpsListActivity list = AppHarness.open(activity, WpsListActivity.class);

        // the New tab syncs the bonus rows; the Best tab, opened afterwards, lists them
        AppDatabase db = AppDatabase.getInstance(list);
        // The wait ends when the top id stored for icheck -2 to -2 is 1041, the spliced-in row.
        AppHarness.waitFor("the bonus row's sync", () -> db.getTopId(-2, -2) == 1041);
        list.findViewById(R.id.tab_best_layout).performClick();
        Fragment best = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof WpsListBestFragment) best = f;
        RecyclerView grid = best.getView().findViewById(R.id.wps_list);
        AppHarness.waitFor("the Best list", () -> grid.getAdapter().getItemCount() > 0);
        WpsListAdapter adapter = (WpsListAdapter) grid.getAdapter();
        // The bonus row 1041 must come first in the Best list.
        assertEquals("1041", adapter.getItem(0).getFilename());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int icheck = Integer.parseInt(adapter.getItem(i).getIcheck());
            // Each item's filename is the failure message, so a failure names the row whose icheck
            // is outside -2 to 0.
            assertTrue(adapter.getItem(i).getFilename(), -2 <= icheck && icheck <= 0);
        }
    }
}
