/*
 * Checks which banner MyAds shows for each Config.bn_order and each set of banner sources that
 * loaded, and the fallback to the own ad, or to nothing, after an AdMob failure. show clears
 * MyAds' static success flags and showing state, sets the Config banner switches, adds one own ad,
 * inflates a fresh wps_list_fragment and builds MyAds over its ad layouts. It returns
 * getmShowingAD. front reports which layout is the last child of ad_root_layout, the one a
 * FrameLayout draws on top. failAdmob reaches the AdView's listener by reflection to report a load
 * failure.
 */
package com.ellaren.alphahdwall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.model.MyOwnAD;
import com.ellaren.alphahdwall.utils.MyAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** MyAds' banner choice (setAdLayoutVisibility, reached through the ad listeners) by bn_order and by what loaded. */
@RunWith(RobolectricTestRunner.class)
public class MyAdsBannerOrderRuleTest {
    /**
     * Replaced by each show call, so assertions after show see that call's layout and MyAds.
     */
    private Activity activity;
    private View page;
    private FrameLayout root;
    private MyAds ads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config.ok = 1;
        MyAds.ADMOB_BANNER_ID = "admob";
        MyAds.FB_BANNER_AD = "fb";
        MyAds.AMAZON_ID = "amazon";
    }

    /** A fresh banner area (MyAds' shared flags cleared) that loads the given sources; returns the banner shown. */
    private int show(int bnOrder, boolean fb, boolean admob, boolean amazon, boolean own) throws Exception {
        // The flags are static, so without the reset one call's loaded sources would carry into
        // the next.
        for (String flag : new String[]{"mIsAdmobSuccess", "mIsFacebookSuccess", "mIsAmazonSuccess", "mIsMyOwnADsSuccess", "mIsAdSuccess"})
            setStatic(flag, false);
        setStatic("mShowingAD", MyAds.mShowingADNull);
        Config.bn_order = bnOrder;
        Config.is_bn_fb = fb ? 1 : 0;
        Config.is_bn_admob = admob ? 1 : 0;
        Config.is_bn_amazon = amazon ? 1 : 0;
        Config.is_bn_my = own ? 1 : 0;
        MyAds.myOwnADS.clear();
        MyOwnAD ad = new MyOwnAD();
        ad.pkg = "com.example.not.installed";
        ad.title = "Own";
        ad.content = "own ad";
        MyAds.myOwnADS.add(ad);
        page = LayoutInflater.from(activity).inflate(R.layout.wps_list_fragment, null);
        root = page.findViewById(R.id.ad_root_layout);
        ads = new MyAds(activity, root, page.findViewById(R.id.admob_layout), page.findViewById(R.id.amazon_layout),
                page.findViewById(R.id.facebook_layout), page.findViewById(R.id.myOwnAdLayout), page.findViewById(R.id.ad_hint_layout));
        ads.initADs(0);
        TextView title = page.findViewById(R.id.ad_title);
        // Waits only when the own ad is enabled, until its title is filled in.
        AppHarness.waitFor("the banners", () -> !own || title.getText().length() > 0);
        return ads.getmShowingAD();
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field f = MyAds.class.getDeclaredField(name);
        f.setAccessible(true);
        // The null owner works because the fields set here are static.
        f.set(null, value);
    }

    private void failAdmob() throws Exception {
        // Takes the AdView that MyAds placed in admob_layout and calls its listener's
        // onAdFailedToLoad with code 3.
        AdView view = (AdView) ((ViewGroup) page.findViewById(R.id.admob_layout)).getChildAt(0);
        Field f = AdView.class.getDeclaredField("mAdListener");
        f.setAccessible(true);
        ((AdListener) f.get(view)).onAdFailedToLoad(3);
        AppHarness.waitFor("the failure", () -> true);
    }

    private int front() {
        return root.getChildAt(root.getChildCount() - 1).getId();
    }

    @Test
    public void bnOrder0AndOtherValuesPreferFacebookThenAdmobThenAmazon() throws Exception {
        // Order 5 is checked to behave exactly like 0.
        for (int order : new int[]{0, 5}) {
            assertEquals(MyAds.mShowingADFacebook, show(order, true, true, true, true));
            assertEquals(R.id.facebook_layout, front());
            // A shown banner gives the ad root a height of 50dp.
            assertEquals(MyAds.dip2px(activity, 50), root.getLayoutParams().height);
            assertEquals(MyAds.mShowingADAdmob, show(order, false, true, true, true));
            assertEquals(R.id.admob_layout, front());
            assertEquals(MyAds.mShowingADAmazon, show(order, false, false, true, true));
            assertEquals(R.id.amazon_layout, front());
        }
    }

    @Test
    public void bnOrder1PrefersAdmobThenFacebookThenAmazon() throws Exception {
        assertEquals(MyAds.mShowingADAdmob, show(1, true, true, true, true));
        assertEquals(R.id.admob_layout, front());
        assertEquals(MyAds.mShowingADFacebook, show(1, true, false, true, true));
        assertEquals(MyAds.mShowingADAmazon, show(1, false, false, true, true));
    }

    @Test
    public void failedBannerFallsBackToTheOwnAdOrElseToNothing() throws Exception {
        assertEquals(MyAds.mShowingADMyOwn, show(0, false, false, false, true));
        assertEquals(R.id.myOwnAdLayout, front());

        // With only AdMob and the own ad enabled, AdMob is shown first; its failure switches to
        // the own ad at the same 50dp height.
        assertEquals(MyAds.mShowingADAdmob, show(1, false, true, false, true));
        failAdmob();
        assertEquals(MyAds.mShowingADMyOwn, ads.getmShowingAD());
        assertEquals(R.id.myOwnAdLayout, front());
        assertEquals(MyAds.dip2px(activity, 50), root.getLayoutParams().height);

        assertEquals(MyAds.mShowingADAdmob, show(2, false, true, false, false));
        failAdmob();
        assertEquals(MyAds.mShowingADNull, ads.getmShowingAD());
        // With the own ad off as well, the failure leaves no banner and shrinks the ad root to 1
        // pixel.
        assertEquals(1, root.getLayoutParams().height);
    }
}
