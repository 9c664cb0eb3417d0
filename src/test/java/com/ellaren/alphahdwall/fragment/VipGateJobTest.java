/*
 * Runs the app against a server whose config sets is_bonus to 0 and opens the VIP category through
 * the category fragment's callback. It checks that the rating dialog appears with the app's rating
 * message and that no list is opened. It also checks that the dialog's positive button records the
 * rating in preferences and starts a market view for the app's package.
 */
package com.ellaren.alphahdwall.fragment;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellaren.alphahdwall.AppHarness;
import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MySharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With config is_bonus 0 the VIP category asks for a rating instead of opening. */
@RunWith(RobolectricTestRunner.class)
public class VipGateJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(config -> config.addProperty("is_bonus", 0));

    @Test
    public void vipWithoutBonusShowsTheRatingDialogWhoseOkStoresTheRatingAndOpensTheMarket() {
        CategoryListActivity activity = AppHarness.launch();
        assertEquals(0, AppUtils.bonusPermission);
        Category vip = new Category();
        vip.setCategory("VIP_18");
        ((CategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.category_fragment))
                .mCategoryCallback.onclick(vip);
        String title = activity.getString(R.string.dialog_rating_title);
        // Passes only once the latest dialog is a showing MaterialDialog whose title is the rating
        // title.
        AppHarness.waitFor("the rating dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing() && title.equals(((MaterialDialog) d).getTitleView().getText().toString());
        });
        MaterialDialog rating = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.ratingDialogMsg, rating.getContentView().getText().toString());
        // Nothing was started, so the gate stopped the VIP list from opening.
        assertNull("the VIP list is not opened", shadowOf(activity).getNextStartedActivity());
        MySharedPreferences prefs = MySharedPreferences.getInstance(activity);
        // The flag starts false, so the true value checked after the click can only come from the
        // click.
        assertFalse(prefs.getHasRatingApp());

        rating.getActionButton(DialogAction.POSITIVE).performClick();
        // The condition holds at once; the harness wait sits between the click and the checks that
        // read its effects.
        AppHarness.waitFor("the click", () -> true);
        assertTrue(prefs.getHasRatingApp());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market address carries the app's package id.
        assertEquals("market://details?id=com.ellaren.alphahdwall", market.getDataString());
    }
}
