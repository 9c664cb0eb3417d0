package com.ellaren.alphahdwall.fragment;

public class WpsListSearchFragment extends WpsListFragment {

    private static volatile WpsListSearchFragment mInstance;

    /**
     * Lazy singleton with double-checked locking. Each later call, until it is destroyed, reuses
     * this instance and resets its paging state.
     */
    public static WpsListSearchFragment getmInstance() {

        if (mInstance == null) {
            synchronized (WpsListSearchFragment.class) {
                if (mInstance == null) {
                    mInstance = new WpsListSearchFragment();
                }
            }
        } else {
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
