/*
 * Drives the app end to end against the harness's server rule, from launch to one wallpaper's
 * full-size page. openCategory waits for the start's sync, clicks the first category and returns
 * the New tab once thumbnails exist. openWallpaper clicks that tab's first thumbnail, builds the
 * page from the intent the click queued and waits until its progress text is hidden. The test
 * stores a favourite on the first wallpaper before opening it, so the page has to read that state
 * back from the database. serverCount reads one wallpaper's count straight from the server's sync
 * endpoint.
 */
package com.ellaren.alphahdwall;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.WpsActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.HttpUtils;
import com.ellaren.alphahdwall.utils.MySharedPreferences;
import com.ellaren.alphahdwall.utils.drawee.Attacher;
import com.ellaren.alphahdwall.utils.drawee.PhotoDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A thumbnail opens the wallpaper full size, zoomed in, with its favourite state. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPageJobTest {
    /**
     * The rule runs the harness server around each test; null passes no config callback, unlike
     * VipGateJobTest's lambda.
     */
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    /** Launches the app and opens the first category; returns its New tab once the thumbnails show. */
    static WpsListNewFragment openCategory() {
        CategoryListActivity start = AppHarness.launch();
        // The category list is clicked only after the stored top id turns positive, which the test
        // takes as the end of the start's sync.
        AppHarness.waitFor("the start's sync", () -> MySharedPreferences.getInstance(start).getTopId() > 0);
        ((RecyclerView) start.findViewById(R.id.category_list)).getChildAt(0).performClick();
        WpsListActivity list = AppHarness.open(start, WpsListActivity.class);
        WpsListNewFragment tab = null;
        // The last matching fragment wins; if none is a WpsListNewFragment, tab stays null and the
        // next line throws.
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof WpsListNewFragment) tab = (WpsListNewFragment) f;
        RecyclerView thumbs = tab.getView().findViewById(R.id.wps_list);
        AppHarness.waitFor("the thumbnails", () -> thumbs.getChildCount() > 0);
        return tab;
    }

    /** Clicks the tab's first thumbnail and opens the page it asks for; waits until the wallpaper has loaded. */
    static WpsActivity openWallpaper(WpsListNewFragment tab) {
        ((RecyclerView) tab.getView().findViewById(R.id.wps_list)).getChildAt(0).performClick();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait reads them.
        WpsActivity page = Robolectric.buildActivity(WpsActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        View txt = page.findViewById(R.id.loading_progress_txt);
        AppHarness.waitFor("the wallpaper", () -> txt.getVisibility() == View.GONE);
        return page;
    }

    /** The server's downloads or ratings count of the page's wallpaper, read through its sync endpoint. */
    static int serverCount(WpsActivity page, String field) {
        Wps wps = page.getIntent().getParcelableExtra("wps");
        // The endpoint name is built from field, so "ratings" with category City asks for
        // db_sync_ratings_remote.php?startIndex=0&category=City&icheckStart=-9&icheckEnd=9 on the
        // current server index.
        String body = AppUtils.getInstance(page).connect(page, HttpUtils.getInstance(), "db_sync_" + field + "_remote.php?startIndex=0&category="
                + wps.getCategory() + "&icheckStart=-9&icheckEnd=9", AppUtils.mServerIDX);
        for (JsonElement row : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("wps"))
            if (row.getAsJsonObject().get("filename").getAsString().equals(wps.getFilename()))
                return row.getAsJsonObject().get(field).getAsInt();
        // Reached only when no row in the "wps" array has the wallpaper's filename.
        throw new AssertionError(wps.getFilename() + " not on the server");
    }

    @Test
    public void wallpaperLoadsFromTheCurrentServerZoomsInAndShowsItsFavouriteState() {
        WpsListNewFragment tab = openCategory();
        Wps wps = ((WpsListAdapter) ((RecyclerView) tab.getView().findViewById(R.id.wps_list)).getAdapter()).getItem(0);
        // The favourite is written to the database before the page opens, so the selected button
        // can only come from the stored row.
        wps.setFavorite("1500000000000");
        AppDatabase.getInstance(tab.getContext()).updateWpsFavorite(wps);
        WpsActivity page = openWallpaper(tab);

        PhotoDraweeView image = (PhotoDraweeView) ((ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.wps_fragment).getView()).getChildAt(0);
        // The expected address is built for the current server index, so the request check also
        // shows which server the image came from.
        String url = AppUtils.getInstance(page).p(page, wps.getFilename() + ".jpg", AppUtils.mServerIDX);
        assertTrue(((PipelineDraweeController) image.getController()).isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(url).build()));
        assertEquals("100%", ((TextView) page.findViewById(R.id.loading_progress_txt)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.loading_progress).getVisibility());
        // The clock moves 1000 ms before the scale is read, giving the zoom-in time to finish.
        AppHarness.advance(1000);
        Attacher attacher = image.getAttacher();
        assertEquals(attacher.getMaximumScale(), attacher.getScale(), 0.001f);
        // The favourite button is waited for rather than asserted at once.
        AppHarness.waitFor("the favourite button", () -> page.findViewById(R.id.btn_favorites).isSelected());
    }
}
