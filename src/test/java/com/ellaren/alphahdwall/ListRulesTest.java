/*
 * Checks the data rules behind the wallpaper lists, without a server or screens. setUp empties the
 * wps table and rebuilds the categories, row inserts a Wps through AppDatabase, and names turns a
 * LiveData query into filenames by observing it and idling the main looper. The first test drives
 * WpsListRepository through the Config.is_pic, Config.is_bonus and AppUtils.keywords statics. The
 * second calls AppDatabase's counts, search, favourites, top id and failure marking and checks
 * that no cursor leaks. The third checks WpsListAdapter's 8-row slice of a 128-row block and the
 * item range changes it reports.
 */
package com.ellaren.alphahdwall;

import android.arch.lifecycle.LiveData;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;

import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.db.AppSqliteHelper;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.repository.WpsListRepository;
import com.ellaren.alphahdwall.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the wallpaper lists rest on: repository, DB queries and the adapter's page slice. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The table is emptied so each test counts only the rows it inserts.
        AppSqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("wps", null, null);
        AppUtils.getInstance(RuntimeEnvironment.getApplication()).initCategoryDB(RuntimeEnvironment.getApplication());
    }

    /** Inserts a row: filename, title, ratings, category, icheck, favorite. */
    static Wps row(String... v) {
        Wps w = new Wps();
        w.setFilename(v[0]);
        w.setTitle(v[1]);
        w.setRatings(v[2]);
        w.setCategory(v[3]);
        w.setIcheck(v[4]);
        w.setFavorite(v[5]);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).insertWps(w);
        return w;
    }

    static List<String> names(LiveData<List<Wps>> live) {
        List<String> names = new ArrayList<>();
        // The observer is never removed and refills the list on each emission; idling the looper
        // makes the query deliver before the return, and the list stays empty if nothing is
        // emitted.
        live.observeForever(list -> {
            names.clear();
            for (Wps w : list) names.add(w.getFilename());
        });
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    @Test
    public void repositorySwitchesVipToAllWithTheBonusRangeAndFetchesBlocksOf128() {
        Config.is_pic = 1;
        Config.is_bonus = -2;
        row("2001", "sunset", "40", "Nature", "-2", "");
        row("2002", "a", "30", "Nature", "0", "");
        row("2003", "sunny", "20", "Nature", "1", "");
        row("2004", "sun", "10", "Nature", "2", "2");
        row("2005", "b", "50", "Games", "0", "1");
        row("2006", "c", "60", "Space", "-2", "");
        WpsListRepository repo = ((MyApp) RuntimeEnvironment.getApplication()).getWpsListRepository();
        // a category: icheck [0, is_pic]; VIP: "All" (level <= is_pic) with icheck [is_bonus, 0]
        assertEquals(2, repo.getWpssCounts("Nature", 0));
        assertEquals(3, repo.getWpssCounts("VIP_18", 0));
        // Mode 0 orders newest first; mode 1 orders by ratings, highest first: 2002 (30) before
        // 2003 (20).
        assertEquals(Arrays.asList("2006", "2002", "2001"), names(repo.getWpsList("VIP_18", 0, 0)));
        assertEquals(Arrays.asList("2002", "2003"), names(repo.getWpsList("Nature", 1, 0)));
        AppUtils.keywords = "sun";
        // Mode 3 searches titles for the keyword; only 2003 has "sun" and an icheck in [0, 1],
        // while VIP's bonus range finds 2001.
        assertEquals(Arrays.asList("2003"), names(repo.getWpsList("All", 3, 0)));
        assertEquals(Arrays.asList("2001"), names(repo.getWpsList("VIP_18", 3, 0)));
        assertEquals(1, repo.getWpssCounts("Nature", 3));
        // Mode 4 lists favourites from every category and icheck, higher favorite first: 2004
        // ("2"), then 2005 ("1").
        assertEquals(Arrays.asList("2004", "2005"), names(repo.getWpsList("Nature", 4, 0)));
        assertEquals(2, repo.getWpssCounts("Nature", 4));

        for (int i = 0; i < 130; i++) row(String.valueOf(3000 + i), "t", "1", "Cars", "0", "");
        // Pages 15 and 16 fall in blocks 0 and 1: block 0 holds the newest 128 of the 130 rows
        // (3129 down to 3002), block 1 holds the last two.
        List<String> block = names(repo.getWpsList("Cars", 0, 15));
        assertEquals(128, block.size());
        assertEquals("3129", block.get(0));
        assertEquals(Arrays.asList("3001", "3000"), names(repo.getWpsList("Cars", 0, 16)));
        // Mode 2 returns 8 rows, one page, from the 130 Cars rows.
        assertEquals(8, names(repo.getWpsList("Cars", 2, 0)).size());

        assertEquals(0, repo.getTotalPages(0));
        assertEquals(2, repo.getTotalPages(16));
        // Row counts become 8-row pages, rounded up: 0 gives 0, 16 gives 2, 17 gives 3.
        assertEquals(3, repo.getTotalPages(17));
    }

    @Test
    public void databaseCountsSearchesFavouritesMarksFailuresAndFindsTheTopId() throws Exception {
        // every query closes its cursor: none is left for the finalizer to report
        AtomicInteger leaks = new AtomicInteger();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, violation -> leaks.incrementAndGet()).build());
        row("4001", "blue sea", "1", "Nature", "0", "1000");
        row("4002", "green forest", "1", "Art", "0", "3000");
        row("4003", "rock wall", "1", "Games", "0", "2000");
        row("4004", "sky", "1", "Space", "1", "");
        // "All" counts the categories whose level is at most the permission
        assertEquals(1, db.getWpssCounts("All", 0, 0, 0));
        assertEquals(2, db.getWpssCounts("All", 1, 0, 0));
        assertEquals(3, db.getWpssCounts("All", 2, 0, 0));
        assertEquals(4, db.getWpssCounts("All", 2, 0, 1));
        assertEquals(1, db.getWpssCounts("Space", 0, 0, 1));
        // words split at spaces and commas, any of them matches
        assertEquals(3, db.getWpssSearchCounts("sea forest,rock", 0, 1));
        assertEquals(Arrays.asList("4003", "4002", "4001"), names(db.getWpssSearch("sea forest,rock", 0, 1, 0, 128)));
        // favourites: a non-empty favorite, latest first
        assertEquals(3, db.getFavoritesCounts());
        // Order is by favorite value, highest first: 3000, 2000, 1000.
        assertEquals(Arrays.asList("4002", "4003", "4001"), names(db.getFavoritesWpss(0, 128)));

        assertEquals(4003, db.getTopId(0, 0));
        assertEquals(4004, db.getTopId(0, 1));
        db.setFailedByUri(Uri.parse("http://127.0.0.1/s1/4003.jpg"));
        db.setFailedByUri(Uri.parse("http://127.0.0.1/s1/4004.big.jpg"));
        // Both URIs are reduced to their filenames, so 4004 and 4003 are marked failed and the
        // highest row left with icheck 0 or 1 is 4002.
        assertEquals(4002, db.getTopId(0, 1));
        assertEquals("999", SyncJobTest.column("icheck", "4004"));
        assertEquals("0", SyncJobTest.column("icheck", "4001"));

        assertEquals(true, db.getIsFavorites("4001"));
        assertEquals(4, db.getCounts());
        assertEquals(Arrays.asList("4002"), names(db.getWpssOrderBy("Art", 0, "_id", 0, 0, 0, 8)));
        db.getCategorys(0);
        for (int i = 0; i < 5; i++) {
            System.gc();
            System.runFinalization();
        }
        assertEquals(0, leaks.get());
    }

    @Test
    public void adapterShowsTheEightRowsOfThePageWithinItsBlock() {
        WpsListAdapter adapter = new WpsListAdapter(null);
        // the rows a RecyclerView counts from the adapter's reports stay those it holds
        int[] rows = {0};
        // Checks that the adapter's reported inserts and removals match what it holds, and that no
        // change it reports reaches past those rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { rows[0] += count; }
            public void onItemRangeRemoved(int start, int count) { rows[0] -= count; }
            public void onItemRangeChanged(int start, int count) { assertTrue(start + count <= rows[0]); }
        });
        List<Wps> block = new ArrayList<>();
        for (int i = 0; i < 128; i++) {
            Wps w = new Wps();
            w.setFilename(String.valueOf(i));
            block.add(w);
        }
        // Page 17 is page 1 of its block, because 17 mod 16 = 1, so it shows rows 8-15, starting
        // at "8".
        adapter.setWpsList(block, 17);
        assertEquals(8, adapter.getItemCount());
        assertEquals("8", adapter.getItem(0).getFilename());
        adapter.showPageWpsList(15);
        assertEquals("120", adapter.getItem(0).getFilename());
        assertEquals("127", adapter.getItem(7).getFilename());
        // a short last block: page 17 holds rows 8-11 of 12
        adapter.setWpsList(block.subList(0, 12), 17);
        assertEquals(4, adapter.getItemCount());
        assertEquals("11", adapter.getItem(3).getFilename());
        // The 8 to 4 change was reported as a removal of 4; going to page 16 (rows 0-7) reports 4
        // inserted.
        assertEquals(4, rows[0]);
        adapter.showPageWpsList(16);
        assertEquals(8, rows[0]);
    }
}
