/*
 * Drives the app end to end under Robolectric against the harness server. It launches the category
 * list, waits until the synced top id is 1040, opens the "All" category and checks the New tab's
 * first page and thumbnail, paging with next and prev, and the Best and Random tabs. The static
 * helpers chain thumbs, then adapter, then first, to reach a tab's RecyclerView, its
 * WpsListAdapter and the first row's filename. Each returns null when that tab has nothing yet, so
 * waitFor conditions can poll them before the ViewPager has built the page. The other tests reuse
 * them.
 */
package com.ellaren.alphahdwall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.fragment.WpsListBestFragment;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.fragment.WpsListRandomFragment;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MySharedPreferences;
import com.ellaren.alphahdwall.utils.drawee.ThumbDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A category's New, Best and Random tabs, thumbnails from the server, paging. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobTest {
    /**
     * ExternalResource runs AppHarness's server setup before each test and its teardown after.
     */
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    /**
     * Takes the first fragment of the given class that already has a view and returns its
     * wps_list. It returns null when no such fragment has a view yet, for example a pager page
     * that has not been created.
     */
    static RecyclerView thumbs(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.wps_list);
        return null;
    }

    static WpsListAdapter adapter(FragmentActivity a, Class<? extends Fragment> type) {
        RecyclerView thumbs = thumbs(a, type);
        // A null list passes through as null; the cast expects every wps_list adapter to be a
        // WpsListAdapter.
        return thumbs == null ? null : (WpsListAdapter) thumbs.getAdapter();
    }

    static String first(FragmentActivity a, Class<? extends Fragment> type) {
        WpsListAdapter adapter = adapter(a, type);
        // Returns null for both a missing adapter and an empty page, so callers can write
        // "1036".equals(first(...)) without their own null checks.
        return adapter == null || adapter.getItemCount() == 0 ? null : adapter.getItem(0).getFilename();
    }

    @Test
    public void categoryOpensTabsOfThumbnailsFromTheServerWithPaging() {
        CategoryListActivity launcher = AppHarness.launch();
        // The list only has rows after the sync, so the test waits until the stored top id reaches
        // 1040.
        AppHarness.waitFor("the synced rows", () -> MySharedPreferences.getInstance(launcher).getTopId() == 1040);
        RecyclerView categories = launcher.findViewById(R.id.category_list);
        // Child 0 of the category list is the "All" entry, and its label is the entry's second
        // child view.
        View all = categories.getChildAt(0);
        assertEquals("All", ((TextView) ((ViewGroup) all).getChildAt(1)).getText().toString());
        all.performClick();
        WpsListActivity list = AppHarness.open(launcher, WpsListActivity.class);
        // The category chosen on the launcher must reach the list both as the "category" extra and
        // as the action bar title.
        assertEquals("All", list.getIntent().getStringExtra("category"));
        assertEquals("All", list.getSupportActionBar().getTitle().toString());

        // New: the 26 icheck-0 rows of the level-0/1 categories, newest first, 8 a page
        AppHarness.waitFor("the New page", () -> "1036".equals(first(list, WpsListNewFragment.class)));
        assertEquals(8, adapter(list, WpsListNewFragment.class).getItemCount());
        View newTab = list.findViewById(R.id.tab_new_layout);
        assertTrue(newTab.isSelected());

        // the thumbnail loads thumbs/<filename>.jpg from the chosen server through connectThumb
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Picks the server string by AppUtils.mServerIDX, so the index must be 0, 1 or 2; any
        // other value throws ArrayIndexOutOfBoundsException here.
        int server = new int[]{R.string.server_0, R.string.server_1, R.string.server_2}[AppUtils.mServerIDX];
        Uri thumb = Uri.parse(list.getString(server) + "thumbs/1036.jpg");
        RecyclerView newThumbs = thumbs(list, WpsListNewFragment.class);
        // Each poll draws the first cell's image view onto the 100x100 canvas, then checks whether
        // Fresco's bitmap memory cache holds the expected thumbs/1036.jpg URI.
        AppHarness.waitFor("the thumbnail", () -> {
            RecyclerView.ViewHolder first = newThumbs.findViewHolderForAdapterPosition(0);
            if (first != null) ((ViewGroup) first.itemView).getChildAt(0).draw(canvas);
            return Fresco.getImagePipeline().isInBitmapMemoryCache(thumb);
        });
        assertTrue(((ViewGroup) newThumbs.getChildAt(0)).getChildAt(0) instanceof ThumbDraweeView);

        // next/prev page
        View next = list.findViewById(R.id.btn_next);
        AppHarness.waitFor("page 2", () -> {
            // Next is clicked only while page 2 is not shown, so a click made before the list is
            // ready gets repeated, and the loop never moves past page 2.
            if (!"1024".equals(first(list, WpsListNewFragment.class))) next.performClick();
            return "1024".equals(first(list, WpsListNewFragment.class));
        });
        // No wait is needed for prev: page 1 lies in the 128-row block already loaded, so going
        // back only reslices it.
        list.findViewById(R.id.btn_prev).performClick();
        assertEquals("1036", first(list, WpsListNewFragment.class));

        // Best: by ratings (1032 has 92)
        ViewPager pager = list.findViewById(R.id.viewpager);
        // The tabs map to pager items New 0, Best 1, Random 2. Clicking a tab layout moves the
        // pager and moves the selected state off the previous tab.
        list.findViewById(R.id.tab_best_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(list.findViewById(R.id.tab_best_layout).isSelected());
        assertFalse(newTab.isSelected());
        AppHarness.waitFor("the Best page", () -> "1032".equals(first(list, WpsListBestFragment.class)));

        // Random: 8 rows
        list.findViewById(R.id.tab_random_layout).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(list.findViewById(R.id.tab_random_layout).isSelected());
        // Random rows differ between runs, so only the count is checked; the null check comes
        // first because the Random page may not have a view yet.
        AppHarness.waitFor("the Random page", () -> adapter(list, WpsListRandomFragment.class) != null
                && adapter(list, WpsListRandomFragment.class).getItemCount() == 8);
    }
}
