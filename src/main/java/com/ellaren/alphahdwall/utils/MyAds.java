/*
 * Runs banner and full-screen ads for one activity across several ad networks, plus a rotating
 * house ad for apps that are not installed. For banners, initADs puts each enabled network into
 * its own child of a root FrameLayout. Each network's load callback updates static success flags
 * and calls setAdLayoutVisibility, which brings the first loaded network in Config.bn_order to the
 * front, or collapses the root to 1 px. For full ads, showAllFullADs schedules either Unity or
 * Facebook, and each show, finish or failure callback schedules the next one. All delayed work
 * goes through MyADHandler, which destroyAds empties and detaches; the success flags and the
 * showing code are static, so every instance shares them.
 */
package com.ellaren.alphahdwall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.model.MyOwnAD;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.unity3d.services.monetization.placementcontent.purchasing.PromoAdPlacementContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyAds {

    /**
     * 5*60*1000 = 300000 ms. This is the wait before the next full ad after one has been shown or
     * finished, on either network.
     */
    final public static int FULL_AD_SUCCESS_REFRESH_TIME = 5*60*1000;  // 5 phut
    /**
     * 2*60*1000 = 120000 ms. It is used after a Facebook full ad fails to load, and also after
     * Unity has no showable content.
     */
    final public static int FULL_AD_FAILED_FACEBOOK_REFRESH_TIME = 2*60*1000;  // 2 phut

    public static boolean mIsFullADShowed = false;

    /**
     * Set to true by showAllFullADs when full_order is 2 or more, and never reset in this class.
     * While it is true, each full-ad callback hands the next ad to the other network whenever that
     * network is enabled.
     */
    public static boolean mShowMoreFullADs = false;

    /**
     * Passed as the game id to UnityMonetization.initialize.
     */
    public static String UNITY_FULL_AD_ID = "";
    /**
     * Stays empty until UnityMonetizationListener records a ready placement; the Unity show
     * message reads it.
     */
    public static String UNITY_FULL_AD_PLACEMENT = "";

    public static String ADMOB_APP_ID = "";
    /**
     * An empty id makes initADs skip the AdMob banner; the same holds for FB_BANNER_AD and
     * AMAZON_ID. FB_FULL_AD is never checked this way.
     */
    public static String ADMOB_BANNER_ID = "";


    public static String FB_FULL_AD = "";
    public static String FB_BANNER_AD = "";

    /**
     * House ads, scanned round-robin by initMyOwnAD on a background thread.
     */
    public static ArrayList<MyOwnAD> myOwnADS = new ArrayList<>();

    public static String AMAZON_ID = "";

    /**
     * Per-source banner load results. Each failure callback rebuilds mIsAdSuccess from the other
     * three flags, so mIsAdSuccess is true while any source has succeeded.
     */
    private static boolean mIsAdmobSuccess = false;
    private static boolean mIsFacebookSuccess = false;
    private static boolean mIsAmazonSuccess = false;
    private static boolean mIsMyOwnADsSuccess = false;

    private static boolean mIsAdSuccess = false;

    /**
     * The house ad picked by the last scan. A rescan resets it to null before it picks again.
     */
    private MyOwnAD mShowingOwnAD = null;
    /**
     * Start offset for the next house-ad scan. A successful pick increments it, so successive
     * scans rotate through the list.
     */
    private int mMyOwnADIndex = 0;

    private MyAds mInstance;
    private Activity mContext;
    private MyADHandler mMyADHandler;
    private FrameLayout mADRootLayout;
    private FrameLayout mADHintLayout;
    private RelativeLayout mAdmobLayout;
    private LinearLayout mOwnAdLayout;
    private SimpleDraweeView mAdIcon;
    private TextView mAdTitle;
    private TextView mAdContent;
    private FrameLayout mBtnAdInstall;
    private RelativeLayout mFacebookBannerLayout;
    private RelativeLayout mAmazonLayout;

    /**
     * Codes stored in mShowingAD by setAdLayoutVisibility, telling which banner is in front.
     */
    public static final int mShowingADNull = 0;
    public static final int mShowingADFacebook = 1;
    public static final int mShowingADAdmob = 2;
    public static final int mShowingADAmazon = 3;
    public static final int mShowingADMyOwn = 4;

    /**
     * Static, so getmShowingAD reports the banner last chosen by any instance.
     */
    private static int mShowingAD = mShowingADNull;


    private AdView mAdmobBanner;
    private com.facebook.ads.AdView mFacebookBanner;
    private InterstitialAd mFacebookFullAD;
    private AdLayout mAmazonBanner;


    /**
     * Used for full ads only. Every layout field stays null, and hiddenADLayout and showADLayout
     * check for that.
     */
    public MyAds(@NonNull Activity context) {
        mContext = context;
        mMyADHandler = new MyADHandler(mContext);
    }

    /**
     * myOwnAdLy must contain ad_icon, ad_title, ad_content and btn_install. The install button
     * only posts a message, and the handler builds the dialog.
     */
    public MyAds(@NonNull Activity context, FrameLayout rootAdLayout, RelativeLayout admobLayout, RelativeLayout amazonLayout,
                 RelativeLayout facebookBannerLy, LinearLayout myOwnAdLy, FrameLayout ryHint) {
        mContext = context;
        mMyADHandler = new MyADHandler(mContext);

        mADRootLayout = rootAdLayout;
        mADHintLayout = ryHint;
        mAdmobLayout = admobLayout;
        mAmazonLayout = amazonLayout;
        mFacebookBannerLayout = facebookBannerLy;
        mOwnAdLayout = myOwnAdLy;

        mAdIcon = mOwnAdLayout.findViewById(R.id.ad_icon);
        mAdTitle = mOwnAdLayout.findViewById(R.id.ad_title);
        mAdContent = mOwnAdLayout.findViewById(R.id.ad_content);
        mBtnAdInstall = mOwnAdLayout.findViewById(R.id.btn_install);
        mBtnAdInstall.setOnClickListener((View v) -> {
            if (v.getId() == R.id.btn_install) {
                mMyADHandler.setMsgShowInstallDialog();
            }
        });
    }

    /**
     * Must run before a Unity full ad can be shown, because only the listener registered here
     * fills UNITY_FULL_AD_PLACEMENT.
     */
    public void initAllFullADs() {
        if (Config.is_full_unity > 0) {
            UnityMonetization.initialize(mContext, UNITY_FULL_AD_ID, new MyAds.UnityMonetizationListener(), false);
        }
    }

    /**
     * Only one network is scheduled here; later ads are chained from the callbacks. full_order 0
     * tries Unity first and 1 tries Facebook first; 2 does the same as 0 and any other value the
     * same as 1, but both of these also turn alternation on. For example, with full_order 3,
     * is_full_fb 0 and is_full_unity 1, Unity is scheduled after time_full ms with alternation on.
     */
    public void showAllFullADs() {
        switch (Config.full_order) {
            case 0:
                if (Config.is_full_unity > 0) {
                    showFullADUnity(Config.time_full);
                }
                else if (Config.is_full_fb > 0) {
                    showFullADFacebook(Config.time_full);
                }
                break;
            case 1:
                if (Config.is_full_fb > 0) {
                    showFullADFacebook(Config.time_full);
                }
                else if (Config.is_full_unity > 0) {
                    showFullADUnity(Config.time_full);
                }
                break;
            case 2:
                mShowMoreFullADs = true;
                if (Config.is_full_unity > 0) {
                    showFullADUnity(Config.time_full);
                }
                else if (Config.is_full_fb > 0) {
                    showFullADFacebook(Config.time_full);
                }
                break;
            default:
                mShowMoreFullADs = true;
                if (Config.is_full_fb > 0) {
                    showFullADFacebook(Config.time_full);
                }
                else if (Config.is_full_unity > 0) {
                    showFullADUnity(Config.time_full);
                }
                break;
        }
    }

    /**
     * timeDelay is in milliseconds. The show itself happens when the handler message arrives.
     */
    public void showFullADUnity(int timeDelay) {
        mMyADHandler.setMsgShowFulladUnity(timeDelay);
    }

    public void showFullADFacebook(int timeDelay) {
        mMyADHandler.showFacebookFullAD(timeDelay);
    }

    public boolean getmIsAdSuccess() { return mIsAdSuccess; }

    public int getmShowingAD() { return mShowingAD; }

    /**
     * The root is collapsed first, so nothing shows until some network's callback expands it.
     * index is the house-ad start offset. If Config.ok is not yet positive, a retry runs in 3000
     * ms; that retry calls initADs(0), so the offset becomes 0.
     */
    public void initADs(int index) {
        setLayoutZero(mADRootLayout);

        if (Config.ok > 0) {
            // A value of exactly 2 reveals the hint layout behind the banners.
            if (Config.is_bn_hint == 2) {
                mADHintLayout.setVisibility(View.VISIBLE);
            }

            if ((Config.is_bn_admob > 0) && (!"".equals(ADMOB_BANNER_ID))) {
                initAdmobBanner();
            }

            if ((Config.is_bn_fb > 0) && (!"".equals(FB_BANNER_AD))) {
                initFacebookBanner();
            }

            if ((Config.is_bn_amazon > 0) && (!"".equals(AMAZON_ID))) {
                initAmazonBanner();
            }

            // The house ad needs no id, only its enable flag.
            if (Config.is_bn_my > 0) {
                mMyOwnADIndex = index;
                initMyOwnAD();
            }
        }
        else {
            mMyOwnADIndex = index;
            mMyADHandler.setMsgInitBannerLater(3000);
        }
    }

    /**
     * Each call starts a new thread, which ends with the scan. The scan runs off the calling
     * thread, and all view work is posted to the handler. An empty list skips the loop, so there
     * is no modulo by zero.
     */
    private void initMyOwnAD() {
        try {
            new Thread(() -> {
                int count = myOwnADS.size();
                mIsMyOwnADsSuccess = false;
                mShowingOwnAD = null;
                for (int i = 0; i < count; i++) {
                    // With count 3 and mMyOwnADIndex 4, the loop visits indices 1, 2 and then 0.
                    int index = (mMyOwnADIndex + i)%count;
                    MyOwnAD myOwnAD = myOwnADS.get(index);
                    PackageManager pm = mContext.getPackageManager();
                    PackageInfo pi = null;
                    try {
                        // getPackageInfo throws when the package is absent, which leaves pi null
                        // and makes the ad eligible.
                        pi = pm.getPackageInfo(myOwnAD.pkg, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    // Neu co cai roi mo cai khac ne.
                    if (pi != null) continue;

                    mShowingOwnAD = myOwnAD;
                    mIsMyOwnADsSuccess = true;
                    mIsAdSuccess = true;
                    // Moves the next scan's start one entry past this pick, so the next rotation
                    // begins at the following ad.
                    mMyOwnADIndex ++;
                    break;
                }

                // No uninstalled app was found, so the overall flag falls back to the other three
                // sources.
                if (!mIsMyOwnADsSuccess) {
                    if ((!mIsAdmobSuccess) && (!mIsAmazonSuccess) && (!mIsFacebookSuccess)) {
                        mIsAdSuccess = false;
                    }
                    else {
                        mIsAdSuccess = true;
                    }
                }
                // Posted in every case, but the handler shows the ad and schedules the 30 s rescan
                // only when a pick was made. An empty result therefore ends the refresh loop.
                mMyADHandler.setMsgShowMyOwnAd();
            }).start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a smart-size AdMob banner in its own child layout. Its callbacks update the shared
     * flags and re-pick the front banner.
     */
    public void initAdmobBanner() {
        MobileAds.initialize(mContext, ADMOB_APP_ID);
        mAdmobBanner = new AdView(mContext);
        mAdmobBanner.setAdSize(AdSize.SMART_BANNER);
        mAdmobBanner.setAdUnitId(ADMOB_BANNER_ID);
        mAdmobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mIsAdmobSuccess = false;
                // A failure keeps mIsAdSuccess true if Amazon, Facebook or the house ad has
                // already succeeded.
                if ((!mIsAmazonSuccess) && (!mIsFacebookSuccess) && (!mIsMyOwnADsSuccess)) {
                    mIsAdSuccess = false;
                }
                else {
                    mIsAdSuccess = true;
                }
                setAdLayoutVisibility();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mIsAdmobSuccess = true;
                mIsAdSuccess = true;
                setAdLayoutVisibility();
            }
        });

        // Registers the emulator as a test device, so emulator runs get test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdmobLayout.addView(mAdmobBanner);
        mAdmobBanner.loadAd(adRequest);
    }

    /**
     * A Facebook banner with a fixed 50 dp height, added before loading; the listener follows the
     * same flag rule as AdMob.
     */
    public void initFacebookBanner() {
        com.facebook.ads.AdSize bannerSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        mFacebookBanner = new com.facebook.ads.AdView(mContext, FB_BANNER_AD, bannerSize);
        mFacebookBannerLayout.addView(mFacebookBanner);
        mFacebookBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                mIsFacebookSuccess = false;
                if ((!mIsAdmobSuccess) && (!mIsAmazonSuccess) && (!mIsMyOwnADsSuccess)) {
                    mIsAdSuccess = false;
                }
                else {
                    mIsAdSuccess = true;
                }
                setAdLayoutVisibility();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mIsFacebookSuccess = true;
                mIsAdSuccess = true;
                setAdLayoutVisibility();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mFacebookBanner.loadAd();
    }

    /**
     * Each call destroys any earlier interstitial first, so at most one is held. A failure either
     * hands over to Unity at once (delay 0), when alternation is on and Unity is enabled, or
     * retries Facebook in 2 minutes.
     */
    public void initFacebookFullAD(Context context) {
        if (mFacebookFullAD != null) {
            mFacebookFullAD.destroy();
            mFacebookFullAD = null;
        }
        mFacebookFullAD = new InterstitialAd(context, FB_FULL_AD);
        mFacebookFullAD.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (mShowMoreFullADs && (Config.is_full_unity > 0)) {
                    showFullADUnity(0);
                }
                else {
                    showFullADFacebook(MyAds.FULL_AD_FAILED_FACEBOOK_REFRESH_TIME);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads, and the next full ad is scheduled now, so
                // its 5-minute delay counts from display rather than from dismissal.
                try {
                    if ((mFacebookFullAD != null)&&(mFacebookFullAD.isAdLoaded())) {
                        mFacebookFullAD.show();
                    }
                    if (mShowMoreFullADs && (Config.is_full_unity > 0)) {
                        showFullADUnity(MyAds.FULL_AD_SUCCESS_REFRESH_TIME);
                    }
                    else {
                        showFullADFacebook(MyAds.FULL_AD_SUCCESS_REFRESH_TIME);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Releases the dismissed interstitial. The next scheduled message creates a fresh
                // one through initFacebookFullAD.
                if (mFacebookFullAD != null) {
                    mFacebookFullAD.destroy();
                    mFacebookFullAD = null;
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mFacebookFullAD.loadAd();
    }

    /**
     * Sets up a 320x50 Amazon banner. Loading is done by the handler, which reloads it every
     * Config.time_bn_amazon ms. Any exception during setup is printed, and the Amazon banner is
     * then skipped.
     */
    public void initAmazonBanner() {
        try {
            AdRegistration.enableLogging(false);
            AdRegistration.enableTesting(false);
            AdRegistration.setAppKey(AMAZON_ID);

            mAmazonBanner = new AdLayout(mContext, com.amazon.device.ads.AdSize.SIZE_320x50);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            mAmazonBanner.setLayoutParams(params);
            mAmazonLayout.addView(mAmazonBanner);
            mAmazonBanner.setListener(new AmazonAdListener());
            mMyADHandler.showAmazonBannerAD();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collapses now and restores after a random delay. Math.random()*3000 cast to int gives 0 to
     * 2999, so the delay is 500 to 3499 ms.
     */
    public void hiddenAndShowADLayout() {
        hiddenADLayout();
        mMyADHandler.msgShowADLayout();
    }

    public void hiddenADLayout() {
        if (mADRootLayout != null)
            setLayoutZero(mADRootLayout);
    }


    public void showADLayout() {
        if (mADRootLayout != null)
            setLayoutNormal(mADRootLayout);
    }

    /**
     * Any success first expands the root to 50 dp. It returns before the switch while
     * AppUtils.mConfig is null, which leaves the children in their current order. A network needs
     * both its loaded flag and its enable flag, while the house ad needs only its flag.
     */
    private void setAdLayoutVisibility() {
        if (mIsAdSuccess) {
            setLayoutNormal(mADRootLayout);
        }

        if (AppUtils.mConfig == null) {
            return;
        }

        // bn_order 1 puts AdMob first; 0 and every other value put Facebook first, then Amazon and
        // the house ad follow. For example, with bn_order 1, AdMob failed and Facebook loaded with
        // is_bn_fb 1, Facebook comes to front and mShowingAD becomes 1.
        switch (Config.bn_order) {
            case 0:
                if (mIsFacebookSuccess&&(Config.is_bn_fb > 0)) {
                    // The child layouts overlap inside the FrameLayout, and bringChildToFront
                    // draws the chosen one on top.
                    mADRootLayout.bringChildToFront(mFacebookBannerLayout);
                    mShowingAD = mShowingADFacebook;
                }
                else if (mIsAdmobSuccess&&(Config.is_bn_admob > 0)) {
                    mADRootLayout.bringChildToFront(mAdmobLayout);
                    mShowingAD = mShowingADAdmob;
                }
                else if (mIsAmazonSuccess&&(Config.is_bn_amazon > 0)) {
                    mADRootLayout.bringChildToFront(mAmazonLayout);
                    mShowingAD = mShowingADAmazon;
                }
                else if (mIsMyOwnADsSuccess){
                    mADRootLayout.bringChildToFront(mOwnAdLayout);
                    mShowingAD = mShowingADMyOwn;
                }
                else {
                    setLayoutZero(mADRootLayout);
                    mShowingAD = mShowingADNull;
                }
                break;
            case 1:
                if (mIsAdmobSuccess&&(Config.is_bn_admob > 0)) {
                    mADRootLayout.bringChildToFront(mAdmobLayout);
                    mShowingAD = mShowingADAdmob;
                }
                else if (mIsFacebookSuccess&&(Config.is_bn_fb > 0)) {
                    mADRootLayout.bringChildToFront(mFacebookBannerLayout);
                    mShowingAD = mShowingADFacebook;
                }
                else if (mIsAmazonSuccess&&(Config.is_bn_amazon > 0)) {
                    mADRootLayout.bringChildToFront(mAmazonLayout);
                    mShowingAD = mShowingADAmazon;
                }
                else if (mIsMyOwnADsSuccess){
                    mADRootLayout.bringChildToFront(mOwnAdLayout);
                    mShowingAD = mShowingADMyOwn;
                }
                else {
                    setLayoutZero(mADRootLayout);
                    mShowingAD = mShowingADNull;
                }
                break;
            default:
                if (mIsFacebookSuccess&&(Config.is_bn_fb > 0)) {
                    mADRootLayout.bringChildToFront(mFacebookBannerLayout);
                    mShowingAD = mShowingADFacebook;
                }
                else if (mIsAdmobSuccess&&(Config.is_bn_admob > 0)) {
                    mADRootLayout.bringChildToFront(mAdmobLayout);
                    mShowingAD = mShowingADAdmob;
                }
                else if (mIsAmazonSuccess&&(Config.is_bn_amazon > 0)) {
                    mADRootLayout.bringChildToFront(mAmazonLayout);
                    mShowingAD = mShowingADAmazon;
                }
                else if (mIsMyOwnADsSuccess){
                    mADRootLayout.bringChildToFront(mOwnAdLayout);
                    mShowingAD = mShowingADMyOwn;
                }
                else {
                    setLayoutZero(mADRootLayout);
                    mShowingAD = mShowingADNull;
                }
                break;
        }
    }

    /**
     * Collapses to a 1 px height rather than hiding the view. It needs the root to already have
     * layout params, which getLayoutParams returns once the view is attached.
     */
    public void setLayoutZero(FrameLayout adRootLayout) {
        ViewGroup.LayoutParams params = adRootLayout.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = 1;
        adRootLayout.setLayoutParams(params);
    }

    /**
     * 50 dp in pixels; for example, density 2.0 gives 100 px and density 1.5 gives 75 px.
     */
    public void setLayoutNormal(FrameLayout adRootLayout) {
        ViewGroup.LayoutParams params = adRootLayout.getLayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = MyAds.dip2px(mContext, 50);
        adRootLayout.setLayoutParams(params);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 50 dp at density 2.625 gives 131.25 + 0.5 = 131.75, which becomes 131.
        return (int) (dpValue * scale + 0.5f);
    }



    /**
     * Only the AdMob banner has a pause here.
     */
    public void pauseAds() {
        if (mAdmobBanner != null) {
            mAdmobBanner.pause();
        }
    }

    public void destroyAds() {
        // Pending messages are removed before the banners are destroyed, so no scheduled Amazon
        // reload or house-ad rescan runs during teardown.
        if (mMyADHandler != null) {
            mMyADHandler.removeCallbacksAndMessages(null);
        }

        if (mAmazonBanner != null) {
            mAmazonBanner.destroy();
        }

        if (mAdmobBanner != null) {
            mAdmobBanner.destroy();
        }

        if (mFacebookBanner != null) {
            mFacebookBanner.destroy();
        }

        if (mFacebookFullAD != null) {
            mFacebookFullAD.destroy();
            mFacebookFullAD = null;
        }
        // The handler drops every later message, such as those a full ad's callbacks queue.
        if (mMyADHandler != null) {
            mMyADHandler.mContext.clear();
        }
    }


    /**
     * Uses the same flag rule as the AdMob and Facebook listeners, then re-picks the front banner.
     */
    class AmazonAdListener extends DefaultAdListener {
        @Override
        public void onAdLoaded(com.amazon.device.ads.Ad ad, AdProperties adProperties) {
            mIsAmazonSuccess = true;
            mIsAdSuccess = true;
            setAdLayoutVisibility();
        }

        @Override
        public void onAdFailedToLoad(com.amazon.device.ads.Ad ad, com.amazon.device.ads.AdError error) {
            mIsAmazonSuccess = false;
            if ((!mIsFacebookSuccess) && (!mIsAdmobSuccess) && (!mIsMyOwnADsSuccess)) {
                mIsAdSuccess = false;
            }
            else {
                mIsAdSuccess = true;
            }
            setAdLayoutVisibility();
        }
    }


    /**
     * Holds the activity weakly, so queued messages do not keep it alive. Messages that arrive
     * after it is collected, or after destroyAds, are dropped.
     */
    private class MyADHandler extends Handler {
        /**
         * The what codes that handleMessage switches on; 8 triggers the delayed initADs retry.
         */
        final private static int MSG_SHOW_FACEBOOK_FULLAD = 0;
        final private static int MSG_SHOW_AMAZON_BANNERAD = 1;
        final private static int MSG_SHOW_AD_LAYOUT = 2;
        final private static int MSG_SHOW_FULLAD_UNITY = 3;
        final private static int MSG_SHOW_MY_OWN_AD = 4;
        final private static int MSG_REFRESH_MY_OWN_AD = 5;
        final private static int MSG_SHOW_INSTALL_DIALOG = 6;
        final private static int MSG_INIT_BANNER_LATER = 8;

        /**
         * Cleared by destroyAds, after which handleMessage ignores every message.
         */
        WeakReference<Activity> mContext;

        public MyADHandler(Activity ctx) {
            mContext = new WeakReference<Activity>(ctx);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext.get() != null) {

                switch (msg.what) {
                    case MSG_SHOW_FACEBOOK_FULLAD:
                        // Only loads a new interstitial here; it is shown from onAdLoaded.
                        initFacebookFullAD(mContext.get());
                        break;
                    case MSG_SHOW_AMAZON_BANNERAD:
                        try {
                            // Reloads and requeues itself, so the Amazon banner refreshes every
                            // Config.time_bn_amazon ms. If loadAd throws, the resend is skipped
                            // and the refresh loop stops.
                            mAmazonBanner.loadAd();
                            sendEmptyMessageDelayed(MSG_SHOW_AMAZON_BANNERAD, Config.time_bn_amazon);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case MSG_SHOW_AD_LAYOUT:
                        showADLayout();
                        break;
                    case MSG_SHOW_FULLAD_UNITY:
                        try {
                            // Empty until the listener has reported a ready placement. Promo
                            // content, or any type other than ShowAdPlacementContent, is not shown:
                            // the full ad is tried again 2 minutes later, by the other network
                            // while alternation is on.
                            PlacementContent placementContent = UnityMonetization.getPlacementContent(UNITY_FULL_AD_PLACEMENT);
                            if (placementContent instanceof PromoAdPlacementContent
                                    || !(placementContent instanceof ShowAdPlacementContent)) {
                                if (mShowMoreFullADs && (Config.is_full_fb > 0)) {
                                    showFullADFacebook(MyAds.FULL_AD_FAILED_FACEBOOK_REFRESH_TIME);
                                }
                                else {
                                    showFullADUnity(MyAds.FULL_AD_FAILED_FACEBOOK_REFRESH_TIME);
                                }
                            } else {
                                ((ShowAdPlacementContent) placementContent).show(mContext.get(), new ShowAdListenerAdapter() {
                                    @Override
                                    public void onAdStarted(String placementId) {
                                    }

                                    @Override
                                    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                                        if (mShowMoreFullADs && (Config.is_full_fb > 0)) {
                                            showFullADFacebook(MyAds.FULL_AD_SUCCESS_REFRESH_TIME);
                                        }
                                        else {
                                            showFullADUnity(MyAds.FULL_AD_SUCCESS_REFRESH_TIME);
                                        }
                                    }
                                });
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case MSG_SHOW_MY_OWN_AD:
                        // Shown only if the last scan picked an ad, followed by a rescan 30 s
                        // later.
                        if (mIsMyOwnADsSuccess) {
                            if (mShowingOwnAD != null) {
                                // The icon file name is the package name plus ".png", loaded
                                // through AppUtils with the current server index.
                                AppUtils.getInstance(mContext.get()).connectMyAdsIcon(mContext.get(), mAdIcon, mShowingOwnAD.pkg+ ".png", AppUtils.mServerIDX);
                                mAdTitle.setText(mShowingOwnAD.title);
                                mAdContent.setText(mShowingOwnAD.content);

                                setAdLayoutVisibility();
                                setMsgRefreshMyOwnAd();
                            }
                        }
                        break;
                    case MSG_REFRESH_MY_OWN_AD:
                        // Rescans, which posts MSG_SHOW_MY_OWN_AD again. This forms the 30-second
                        // rotation, and it continues only while scans keep finding uninstalled
                        // apps.
                        initMyOwnAD();
                        break;
                    case MSG_SHOW_INSTALL_DIALOG:
                        try {
                            Activity activity = mContext.get();
                            // The ad shown now, which a rescan may replace while the dialog is open.
                            MyOwnAD shownAD = mShowingOwnAD;
                            new MaterialDialog.Builder(activity)
                                    .theme(Theme.LIGHT)
                                    .maxIconSize(MyAds.dip2px(activity,40))
                                    .title(shownAD.title)
                                    .content(shownAD.content)
                                    .positiveText("Install")
                                    .positiveColor(activity.getResources().getColor(R.color.positive_color))
                                    .onPositive((dialog, which) -> {
                                            dialog.dismiss();
                                            String pkg = shownAD.pkg;
                                            // A package made only of spaces falls back to this
                                            // app's own package; for example, "  " becomes ""
                                            // after replaceAll.
                                            if ((pkg != null) && (pkg.replaceAll(" ", "").equals(""))) {
                                                pkg = activity.getPackageName();
                                            }
                                            try {
                                                // Opens the store page through the market: scheme.
                                                // If no app handles it, the exception is printed.
                                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                    })
                                    .negativeText(activity.getString(R.string.dialog_cancel_button))
                                    .negativeColor(activity.getResources().getColor(R.color.negative_color))
                                    .onNegative((dialog, which) -> {
                                             dialog.dismiss();
                                    }).show();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case MSG_INIT_BANNER_LATER:
                        // Delayed retry from initADs; passing 0 restarts the house-ad rotation at
                        // the first entry.
                        initADs(0);
                        break;
                }
            }
        }

        public void showFacebookFullAD(long delay) {
            sendEmptyMessageDelayed(MSG_SHOW_FACEBOOK_FULLAD, delay);
        }

        public void showAmazonBannerAD() {
            sendEmptyMessage(MSG_SHOW_AMAZON_BANNERAD);
        }

        public void msgShowADLayout() {
            // Random delay of 500 to 3499 ms before the root is restored.
            sendEmptyMessageDelayed(MSG_SHOW_AD_LAYOUT, (int)(Math.random()*3000)+500);
        }

        public void setMsgShowFulladUnity(int timeDelay) {
            sendEmptyMessageDelayed(MSG_SHOW_FULLAD_UNITY, timeDelay);
        }

        public void setMsgInitBannerLater(int timeDelay) {
            sendEmptyMessageDelayed(MSG_INIT_BANNER_LATER, timeDelay);
        }

        public void setMsgShowMyOwnAd() {
            sendEmptyMessage(MSG_SHOW_MY_OWN_AD);
        }

        public void setMsgRefreshMyOwnAd() {
            // Rescan the house ads after 30000 ms (30 s).
            sendEmptyMessageDelayed(MSG_REFRESH_MY_OWN_AD, 30000);
        }

        public void setMsgShowInstallDialog() {
            sendEmptyMessage(MSG_SHOW_INSTALL_DIALOG);
        }
    }

    /**
     * Only records which placement to show; the ready content itself is fetched again by name when
     * the show message arrives.
     */
    private class UnityMonetizationListener implements IUnityMonetizationListener {
        // This callback is invoked when the placement content is ready for presentation.
        @Override
        public void onPlacementContentReady(final String placementId, final PlacementContent placementContent) {
            // Standard placement ids always overwrite the stored one, while rewarded ids fill it
            // only when it is still empty. For example, if "rewardedVideoZone" is ready first it
            // is used until "video" becomes ready and replaces it; if "video" comes first, it
            // stays. Other ids are ignored.
            switch (placementId) {
                case "video":
                case "singlePlacement":
                case "mixedPlacement":
                    UNITY_FULL_AD_PLACEMENT = placementId;
                    break;
                case "rewardedVideoZone":
                case "incentivizedZone":
                    if (UNITY_FULL_AD_PLACEMENT.length() <= 0) {
                        UNITY_FULL_AD_PLACEMENT = placementId;
                    }
                    break;
                default:
                    break;
            }

        }

        // This callback is invoked when the placement content state changes.
        @Override
        public void onPlacementContentStateChange(final String placementId, final PlacementContent placementContent, final UnityMonetization.PlacementContentState previousState, final UnityMonetization.PlacementContentState newState) {
        }

        // This callback is invoked when an error occurs in Unity Monetization services.
        @Override
        public void onUnityServicesError(final UnityServices.UnityServicesError error, final String message) {
        }
    }

}
