/*
 * Serves a copied config with bn_order set to 1 and checks three things. The AdMob layout ends up
 * on top of the banner, tapping Next shrinks the banner to 1 pixel, and 3.5 seconds of looper time
 * later it is back to 50dp.
 */
package com.ellaren.alphahdwall;

import android.view.View;
import android.widget.FrameLayout;

import com.ellaren.alphahdwall.utils.MyAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** With bn_order 1 AdMob leads, and (is_ad 2) paging hides the banner for a moment. */
@RunWith(RobolectricTestRunner.class)
public class BannerPagingJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(config -> config.addProperty("bn_order", 1));

    @Test
    public void admobBannerHidesOnPagingAndComesBack() {
        View page = BannerAdsJobTest.openListPage(AppHarness.launch());
        FrameLayout root = page.findViewById(R.id.ad_root_layout);
        int normal = MyAds.dip2px(page.getContext(), 50);
        AppHarness.waitFor("AdMob in front", () -> root.getChildAt(root.getChildCount() - 1).getId() == R.id.admob_layout);
        assertEquals(normal, root.getLayoutParams().height);

        View next = page.findViewById(R.id.btn_next);
        // Next is clicked on every poll, and the wait ends at the first click that leaves the
        // banner 1 pixel tall.
        AppHarness.waitFor("the banner hidden by paging", () -> {
            next.performClick();
            return root.getLayoutParams().height == 1;
        });
        // Advancing 3500 ms of looper time runs the delayed restore without any real waiting.
        AppHarness.advance(3500);
        assertEquals(normal, root.getLayoutParams().height);
    }
}
