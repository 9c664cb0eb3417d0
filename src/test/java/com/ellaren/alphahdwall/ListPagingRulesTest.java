/*
 * Tests WpsListFragment paging and favourite removal through the real list screens, with rows
 * inserted straight into the DB and no server. Pages hold 8 rows, and rows come in 128-row blocks
 * (16 pages). Paging inside a block shows at once; crossing into another block needs a reload, so
 * the test waits. remove simulates WpsActivity's reply for a favourites cell and returns an
 * unfavourited Wps and its position with result code 11.
 */
package com.ellaren.alphahdwall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellaren.alphahdwall.activity.FavoritesListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.fragment.WpsListFavoritesFragment;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.model.Wps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** WpsListFragment's paging over 128-row blocks and its favourites removal rule. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingRulesTest {

    @Test
    public void crossingABlockReloadsItAndPagingInsideOnlyReslices() {
        // 140 Cars rows, 5000 to 5139, all with icheck 0, so the list shows them newest first: row
        // n is filename 5139 - n.
        for (int i = 0; i < 140; i++) ListRulesTest.row(String.valueOf(5000 + i), "t", "1", "Cars", "0", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WpsListActivity.class).putExtra("category", "Cars");
        WpsListActivity list = Robolectric.buildActivity(WpsListActivity.class, intent).setup().get();
        AppHarness.waitFor("page 1", () -> "5139".equals(BrowseJobTest.first(list, WpsListNewFragment.class)));
        View next = list.findViewById(R.id.btn_next), prev = list.findViewById(R.id.btn_prev);
        AppHarness.waitFor("page 2", () -> {
            if ("5139".equals(BrowseJobTest.first(list, WpsListNewFragment.class))) next.performClick();
            return "5131".equals(BrowseJobTest.first(list, WpsListNewFragment.class));
        });
        // From row 8 (page 2), 14 more clicks advance 112 rows to row 120, filename 5019, still
        // inside the first block.
        for (int page = 2; page <= 15; page++) next.performClick();
        assertEquals("5019", BrowseJobTest.first(list, WpsListNewFragment.class)); // page 15: rows 120-127
        next.performClick();
        // Row 128 starts the second block, so this page needs a reload.
        AppHarness.waitFor("page 16 from the next block", () -> "5011".equals(BrowseJobTest.first(list, WpsListNewFragment.class)));
        next.performClick();
        // The first click shows rows 136-139. The second finds no further page and changes
        // nothing, leaving 4 rows.
        next.performClick(); // page 17 is the last
        assertEquals(4, BrowseJobTest.adapter(list, WpsListNewFragment.class).getItemCount());
        prev.performClick();
        prev.performClick();
        // Two prevs go from row 136 to 128, then back across to row 120 in the first block, which
        // is reloaded.
        AppHarness.waitFor("page 15 from the first block", () -> "5019".equals(BrowseJobTest.first(list, WpsListNewFragment.class)));
        prev.performClick();
        // Within the block again, prev shows row 112, 5139 - 112 = 5027, at once.
        assertEquals("5027", BrowseJobTest.first(list, WpsListNewFragment.class));
    }

    static void remove(FavoritesListActivity favorites, int position) {
        RecyclerView thumbs = favorites.findViewById(R.id.wps_list);
        thumbs.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(favorites).getNextStartedActivityForResult();
        // Only the low 16 bits hold the request code, because a fragment's startActivityForResult
        // packs the fragment index into the upper bits.
        assertEquals(2, started.requestCode & 0xffff);
        Wps wps = new Wps();
        wps.setFilename(((Wps) started.intent.getParcelableExtra("wps")).getFilename());
        wps.setFavorite("");
        // The reply carries the same filename with an empty favorite and the clicked position,
        // without running WpsActivity.
        shadowOf(favorites).receiveResult(started.intent, 11, new Intent().putExtra("wps", wps).putExtra("position", position));
    }

    @Test
    public void removingTheLastFavouriteOfTheLastPageStepsBackAPage() {
        // Favourites list by favorite value, highest first, so 6009 (1009) leads and page 2 holds
        // only 6001.
        for (int i = 1; i <= 9; i++) ListRulesTest.row(String.valueOf(6000 + i), "t", "1", "Nature", "0", "100" + i);
        FavoritesListActivity favorites = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        AppHarness.waitFor("the favourites", () -> "6009".equals(BrowseJobTest.first(favorites, WpsListFavoritesFragment.class)));
        WpsListAdapter adapter = BrowseJobTest.adapter(favorites, WpsListFavoritesFragment.class);
        View next = favorites.findViewById(R.id.btn_next);
        AppHarness.waitFor("page 2", () -> {
            if (adapter.getItemCount() == 8) next.performClick();
            return adapter.getItemCount() == 1;
        });
        // 9 -> 8: the last page empties at position 0, so page 1 shows again
        remove(favorites, 0);
        AppHarness.waitFor("page 1 again", () -> adapter.getItemCount() == 8 && "6009".equals(adapter.getItem(0).getFilename()));
        assertEquals("", SyncJobTest.column("favorite", "6001"));
        // 8 -> 7 on the only page: it stays, one fewer
        remove(favorites, 3);
        AppHarness.waitFor("7 left", () -> adapter.getItemCount() == 7);
        assertEquals("6005", adapter.getItem(3).getFilename());
        next.performClick();
        // With 7 favourites there is one page, so next changes nothing and the screen stays open.
        assertEquals(7, adapter.getItemCount());
        assertFalse(favorites.isFinishing());
    }
}
