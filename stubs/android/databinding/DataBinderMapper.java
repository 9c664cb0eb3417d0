// Stands in for android.databinding.DataBinderMapper of the Android data-binding runtime library
// (com.android.databinding:library), which is not served.
package android.databinding;

import android.view.View;

/**
 * Turns an inflated layout into its generated binding. DataBinderMapperImpl is the app's mapper.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
