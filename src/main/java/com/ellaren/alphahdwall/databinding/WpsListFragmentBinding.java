/*
 * Binds the views of the wps_list_fragment layout to typed public fields. The static block gives
 * each view id a slot number, and the constructor has mapBindings fill a 17-slot array in that
 * order, then casts each slot to its field. The static inflate and bind factories build the
 * binding from an inflater or from an already inflated root. No values are bound to views, so the
 * dirty-flag methods only track whether a rebind is pending.
 */
package com.ellaren.alphahdwall.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellaren.alphahdwall.R;

public class WpsListFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the array that mapBindings returns. Index 0 is kept for the
        // root view, so numbering starts at 1, and the highest index, 16, is why the constructor
        // asks for 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_parent_layout, 1);
        sViewsWithIds.put(R.id.ad_hint_layout, 2);
        sViewsWithIds.put(R.id.ad_root_layout, 3);
        sViewsWithIds.put(R.id.amazon_layout, 4);
        sViewsWithIds.put(R.id.admob_layout, 5);
        sViewsWithIds.put(R.id.facebook_layout, 6);
        sViewsWithIds.put(R.id.myOwnAdLayout, 7);
        sViewsWithIds.put(R.id.ad_icon, 8);
        sViewsWithIds.put(R.id.ad_title, 9);
        sViewsWithIds.put(R.id.ad_content, 10);
        sViewsWithIds.put(R.id.btn_install, 11);
        sViewsWithIds.put(R.id.ad_black_layout, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
        sViewsWithIds.put(R.id.btn_prev, 14);
        sViewsWithIds.put(R.id.btn_next, 15);
        sViewsWithIds.put(R.id.wps_list, 16);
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
    public final android.widget.RelativeLayout bottomBar;
    @NonNull
    public final android.widget.FrameLayout btnInstall;
    @NonNull
    public final android.widget.ImageView btnNext;
    @NonNull
    public final android.widget.ImageView btnPrev;
    @NonNull
    public final android.widget.RelativeLayout facebookLayout;
    @NonNull
    public final android.widget.LinearLayout myOwnAdLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView wpsList;

    /**
     * No observable fields are registered, so no field change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }



    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the flags to bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WpsListFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree and returns an array of 17 views indexed as in sViewsWithIds,
        // with the root itself at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.adBlackLayout = (android.widget.FrameLayout) bindings[12];
        this.adContent = (android.widget.TextView) bindings[10];
        this.adHintLayout = (android.widget.FrameLayout) bindings[2];
        this.adIcon = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.adParentLayout = (android.widget.LinearLayout) bindings[1];
        this.adRootLayout = (android.widget.FrameLayout) bindings[3];
        this.adTitle = (android.widget.TextView) bindings[9];
        this.admobLayout = (android.widget.RelativeLayout) bindings[5];
        this.amazonLayout = (android.widget.RelativeLayout) bindings[4];
        this.bottomBar = (android.widget.RelativeLayout) bindings[13];
        this.btnInstall = (android.widget.FrameLayout) bindings[11];
        this.btnNext = (android.widget.ImageView) bindings[15];
        this.btnPrev = (android.widget.ImageView) bindings[14];
        this.facebookLayout = (android.widget.RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, so calling bind a second time on the same root
        // view throws.
        this.mboundView0.setTag(null);
        this.myOwnAdLayout = (android.widget.LinearLayout) bindings[7];
        this.wpsList = (android.support.v7.widget.RecyclerView) bindings[16];
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under the same lock in hasPendingBindings and
        // executeBindings, so a caller on another thread sees a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step is what makes hasPendingBindings
        // return false after a rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WpsListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, or alongside it when attachToRoot is
        // false, and builds this class through the binding component.
        return android.databinding.DataBindingUtil.<WpsListFragmentBinding>inflate(inflater, R.layout.wps_list_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WpsListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is still checked.
        return bind(inflater.inflate(R.layout.wps_list_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static WpsListFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Data binding stamps "layout/wps_list_fragment_0" on this layout's root. Any other view,
        // or a root whose tag an earlier binding has already cleared, is rejected.
        if (!"layout/wps_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WpsListFragmentBinding(bindingComponent, view);
    }
}
