package com.ellaren.alphahdwall.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;

/**
 * Binding for category_list_adpter, with two variables: callback (flag 0x1) and category (flag
 * 0x2). A click on the row hands the category to the callback.
 */
public class CategoryListAdpterBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are registered. The root (slot 0), the icon (slot 1) and the name (slot 2) are
        // all found through their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.ellaren.alphahdwall.utils.callback.CategoryCallback mCallback;
    @Nullable
    private com.ellaren.alphahdwall.model.Category mCategory;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CategoryListAdpterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate flag, and it also triggers the listener install.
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
        if (1 == variableId) {
            setCallback((com.ellaren.alphahdwall.utils.callback.CategoryCallback) variable);
        }
        else if (2 == variableId) {
            setCategory((com.ellaren.alphahdwall.model.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.ellaren.alphahdwall.utils.callback.CategoryCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.ellaren.alphahdwall.utils.callback.CategoryCallback getCallback() {
        return mCallback;
    }
    public void setCategory(@Nullable com.ellaren.alphahdwall.model.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.ellaren.alphahdwall.model.Category getCategory() {
        return mCategory;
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
        com.ellaren.alphahdwall.utils.callback.CategoryCallback Callback = mCallback;
        com.ellaren.alphahdwall.model.Category Category = mCategory;
        int categoryCategoryIcon = 0;
        int categoryCategoryName = 0;

        // 0x6 is category (0x2) or full invalidate (0x4). A change to callback (0x1) triggers no
        // view work.
        if ((dirtyFlags & 0x6L) != 0) {



                if (Category != null) {
                    // read category.categoryIcon
                    categoryCategoryIcon = Category.getCategoryIcon();
                    // read category.categoryName
                    categoryCategoryName = Category.getCategoryName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.ellaren.alphahdwall.utils.MyUtils.imageLoader(this.mboundView1, categoryCategoryIcon);
            // categoryName is a string resource id, and 0 names no resource, so the text is only
            // set for a category.
            if (Category != null) {
                this.mboundView2.setText(categoryCategoryName);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.ellaren.alphahdwall.model.Category Category = mCategory;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.ellaren.alphahdwall.utils.callback.CategoryCallback Callback = mCallback;



        // With no callback set, a click does nothing.
        callbackJavaLangObjectNull = (Callback) != (null);
        if (callbackJavaLangObjectNull) {



            Callback.onclick(Category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): category
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static CategoryListAdpterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryListAdpterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CategoryListAdpterBinding)DataBindingUtil.inflate(inflater, R.layout.category_list_adpter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryListAdpterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryListAdpterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.category_list_adpter, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryListAdpterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryListAdpterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of category_list_adpter carries this tag. It is cleared on construction, so
        // binding the same view twice throws.
        if (!"layout/category_list_adpter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryListAdpterBinding(bindingComponent, view);
    }
}
