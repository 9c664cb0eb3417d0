/*
 * Tests searching from a category's wallpaper list. search opens the search dialog from the menu
 * and types the words. It confirms that the keywords reach the started intent, then builds the
 * result activity from that intent. The main test waits for the start sync and opens the first
 * category. A search for "sea,forest" must list two matches in a fixed order, and a search for
 * "volcano" must finish its activity with the no-result toast.
 */
package com.ellaren.alphahdwall;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.SearchResultListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.fragment.WpsListSearchFragment;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.utils.MySharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The search dialog, the matching wallpapers, and a search that finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    /**
     * Returns the result activity fully set up, so the caller can wait on its fragment.
     */
    static ActivityController<SearchResultListActivity> search(WpsListActivity list, String words) {
        shadowOf(list).clickMenuItem(R.id.action_search);
        AppHarness.waitFor("the search dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(words);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The intent is peeked first so its keywords can be checked, then taken on the next line
        // to build the activity.
        assertEquals(words, shadowOf(list).peekNextStartedActivity().getStringExtra("keywords"));
        return Robolectric.buildActivity(SearchResultListActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    @Test
    public void searchListsTitlesMatchingAnyWordAndNoMatchClosesWithAToast() {
        CategoryListActivity launcher = AppHarness.launch();
        // Searching before the synced rows are in the database would miss wallpapers, so the test
        // waits for the stored top id.
        AppHarness.waitFor("the synced rows", () -> MySharedPreferences.getInstance(launcher).getTopId() == 1040);
        ((RecyclerView) launcher.findViewById(R.id.category_list)).getChildAt(0).performClick();
        WpsListActivity list = AppHarness.open(launcher, WpsListActivity.class);

        // The two words are comma-separated, and a title that matches either one counts.
        ActivityController<SearchResultListActivity> found = search(list, "sea,forest");
        AppHarness.waitFor("the results", () -> BrowseJobTest.first(found.get(), WpsListSearchFragment.class) != null);
        WpsListAdapter results = BrowseJobTest.adapter(found.get(), WpsListSearchFragment.class);
        assertEquals(2, results.getItemCount());
        assertEquals("1002", results.getItem(0).getFilename()); // blue sea sunset
        assertEquals("1001", results.getItem(1).getFilename()); // green forest morning
        // The fragment is kept so the next search can be shown to create a new one after this
        // activity is destroyed.
        Object shown = found.get().getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        found.pause().stop().destroy();

        SearchResultListActivity none = search(list, "volcano").get();
        // the fragment went with its activity: the new search has its own
        assertNotSame(shown, none.getSupportFragmentManager().findFragmentById(R.id.search_fragment));
        // A search with no match closes its own activity. The toast is checked only after the
        // activity is finishing.
        AppHarness.waitFor("the empty search to close", none::isFinishing);
        assertEquals(list.getString(R.string.toast_no_result), ShadowToast.getTextOfLatestToast());
    }
}
