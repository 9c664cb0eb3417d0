/*
 * Checks the favourites flow end to end: favourite the first New wallpaper, see it in the DB and
 * on the favourites screen, then remove it there. Removing it closes the screen, and the menu then
 * shows a toast instead. Robolectric only records started activities, so toggleFirst does each
 * startActivityForResult round trip by hand. It builds WpsActivity from the recorded intent,
 * toggles the favourite button, finishes the activity and feeds its result back to the list.
 * parcelled sends both intents through a Parcel, so the Wps extra arrives unmarshalled as it would
 * on a device.
 */
package com.ellaren.alphahdwall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.FavoritesListActivity;
import com.ellaren.alphahdwall.activity.WpsActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.fragment.WpsListFavoritesFragment;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.MySharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourite a wallpaper, list the favourites, remove it there, toast when none. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {
    /**
     * ExternalResource runs AppHarness's server setup before each test and its teardown after.
     */
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    /**
     * Counts the cells currently laid out in the tab's list; 0 when the fragment has no view yet.
     */
    static int shown(FragmentActivity a, Class<? extends Fragment> type) {
        RecyclerView thumbs = BrowseJobTest.thumbs(a, type);
        return thumbs == null ? 0 : thumbs.getChildCount();
    }

    /** Opens the first thumbnail, presses the favourite button once loaded, goes back with the result. */
    static void toggleFirst(FragmentActivity list, Class<? extends Fragment> type, boolean before) {
        BrowseJobTest.thumbs(list, type).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // Popping this start from the plain list too keeps the later peekNextStartedActivity wait
        // from seeing it instead of the favourites screen.
        shadowOf(list).getNextStartedActivity(); // the same start, also kept in the plain list
        // Sending the intent through a parcel gives WpsActivity its own unmarshalled Wps, not the
        // list's object.
        ActivityController<WpsActivity> controller = Robolectric.buildActivity(WpsActivity.class, parcelled(started.intent)).setup();
        WpsActivity wps = controller.get();
        View progress = wps.findViewById(R.id.loading_progress_txt);
        AppHarness.waitFor("the wallpaper", () -> {
            // Each poll draws the whole window onto a 480x800 bitmap and ends once the loading
            // text is GONE.
            wps.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            return progress.getVisibility() == View.GONE;
        });
        View button = wps.findViewById(R.id.btn_favorites);
        // Waits for the button to show the stored state before clicking, so the click flips a
        // known state; the next wait confirms the flip.
        AppHarness.waitFor("the favourite state", () -> button.isSelected() == before);
        wps.findViewById(R.id.favorite_layout).performClick();
        AppHarness.waitFor("the favourite button", () -> button.isSelected() != before);
        wps.findViewById(R.id.back_layout).performClick();
        // Back only finishes the activity; the controller then runs the rest of its lifecycle
        // before the result is read.
        assertTrue(wps.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(11, shadowOf(wps).getResultCode());
        // Result code 11 and the parcelled result intent go to the list's onActivityResult,
        // matched by the original request intent.
        shadowOf(list).receiveResult(started.intent, 11, parcelled(shadowOf(wps).getResultIntent()));
    }

    /** The intent as another activity gets it on a device: written to a parcel and read back. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read must start at position 0, after the write has moved the position to the end.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader, reading the Wps parcelable extra from the copy cannot
        // find the Wps class.
        copy.setExtrasClassLoader(Wps.class.getClassLoader());
        return copy;
    }

    @Test
    public void favouriteIsSavedListedRemovedAndNoneGivesAToast() {
        CategoryListActivity launcher = AppHarness.launch();
        AppHarness.waitFor("the synced rows", () -> MySharedPreferences.getInstance(launcher).getTopId() == 1040);
        ((RecyclerView) launcher.findViewById(R.id.category_list)).getChildAt(0).performClick();
        WpsListActivity list = AppHarness.open(launcher, WpsListActivity.class);
        AppHarness.waitFor("the New page", () -> shown(list, WpsListNewFragment.class) == 8);

        toggleFirst(list, WpsListNewFragment.class, false);
        // A non-empty favorite column for 1036 means the toggle was stored.
        AppHarness.waitFor("the favourite in the DB", () -> SyncJobTest.column("favorite", "1036").length() > 0);

        shadowOf(list).clickMenuItem(R.id.action_favorites);
        // The menu item starts the favourites screen only when a favourite exists, so the wait
        // ends once that start is recorded.
        AppHarness.waitFor("the favourites screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        FavoritesListActivity favorites = AppHarness.open(list, FavoritesListActivity.class);
        AppHarness.waitFor("the favourites list", () -> shown(favorites, WpsListFavoritesFragment.class) == 1);
        assertEquals("1036", BrowseJobTest.first(favorites, WpsListFavoritesFragment.class));

        // removing the only favourite leaves no page: the screen closes
        toggleFirst(favorites, WpsListFavoritesFragment.class, true);
        AppHarness.waitFor("the favourites screen to close", favorites::isFinishing);
        // Removal clears the favorite column to an empty string.
        assertEquals("", SyncJobTest.column("favorite", "1036"));

        shadowOf(list).clickMenuItem(R.id.action_favorites);
        // With no favourites left, the same menu item shows toast_no_favorites and opens nothing.
        AppHarness.waitFor("the toast", () -> list.getString(R.string.toast_no_favorites).equals(ShadowToast.getTextOfLatestToast()));
    }
}
