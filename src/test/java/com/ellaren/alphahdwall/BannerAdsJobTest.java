package com.ellaren.alphahdwall;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MyAds;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The banner of a wallpaper list under the default config (bn_order 0, is_bn_hint 2, own ads). */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsJobTest {
    /**
     * Passing null serves stubs/server as it is, without a copied or edited config.
     */
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    /** The New tab's page of the list that a tap on the first category opens. */
    static View openListPage(CategoryListActivity start) {
        ((RecyclerView) start.findViewById(R.id.category_list)).getChildAt(0).performClick();
        // open asserts that the started intent targets WpsListActivity before it builds that
        // activity.
        WpsListActivity list = AppHarness.open(start, WpsListActivity.class);
        // The New tab is found by its type, not its position, so tab order does not matter here.
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof WpsListNewFragment) return f.getView();
        throw new AssertionError("no New tab");
    }

    @Test
    public void bannerShowsFacebookFirstWithTheHintAndAnOwnAdWhoseInstallOpensTheMarket() {
        View page = openListPage(AppHarness.launch());
        WpsListActivity list = (WpsListActivity) page.getContext();
        FrameLayout root = page.findViewById(R.id.ad_root_layout);
        TextView title = page.findViewById(R.id.ad_title);
        AppHarness.waitFor("the own ad", () -> title.getText().length() > 0);
        // The last child of the ad root is drawn on top, so its id shows which network leads.
        assertEquals(R.id.facebook_layout, root.getChildAt(root.getChildCount() - 1).getId());
        assertEquals(MyAds.dip2px(list, 50), root.getLayoutParams().height);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ad_hint_layout).getVisibility());
        assertEquals("Walls One", title.getText().toString());
        assertEquals("More wallpapers every day", ((TextView) page.findViewById(R.id.ad_content)).getText().toString());
        // The icon URL is built the way the app builds it, through AppUtils.p with the current
        // server index, so the cache lookup uses the same key.
        Uri icon = Uri.parse(AppUtils.getInstance(list).p(list, "com.example.walls.one.png", AppUtils.mServerIDX));
        // Checking the bitmap cache shows that Fresco actually decoded the icon, not just that a
        // view exists.
        AppHarness.waitFor("the own ad's icon", () -> Fresco.getImagePipeline().isInBitmapMemoryCache(icon));

        page.findViewById(R.id.btn_install).performClick();
        // The dialog is shown only after the click's work has run, so the test waits for a showing
        // MaterialDialog titled with the ad's name.
        AppHarness.waitFor("the install dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing() && "Walls One".equals(((MaterialDialog) d).getTitleView().getText().toString());
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent market = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market id matches the package name that also forms the icon's file name.
        assertEquals("market://details?id=com.example.walls.one", market.getDataString());
    }
}
