/*
 * Supplies a single shared favorites list screen built on WpsListFragment: the first call creates
 * it, later calls return it after resetAllDatas, and onDestroy lets it go.
 */
package com.ellaren.alphahdwall.fragment;

public class WpsListFavoritesFragment extends WpsListFragment {
    private static volatile WpsListFavoritesFragment mInstance;

    public WpsListFavoritesFragment() {
        super();
    }

    public static WpsListFavoritesFragment getmInstance() {
        if (mInstance == null) {
            synchronized (WpsListFavoritesFragment.class) {
                if (mInstance == null) {
                    mInstance = new WpsListFavoritesFragment();
                }
            }
        } else {
            // A reused instance is reset so it does not show the list state of the previous time
            // it was opened.
            mInstance.resetAllDatas();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Let go with its activity, so that the next screen builds a new fragment.
        mInstance = null;
    }
}
