/*
 * Turns a layout resource id and its inflated root view into the matching generated binding class
 * for ten app layouts, and maps in the other direction from a root-view tag string back to a
 * layout id. Both directions depend on the same tag strings of the form "layout/<name>_0". If a
 * layout is added to one lookup but not the other, binding and tag resolution stop agreeing. A
 * separate fixed key table turns small integer binding ids into their names.
 */
package android.databinding;

import android.view.View;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.databinding.CategoryListActivityBinding;
import com.ellaren.alphahdwall.databinding.CategoryListAdpterBinding;
import com.ellaren.alphahdwall.databinding.CategoryListFragmentBinding;
import com.ellaren.alphahdwall.databinding.FavoritesListActivityBinding;
import com.ellaren.alphahdwall.databinding.SearchResultListActivityBinding;
import com.ellaren.alphahdwall.databinding.WpsActivityBinding;
import com.ellaren.alphahdwall.databinding.WpsFragmentBinding;
import com.ellaren.alphahdwall.databinding.WpsListActivityBinding;
import com.ellaren.alphahdwall.databinding.WpsListAdpterBinding;
import com.ellaren.alphahdwall.databinding.WpsListFragmentBinding;

/**
 * Holds no state, so the same instance can serve every lookup. Each answer comes only from the
 * switch tables in its methods.
 */
class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    /**
     * Binds in two passes. The first switch rejects unknown ids before the tag is read. The second
     * switch compares the tag by exact string equality, so a root tagged with any other index or
     * layout name fails rather than binding to the wrong class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layouts are not bound and their tag is never read
        switch(layoutId) {
            case R.layout.category_list_activity:
            case R.layout.category_list_adpter:
            case R.layout.category_list_fragment:
            case R.layout.search_result_list_activity:
            case R.layout.wps_activity:
            case R.layout.wps_fragment:
            case R.layout.wps_list_activity:
            case R.layout.wps_list_adpter:
            case R.layout.wps_list_fragment:
            case R.layout.favorites_list_activity:
                break;
            default:
                return null;
        }
        // This check is only reached for the ten listed layouts. For those, a root view without a
        // tag is treated as a programming error, not as an unknown layout.
        final Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: id R.layout.wps_fragment with tag "layout/wps_fragment_0" returns a new
        // WpsFragmentBinding. The same id with tag "layout/wps_activity_0" throws
        // IllegalArgumentException, and the message includes the received tag.
        switch(layoutId) {
            case  R.layout.category_list_activity: {
                if ("layout/category_list_activity_0".equals(tag)) {
                    return new CategoryListActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for category_list_activity is invalid. Received: " + tag);
            }
            case  R.layout.category_list_adpter: {
                if ("layout/category_list_adpter_0".equals(tag)) {
                    return new CategoryListAdpterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for category_list_adpter is invalid. Received: " + tag);
            }
            case  R.layout.category_list_fragment: {
                if ("layout/category_list_fragment_0".equals(tag)) {
                    return new CategoryListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for category_list_fragment is invalid. Received: " + tag);
            }
            case  R.layout.search_result_list_activity: {
                if ("layout/search_result_list_activity_0".equals(tag)) {
                    return new SearchResultListActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_result_list_activity is invalid. Received: " + tag);
            }
            case  R.layout.wps_activity: {
                if ("layout/wps_activity_0".equals(tag)) {
                    return new WpsActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wps_activity is invalid. Received: " + tag);
            }
            case  R.layout.wps_fragment: {
                if ("layout/wps_fragment_0".equals(tag)) {
                    return new WpsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wps_fragment is invalid. Received: " + tag);
            }
            case  R.layout.wps_list_activity: {
                if ("layout/wps_list_activity_0".equals(tag)) {
                    return new WpsListActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wps_list_activity is invalid. Received: " + tag);
            }
            case  R.layout.wps_list_adpter: {
                if ("layout/wps_list_adpter_0".equals(tag)) {
                    return new WpsListAdpterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wps_list_adpter is invalid. Received: " + tag);
            }
            case  R.layout.wps_list_fragment: {
                if ("layout/wps_list_fragment_0".equals(tag)) {
                    return new WpsListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wps_list_fragment is invalid. Received: " + tag);
            }
            case  R.layout.favorites_list_activity: {
                if ("layout/favorites_list_activity_0".equals(tag)) {
                    return new FavoritesListActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for favorites_list_activity is invalid. Received: " + tag);
            }
        }
        // Each id that passes the first switch either returns or throws in the second, so control
        // does not arrive here for those ids. The return is present because Java needs a value on
        // every path.
        return null;
    }

    /**
     * Always returns null, so none of these layouts can be bound from an array of root views
     * through this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * This is the inverse of the tag checks in getDataBinder, and it uses the same ten strings. A
     * null or unrecognised tag yields 0 rather than an exception. For example,
     * "layout/wps_activity_0" gives R.layout.wps_activity, while "layout/wps_activity_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/wps_list_fragment_0":
                return R.layout.wps_list_fragment;
            case "layout/wps_activity_0":
                return R.layout.wps_activity;
            case "layout/category_list_adpter_0":
                return R.layout.category_list_adpter;
            case "layout/category_list_fragment_0":
                return R.layout.category_list_fragment;
            case "layout/favorites_list_activity_0":
                return R.layout.favorites_list_activity;
            case "layout/wps_fragment_0":
                return R.layout.wps_fragment;
            case "layout/wps_list_adpter_0":
                return R.layout.wps_list_adpter;
            case "layout/wps_list_activity_0":
                return R.layout.wps_list_activity;
            case "layout/category_list_activity_0":
                return R.layout.category_list_activity;
            case "layout/search_result_list_activity_0":
                return R.layout.search_result_list_activity;
            default:
                break;
        }
        return 0;
    }

    /**
     * The id is used directly as an array index after a bounds check. For example, 3 gives
     * "position", while 5 or -1 gives null instead of throwing ArrayIndexOutOfBoundsException.
     */
    @Override
    public String convertBrIdToString(int localId) {
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        return null;
    }

    /**
     * Keeping the table in a nested class means the array is created only when convertBrIdToString
     * first touches it.
     */
    private static class InnerBrLookup {
        /**
         * Array position is the binding id, so the order matters: "_all" is 0 and "wps" is 4.
         * Inserting a name shifts every later id's name.
         */
        static String[] sKeys = {"_all", "callback", "category", "position", "wps"};
    }
}
