package com.ellaren.alphahdwall.fragment;

public class WpsListRandomFragment extends WpsListFragment {

    private static volatile WpsListRandomFragment mInstance;

    /**
     * Lazy singleton with double-checked locking. Each later call, until it is destroyed, reuses
     * this instance and resets its paging state.
     */
    public static WpsListRandomFragment getmInstance() {

        if (mInstance == null) {
            synchronized (WpsListRandomFragment.class) {
                if (mInstance == null) {
                    mInstance = new WpsListRandomFragment();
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
