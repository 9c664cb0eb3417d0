/*
 * Binds the wps_fragment layout to a typed object with two variables, a View.OnClickListener and a
 * Wps model. The layout has a RelativeLayout root, a PhotoDraweeView image, five clickable
 * LinearLayouts, ad containers, a bottom bar and loading views. Setting a variable records a dirty
 * bit, notifies property observers and schedules a rebind. executeBindings later attaches the
 * listener to the five layouts and loads the image named by the model's filename, and the dirty
 * bits decide which of these two updates a pass performs. The static factories inflate or accept a
 * view tree, check its root tag and run the constructor.
 */
package com.ellaren.alphahdwall.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;

public class WpsFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached only by id take slots 7 to 26; slots 0 to 6 are filled without this table
        // and hold the root, the five clickable layouts and the image.
        sViewsWithIds.put(R.id.ad_parent_layout, 7);
        sViewsWithIds.put(R.id.ad_hint_layout, 8);
        sViewsWithIds.put(R.id.ad_root_layout, 9);
        sViewsWithIds.put(R.id.amazon_layout, 10);
        sViewsWithIds.put(R.id.admob_layout, 11);
        sViewsWithIds.put(R.id.facebook_layout, 12);
        sViewsWithIds.put(R.id.myOwnAdLayout, 13);
        sViewsWithIds.put(R.id.ad_icon, 14);
        sViewsWithIds.put(R.id.ad_title, 15);
        sViewsWithIds.put(R.id.ad_content, 16);
        sViewsWithIds.put(R.id.btn_install, 17);
        sViewsWithIds.put(R.id.ad_black_layout, 18);
        sViewsWithIds.put(R.id.bottom_bar, 19);
        sViewsWithIds.put(R.id.back_img, 20);
        sViewsWithIds.put(R.id.set_wps_img, 21);
        sViewsWithIds.put(R.id.download_img, 22);
        sViewsWithIds.put(R.id.share_img, 23);
        sViewsWithIds.put(R.id.btn_favorites, 24);
        sViewsWithIds.put(R.id.loading_progress_txt, 25);
        sViewsWithIds.put(R.id.loading_progress, 26);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout adBlackLayout;
    @NonNull
    public final android.widget.TextView adContent;
    @NonNull
    public final android.widget.FrameLayout adHintLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView adIcon;
    @NonNull
    public final android.widget.LinearLayout adParentLayout;
    @NonNull
    public final android.widget.FrameLayout adRootLayout;
    @NonNull
    public final android.widget.TextView adTitle;
    @NonNull
    public final android.widget.RelativeLayout admobLayout;
    @NonNull
    public final android.widget.RelativeLayout amazonLayout;
    @NonNull
    public final android.widget.ImageView backImg;
    @NonNull
    public final android.widget.LinearLayout backLayout;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.ImageView btnFavorites;
    @NonNull
    public final android.widget.FrameLayout btnInstall;
    @NonNull
    public final android.widget.ImageView downloadImg;
    @NonNull
    public final android.widget.LinearLayout downloadLayout;
    @NonNull
    public final android.widget.RelativeLayout facebookLayout;
    @NonNull
    public final android.widget.LinearLayout favoriteLayout;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final android.widget.TextView loadingProgressTxt;
    @NonNull
    public final android.widget.LinearLayout myOwnAdLayout;
    @NonNull
    public final android.widget.ImageView setWpsImg;
    @NonNull
    public final android.widget.LinearLayout setWpsLayout;
    @NonNull
    public final android.widget.ImageView shareImg;
    @NonNull
    public final android.widget.LinearLayout shareLayout;
    @NonNull
    public final com.ellaren.alphahdwall.utils.drawee.PhotoDraweeView wpsImage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private android.view.View.OnClickListener mCallback;
    @Nullable
    private com.ellaren.alphahdwall.model.Wps mWps;

    public WpsFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 27 slots cover indices 0 through 26, which matches the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.adBlackLayout = (android.widget.FrameLayout) bindings[18];
        this.adContent = (android.widget.TextView) bindings[16];
        this.adHintLayout = (android.widget.FrameLayout) bindings[8];
        this.adIcon = (com.facebook.drawee.view.SimpleDraweeView) bindings[14];
        this.adParentLayout = (android.widget.LinearLayout) bindings[7];
        this.adRootLayout = (android.widget.FrameLayout) bindings[9];
        this.adTitle = (android.widget.TextView) bindings[15];
        this.admobLayout = (android.widget.RelativeLayout) bindings[11];
        this.amazonLayout = (android.widget.RelativeLayout) bindings[10];
        this.backImg = (android.widget.ImageView) bindings[20];
        this.backLayout = (android.widget.LinearLayout) bindings[1];
        // Each view at slots 0 to 6 has its tag reset to null after lookup.
        this.backLayout.setTag(null);
        this.bottomBar = (android.widget.LinearLayout) bindings[19];
        this.btnFavorites = (android.widget.ImageView) bindings[24];
        this.btnInstall = (android.widget.FrameLayout) bindings[17];
        this.downloadImg = (android.widget.ImageView) bindings[22];
        this.downloadLayout = (android.widget.LinearLayout) bindings[3];
        this.downloadLayout.setTag(null);
        this.facebookLayout = (android.widget.RelativeLayout) bindings[12];
        this.favoriteLayout = (android.widget.LinearLayout) bindings[5];
        this.favoriteLayout.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[26];
        this.loadingProgressTxt = (android.widget.TextView) bindings[25];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myOwnAdLayout = (android.widget.LinearLayout) bindings[13];
        this.setWpsImg = (android.widget.ImageView) bindings[21];
        this.setWpsLayout = (android.widget.LinearLayout) bindings[2];
        this.setWpsLayout.setTag(null);
        this.shareImg = (android.widget.ImageView) bindings[23];
        this.shareLayout = (android.widget.LinearLayout) bindings[4];
        this.shareLayout.setTag(null);
        this.wpsImage = (com.ellaren.alphahdwall.utils.drawee.PhotoDraweeView) bindings[6];
        this.wpsImage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x4, so the first pass attaches the listeners
        // and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it falls inside both masks used by
                // executeBindings (0x5 and 0x6), so it forces both updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to the callback and id 4 routes to the model. Any other id returns false,
        // which tells the caller this layout does not declare that variable. A value of the wrong
        // type fails the cast with ClassCastException.
        if (1 == variableId) {
            setCallback((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setWps((com.ellaren.alphahdwall.model.Wps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable android.view.View.OnClickListener Callback) {
        this.mCallback = Callback;
        // The bit is set under the same monitor that executeBindings uses to read and clear the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks about id 1 and schedules a pass instead of
        // updating the views immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getCallback() {
        return mCallback;
    }
    public void setWps(@Nullable com.ellaren.alphahdwall.model.Wps Wps) {
        this.mWps = Wps;
        synchronized(this) {
            // Bit 0x2 marks the model as changed; only the image update tests for it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.ellaren.alphahdwall.model.Wps getWps() {
        return mWps;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep both updates in this pass consistent, even if a setter runs during the
        // pass.
        android.view.View.OnClickListener Callback = mCallback;
        com.ellaren.alphahdwall.model.Wps Wps = mWps;
        java.lang.String wpsFilename = null;

        // 0x6 is the model bit (0x2) or the full bit (0x4). For example, after only setWps the
        // flags are 0x2: 0x2 & 0x6 = 2, so the filename is read, while 0x2 & 0x5 = 0, so the
        // listeners are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves wpsFilename null, and that null is still passed on to
                // imageLoader3.
                if (Wps != null) {
                    // read wps.filename
                    wpsFilename = Wps.getFilename();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // All five layouts get the same listener instance, so the handler has to tell clicks
            // apart by the View it receives. A null Callback is passed through as is.
            this.backLayout.setOnClickListener(Callback);
            this.downloadLayout.setOnClickListener(Callback);
            this.favoriteLayout.setOnClickListener(Callback);
            this.setWpsLayout.setOnClickListener(Callback);
            this.shareLayout.setOnClickListener(Callback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on every pass that has the model or full bit set, even when the filename is
            // unchanged.
            com.ellaren.alphahdwall.utils.MyUtils.imageLoader3(this.wpsImage, wpsFilename);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): wps
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static WpsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, this delegates to DataBindingUtil.inflate, which attaches the result only
        // when attachToRoot is true.
        return (WpsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.wps_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WpsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root-tag check still applies.
        return bind(inflater.inflate(R.layout.wps_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static WpsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/wps_fragment_0"; otherwise a RuntimeException
        // reports the tag it found.
        if (!"layout/wps_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WpsFragmentBinding(bindingComponent, view);
    }
}
