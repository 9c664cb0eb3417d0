package com.ellaren.alphahdwall;

import android.app.AlertDialog;
import android.content.Intent;

import com.ellaren.alphahdwall.activity.CategoryListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A config update_ver equal to the app's versionCode (12) brings the update notice. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(config -> {
        config.addProperty("update_ver", 12);
        config.addProperty("update_pkg", "com.example.walls.pro");
    });

    @Test
    public void updateVersionNotBelowTheAppsShowsTheNoticeWhoseOkOpensTheMarket() {
        CategoryListActivity activity = AppHarness.launch();
        // The notice appears only after the config has been fetched, so the test waits for it.
        AppHarness.waitFor("the update notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Notice", shadowOf(notice).getTitle().toString());
        assertEquals("A new version is available.", shadowOf(notice).getMessage().toString());

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor("the market page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI is built from update_pkg, not from the app's own package.
        assertEquals("market://details?id=com.example.walls.pro", market.getDataString());
    }
}
