/*
 * Checks MyAds' full-screen ad schedule on a wallpaper list with full_order 2. It reads the list's
 * private MyAds and that object's Handler by reflection, then asserts which message code is queued
 * as AppHarness.advance moves time by Config.time_full and FULL_AD_SUCCESS_REFRESH_TIME. Each
 * shown ad queues the other network: Unity, then Facebook, then Unity. Destroying the list while a
 * Facebook interstitial loads drops it and leaves nothing queued.
 */
package com.ellaren.alphahdwall;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.utils.MyAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Full-screen ads from a wallpaper list under full_order 2: Unity, then Facebook, then Unity again. */
@RunWith(RobolectricTestRunner.class)
public class FullAdsJobTest {
    // MyAds.MyADHandler's message codes
    private static final int FACEBOOK = 0, UNITY = 3;

    /**
     * ExternalResource runs AppHarness's server setup before each test and its teardown after.
     */
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only finds fields declared on the owner's own class, not inherited
        // ones; any other name throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void unityAndFacebookTakeTurnsAfterTheConfiguredDelays() throws Exception {
        CategoryListActivity start = AppHarness.launch();
        // The list is opened only once Unity's full-ad placement reads "video".
        AppHarness.waitFor("Unity's ready placement", () -> "video".equals(MyAds.UNITY_FULL_AD_PLACEMENT));
        ((RecyclerView) start.findViewById(R.id.category_list)).getChildAt(0).performClick();
        // The list is built from the recorded start intent so the test keeps its controller and
        // can destroy it later.
        ActivityController<WpsListActivity> opened = Robolectric.buildActivity(WpsListActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        WpsListActivity list = opened.get();
        MyAds ads = (MyAds) field(list, "mMyAds");
        Handler handler = (Handler) field(ads, "mMyADHandler");
        assertTrue(MyAds.mShowMoreFullADs);
        // Right after setup, the first full ad queued is Unity's, not Facebook's.
        assertTrue(handler.hasMessages(UNITY));
        assertFalse(handler.hasMessages(FACEBOOK));

        // Unity's video is shown after time_full; its finish schedules Facebook
        AppHarness.advance(Config.time_full);
        assertFalse(handler.hasMessages(UNITY));
        assertTrue(handler.hasMessages(FACEBOOK));

        // the interstitial loads, is shown (and dismissed, which drops it) and schedules Unity
        AppHarness.advance(MyAds.FULL_AD_SUCCESS_REFRESH_TIME);
        assertNull(field(ads, "mFacebookFullAD"));
        assertTrue(handler.hasMessages(UNITY));
        assertFalse(handler.hasMessages(FACEBOOK));

        AppHarness.advance(MyAds.FULL_AD_SUCCESS_REFRESH_TIME);
        assertTrue(handler.hasMessages(FACEBOOK));

        // the list closes while an interstitial loads: it goes too, and nothing more is scheduled
        ads.initFacebookFullAD(list);
        opened.pause().stop().destroy();
        AppHarness.advance(MyAds.FULL_AD_SUCCESS_REFRESH_TIME);
        assertNull(field(ads, "mFacebookFullAD"));
        // After the destroy, neither network's message is left in the handler.
        assertFalse(handler.hasMessages(UNITY) || handler.hasMessages(FACEBOOK));
    }
}
