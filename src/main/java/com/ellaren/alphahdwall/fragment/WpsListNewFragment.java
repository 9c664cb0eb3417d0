package com.ellaren.alphahdwall.fragment;

public class WpsListNewFragment extends WpsListFragment {

    private static volatile WpsListNewFragment mInstance;

    /**
     * Lazy singleton with double-checked locking. Later calls, until it is destroyed, reuse the
     * instance and clear its paging state.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Let go with its activity, so that the next screen builds a new fragment.
        mInstance = null;
    }
}
