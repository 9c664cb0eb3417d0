/*
 * Binds the wps_list_activity layout to a typed object that exposes five views: a toolbar, three
 * tab layouts and a ViewPager, all inside a CoordinatorLayout root. The static factories inflate
 * the layout or take an existing tree, check the root tag, and run the constructor, which resolves
 * every view once through mapBindings. The layout declares no variables. As a result,
 * invalidateAll, hasPendingBindings and executeBindings only track one dirty bit and never change
 * a view.
 */
package com.ellaren.alphahdwall.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;

public class WpsListActivityBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The five ids fill slots 1 to 5 in order, and slot 0 is the root, which makes 6 slots in
        // total.
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.tab_new_layout, 2);
        sViewsWithIds.put(R.id.tab_best_layout, 3);
        sViewsWithIds.put(R.id.tab_random_layout, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar mToolbar;
    @NonNull
    public final android.widget.LinearLayout tabBestLayout;
    @NonNull
    public final android.widget.LinearLayout tabNewLayout;
    @NonNull
    public final android.widget.LinearLayout tabRandomLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorRoot;

    public WpsListActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 6 must cover the highest index in sViewsWithIds (5) plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.coordinatorRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root's tag is reset here, after bind has matched it against the layout marker.
        this.coordinatorRoot.setTag(null);
        this.tabBestLayout = (android.widget.LinearLayout) bindings[3];
        this.tabNewLayout = (android.widget.LinearLayout) bindings[2];
        this.tabRandomLayout = (android.widget.LinearLayout) bindings[4];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[5];
        setRootTag(root);
        // Field initializers have already run, so the all-ones starting flags become 0x1 and a
        // first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a full invalidation has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // With no declared variables, this returns true for every id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a concurrent invalidateAll is not
            // lost; the pass itself has no views to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static WpsListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WpsListActivityBinding)DataBindingUtil.inflate(inflater, R.layout.wps_list_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WpsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind, so the same root-tag check applies.
        return bind(inflater.inflate(R.layout.wps_list_activity, null, false), bindingComponent);
    }
    @NonNull
    public static WpsListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/wps_list_activity_0" passes; any other tag, including null,
        // raises a RuntimeException that shows the tag found.
        if (!"layout/wps_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WpsListActivityBinding(bindingComponent, view);
    }
}
