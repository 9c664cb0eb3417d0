package com.ellaren.alphahdwall.fragment;

public class WpsListNewFragment extends WpsListFragment {

    private static volatile WpsListNewFragment mInstance;

    /**
     * Lazy singleton with double-checked locking. Later calls reuse the instance and clear its
     * paging state.
     */
    public static WpsListNewFragment getmInstance() {

        if (mInstance == null) {
            synchronized (WpsListNewFragment.class) {
                if (mInstance == null) {
                    mInstance = new WpsListNewFragment();
                }
            }
        } else {
            mInstance.resetAllDatas();
        }
        return mInstance;
    }

}
