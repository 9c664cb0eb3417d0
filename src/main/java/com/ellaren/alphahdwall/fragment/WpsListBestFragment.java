/*
 * Supplies a single shared best-wallpapers list screen built on WpsListFragment: the first call
 * creates it, later calls return it after resetAllDatas, and onDestroy lets it go.
 */
package com.ellaren.alphahdwall.fragment;

public class WpsListBestFragment extends WpsListFragment {
    private static volatile WpsListBestFragment mInstance;

    public WpsListBestFragment() {
        super();
    }

    public static WpsListBestFragment getmInstance() {
        if (mInstance == null) {
            synchronized (WpsListBestFragment.class) {
                if (mInstance == null) {
                    mInstance = new WpsListBestFragment();
                }
            }
        } else {
            // A reused instance is reset so it starts without the previous screen's list state.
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
