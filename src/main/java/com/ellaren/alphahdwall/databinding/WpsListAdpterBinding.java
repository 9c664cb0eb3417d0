/*
 * Binds one list item, a FrameLayout that holds a ThumbDraweeView, to three variables: a
 * WpsCallback, a Wps model and an int position. executeBindings loads the thumbnail from the
 * model's filename and, on a full invalidation, attaches a single click listener to the root. That
 * listener forwards to _internalCallbackOnClick, which reads the callback, model and position at
 * the moment of the click, so changing the callback or the position needs no view update. Setters
 * record dirty bits and schedule a rebind. The factories inflate or accept a tree, check its root
 * tag and run the constructor.
 */
package com.ellaren.alphahdwall.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;

public class WpsListAdpterBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, both of the item's views are filled by mapBindings without an id
        // lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.ellaren.alphahdwall.utils.drawee.ThumbDraweeView wpsThumb;
    // variables
    @Nullable
    private com.ellaren.alphahdwall.utils.callback.WpsCallback mCallback;
    @Nullable
    private int mPosition;
    @Nullable
    private com.ellaren.alphahdwall.model.Wps mWps;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public WpsListAdpterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots are filled: the FrameLayout root at 0 and the thumbnail at 1, and both tags
        // are cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wpsThumb = (com.ellaren.alphahdwall.utils.drawee.ThumbDraweeView) bindings[1];
        this.wpsThumb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x8, so the first pass attaches the listener
        // and loads the thumbnail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 1 maps to the callback, 4 to the model and 3 to the position; any other id returns
        // false. A null value for id 3 throws NullPointerException when it is unboxed to int.
        if (1 == variableId) {
            setCallback((com.ellaren.alphahdwall.utils.callback.WpsCallback) variable);
        }
        else if (4 == variableId) {
            setWps((com.ellaren.alphahdwall.model.Wps) variable);
        }
        else if (3 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.ellaren.alphahdwall.utils.callback.WpsCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 is outside both masks 0xa and 0x8, so a new callback alone changes no view;
            // the click handler reads it at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.ellaren.alphahdwall.utils.callback.WpsCallback getCallback() {
        return mCallback;
    }
    public void setWps(@Nullable com.ellaren.alphahdwall.model.Wps Wps) {
        this.mWps = Wps;
        synchronized(this) {
            // Bit 0x2 is the only variable bit inside the thumbnail mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.ellaren.alphahdwall.model.Wps getWps() {
        return mWps;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the callback bit, 0x4 matches neither 0xa nor 0x8. For example, after
            // setPosition(5) the flags are 0x4, and the pass that follows updates nothing, while
            // the next click reports 5.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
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
        com.ellaren.alphahdwall.utils.callback.WpsCallback Callback = mCallback;
        com.ellaren.alphahdwall.model.Wps Wps = mWps;
        int position = mPosition;
        java.lang.String wpsFilename = null;

        // 0xa is the model bit (0x2) or the full bit (0x8). For example, after setWps the flags
        // are 0x2: 0x2 & 0xa = 2, so the thumbnail reloads, while 0x2 & 0x8 = 0, so the listener
        // is left in place.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null model leaves wpsFilename null, and imageLoader2 still receives it.
                if (Wps != null) {
                    // read wps.filename
                    wpsFilename = Wps.getFilename();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full invalidation, because it looks up the
            // current values when clicked and so never has to be replaced.
            this.rootLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.ellaren.alphahdwall.utils.MyUtils.imageLoader2(this.wpsThumb, wpsFilename);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Wps
        com.ellaren.alphahdwall.model.Wps Wps = mWps;
        // position
        int position = mPosition;
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.ellaren.alphahdwall.utils.callback.WpsCallback Callback = mCallback;



        // sourceId is not checked, since the root's listener is the only one. The fields are read
        // directly, so a click reflects the latest setters even before any rebind pass has run.
        callbackJavaLangObjectNull = (Callback) != (null);
        if (callbackJavaLangObjectNull) {




            // The click is dropped when no callback is set; otherwise the model is handed over as
            // is, including null, together with the current position.
            Callback.onclick(Wps, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): wps
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static WpsListAdpterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListAdpterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, this delegates to DataBindingUtil.inflate, which attaches the item only
        // when attachToRoot is true.
        return (WpsListAdpterBinding)DataBindingUtil.inflate(inflater, R.layout.wps_list_adpter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WpsListAdpterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListAdpterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.wps_list_adpter, null, false), bindingComponent);
    }
    @NonNull
    public static WpsListAdpterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpsListAdpterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/wps_list_adpter_0"; any other tag ends in a
        // RuntimeException that shows it.
        if (!"layout/wps_list_adpter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WpsListAdpterBinding(bindingComponent, view);
    }
}
