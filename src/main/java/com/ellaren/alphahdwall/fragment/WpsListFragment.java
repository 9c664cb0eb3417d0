/*
 * Shows one category's Wps items as a paged thumbnail grid, with prev/next buttons, ads and a tap
 * that opens WpsActivity. initDatas sets the category and order type first, because
 * onActivityCreated reads them. The first load runs on a one-shot background executor, either from
 * onActivityCreated or when the fragment first becomes visible. getWpsList queries a block of
 * items for mPageIdx and observes it on the main thread. Paging inside a block only reslices the
 * adapter. Favorite changes made in WpsActivity come back through onActivityResult and are written
 * to the view model.
 */
package com.ellaren.alphahdwall.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.activity.FavoritesListActivity;
import com.ellaren.alphahdwall.activity.WpsActivity;
import com.ellaren.alphahdwall.databinding.WpsListFragmentBinding;
import com.ellaren.alphahdwall.fragment.adapter.WpsListAdapter;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MyAds;
import com.ellaren.alphahdwall.utils.MyUtils;
import com.ellaren.alphahdwall.utils.callback.WpsCallback;
import com.ellaren.alphahdwall.viewmodel.WpsListViewModel;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class WpsListFragment extends BaseFragment {

    private WpsListFragmentBinding mBinding;
    private WpsListViewModel mWpsListViewModel;
    private WpsListAdapter mAdapter;
    private String mCategory;
    private int mOrderType;

    private MyAds mMyAds;
    /**
     * True while the fragment is the visible page; onActivityCreated uses it to load at once.
     */
    private boolean mIsUserVisible = false;
    /**
     * Set as soon as a first load is queued, so the load happens once until resetAllDatas clears
     * it.
     */
    private boolean mIsInitDatas = false;

    private int mTotalCounts = 0;
    /**
     * Zero-based page index; background tasks and main-thread handlers both read it.
     */
    private int mPageIdx = 0;
    private int mTotalPage = 0;
    /**
     * Blocks further prev/next presses until the current page change has finished.
     */
    private boolean mOnClicking = false;
    private boolean mIsADInit = false;

    /**
     * Returns paging and load flags to their start values, so the next visible hint loads again;
     * category, order type, view model and ads stay as they are.
     */
    public void resetAllDatas() {
        mIsUserVisible = false;
        mIsInitDatas = false;
        mTotalCounts = 0;
        mPageIdx = 0;
        mTotalPage = 0;
        mOnClicking = false;
        mIsADInit = false;
    }

    /**
     * Only stores what to list; nothing loads until onActivityCreated or a visible hint.
     */
    public void initDatas(String category, int orderType, boolean isUserVisible) {
        mCategory = category;
        mOrderType = orderType;
        mIsUserVisible = isUserVisible;
    }

    /**
     * Goes back to the first page and zeroes the page count, so next stays inactive until
     * getTotalPages runs again; it does not reload.
     */
    public void resetDatas() {
        mPageIdx = 0;
        mTotalPage = 0;
    }

    /**
     * Before onActivityCreated the view model is null, so a visible hint only records visibility
     * and onActivityCreated does the load itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cleared first so that a hide hint leaves the flag false.
        mIsUserVisible = false;
        if (isVisibleToUser) {
            mIsUserVisible = true;
            if (!mIsInitDatas && mWpsListViewModel != null) {
                ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
                exec.execute(() -> {
                    getWpsList();
                    getTotalPages();
                });
                // shutdown lets the queued task finish, then ends the thread.
                exec.shutdown();
                // Set when the load is queued, not when it ends, so a repeated hint cannot queue a
                // second load.
                mIsInitDatas = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.wps_list_fragment, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapter and listeners are set before any load, because getWpsList delivers lists into
        // mAdapter.
        mAdapter = new WpsListAdapter(mCallback);
        mBinding.wpsList.setLayoutManager(new GridLayoutManager(getContext(), AppUtils.THUMB_COLUMN_NUMS));
        mBinding.wpsList.setAdapter(mAdapter);
        mBinding.btnNext.setOnClickListener(btnOnclickListener);
        mBinding.btnPrev.setOnClickListener(btnOnclickListener);

        mWpsListViewModel =
                ViewModelProviders.of(this
                        , new WpsListViewModel.Factory(getActivity().getApplication()))
                        .get(WpsListViewModel.class);
        // The remote sync runs on its own executor, in parallel with the local load below; neither
        // waits for the other.
        if (mOrderType == AppUtils.ORDER_NEW) {
            ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
            exec.execute(() -> {
                if (mCategory.contains("VIP")) {
                    mWpsListViewModel.syncRemoteNew(0, AppUtils.bonusPermission);
                }
                mWpsListViewModel.syncRemoteRatings(mCategory, mPageIdx);
            });
            exec.shutdown();

        }

        // Covers a fragment already visible before its view model existed, whose
        // setUserVisibleHint therefore skipped the load.
        if (mIsUserVisible) {
            ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
            exec.execute(() -> {
                getWpsList();
                getTotalPages();
            });
            exec.shutdown();
            mIsInitDatas = true;
        }

        if (!mIsADInit) {
            // A recreated view gets new ads; the ones of the view before are released first.
            if (mMyAds != null) {
                mMyAds.destroyAds();
            }
            mMyAds = new MyAds(getActivity(), mBinding.adRootLayout
                    , mBinding.admobLayout, mBinding.amazonLayout, mBinding.facebookLayout
                    , mBinding.myOwnAdLayout, mBinding.adHintLayout);
            mMyAds.initADs(mOrderType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toggles the ad layout only when Config.is_ad is 2, an ad has loaded and the AdMob banner is
     * the one showing.
     */
    private void hideAndShowAds() {
        if (mMyAds != null && Config.is_ad == 2
                && mMyAds.getmIsAdSuccess() && mMyAds.getmShowingAD() == MyAds.mShowingADAdmob) {
            mMyAds.hiddenAndShowADLayout();
        }
    }

    /**
     * Dispatches both paging buttons by view id; other ids do nothing.
     */
    View.OnClickListener btnOnclickListener = (View v) -> {

        switch (v.getId()) {
            case R.id.btn_next:
                gotoNextPage();
                break;
            case R.id.btn_prev:
                gotoPrevPage();
                break;
            default:
                break;
        }
    };

    /**
     * Example with EVERY_GET_DB_PAGES of 16: from page 16 back to 15, the page left is 16 and 16 %
     * 16 is 0, so block 0 is queried again; from 15 to 14 the adapter only reslices.
     */
    private void gotoPrevPage() {

        if (!mOnClicking) {
            if (mOrderType != AppUtils.ORDER_RANDOM) {
                if (mPageIdx > 0) {
                    mOnClicking = true;
                    // The old index is kept because the reload test is on the page being left, not
                    // the one entered.
                    int prePageIdx = mPageIdx;
                    mPageIdx--;

                    hideAndShowAds();

                    // leaving the first page of a loaded block: reload from the view model
                    if (prePageIdx % AppUtils.EVERY_GET_DB_PAGES == 0) {

                        ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
                        exec.execute(() -> {
                            getWpsList();
                            // Cleared only after the query has run and its observer is posted;
                            // presses in between are ignored.
                            mOnClicking = false;
                        });
                        exec.shutdown();
                    } else {
                        // Still inside the loaded block, so no query is needed.
                        mAdapter.showPageWpsList(mPageIdx);
                        mOnClicking = false;
                    }
                }
            } else {
                // In random order the page index never moves; each press queries again with the
                // same index.
                hideAndShowAds();
                getWpsList();
                mOnClicking = false;
            }
        }
    }

    /**
     * Moves forward only while mPageIdx < mTotalPage - 1, so before getTotalPages has run
     * (mTotalPage 0) the button does nothing. Example with EVERY_GET_DB_PAGES of 16: from 15 to
     * 16, 16 % 16 is 0, so a new block is queried.
     */
    private void gotoNextPage() {

        if (!mOnClicking) {
            if (mOrderType != AppUtils.ORDER_RANDOM) {
                if (mPageIdx < (mTotalPage - 1)) {
                    mOnClicking = true;
                    mPageIdx++;

                    hideAndShowAds();

                    // Multiplication and % group left to right, so this tests ((mPageIdx + 1) *
                    // PERPAGE_SHOW_NUM) % EVERYTIME_SYNC_NUM. With 8 and 64, reaching page 7 gives
                    // 64 % 64 = 0, and ratings for page 8 are synced ahead.
                    if (mOrderType == AppUtils.ORDER_HOT
                            && (((mPageIdx + 1) * AppUtils.PERPAGE_SHOW_NUM % AppUtils.EVERYTIME_SYNC_NUM) == 0)) {

                        ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
                        exec.execute(() -> {
                            mWpsListViewModel.syncRemoteRatings(mCategory, mPageIdx + 1);
                        });
                        exec.shutdown();
                    }

                    // entering a new loaded block: reload from the view model
                    if (mPageIdx % AppUtils.EVERY_GET_DB_PAGES == 0) {
                        ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
                        exec.execute(() -> {
                            getWpsList();
                            mOnClicking = false;
                        });
                        exec.shutdown();

                    } else {
                        mAdapter.showPageWpsList(mPageIdx);
                        mOnClicking = false;
                    }
                }
            } else {
                hideAndShowAds();
                getWpsList();
                mOnClicking = false;
            }
        }
    }

    /**
     * Each call builds a new LiveData and attaches another observer to it, owned by this fragment.
     * The observer reads mPageIdx when the list arrives, not when the query was made.
     */
    public void getWpsList() {

        // Queried on the calling thread; LiveData takes observers on the main thread only, so the
        // observer is attached through the handler.
        LiveData<List<Wps>> wpsList = mWpsListViewModel.getWpsList(mCategory, mOrderType, mPageIdx);
        myFragmentHandler.post(() -> wpsList
                .observe(this, listWps -> {
                    // Replaces the adapter's block and cuts out the current page from it.
                    mAdapter.setWpsList(listWps, mPageIdx);
                    mBinding.executePendingBindings();

                    // A search with no results shows a toast and closes its activity; the null
                    // check covers a fragment already detached.
                    if (mOrderType == AppUtils.ORDER_SEARCH_RESULT && listWps.size() == 0) {
                        if (getActivity() != null) {
                            MyUtils.showToast(getActivity().getApplication()
                                    , getString(R.string.toast_no_result));
                            getActivity().finish();
                        }
                    }
                }));
    }

    /**
     * Runs two count queries in a row; both callers here run it on a background executor. The page
     * count comes from the view model, not from a division done here.
     */
    public void getTotalPages() {
        mTotalCounts = mWpsListViewModel.getWpssCounts(mCategory, mOrderType);
        mTotalPage = mWpsListViewModel.getTotalPages(mTotalCounts);
    }

    /**
     * Position is the row within the visible page, which getItem reads back. Request code 2 marks
     * the favorites list, whose result may remove the item and change the page count.
     */
    WpsCallback mCallback = (Wps wps, int position) -> {
        Intent intent = new Intent(getActivity(), WpsActivity.class);
        intent.putExtra("wps", wps);
        intent.putExtra("position", position);
        startActivityForResult(intent, (mOrderType != AppUtils.ORDER_FAVORITES) ? 1 : 2);
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
        switch (requestCode) {
            case 1:

                exec.execute(() -> {
                    // Result code 11 carries the item and position back; getFavorite on the
                    // returned item must not be null for equals.
                    if (resultCode == 11) {
                        int position = data.getIntExtra("position", 0);
                        Wps wps = data.getParcelableExtra("wps");
                        Wps wpsOld = mAdapter.getItem(position);
                        if (!wps.getFavorite().equals(wpsOld.getFavorite())) {
                            // The adapter's item is updated in place, so the row shows the new
                            // state without a new query.
                            wpsOld.setFavorite(wps.getFavorite());
                            mWpsListViewModel.updateWpsFavorite(wps);
                        }
                    }
                });
                exec.shutdown();
                break;
            case 2:

                exec.execute(() -> {
                    if (resultCode == 11) {
                        int position = data.getIntExtra("position", 0);
                        Wps wps = data.getParcelableExtra("wps");
                        Wps wpsOld = mAdapter.getItem(position);
                        if (!wps.getFavorite().equals(wpsOld.getFavorite())) {
                            // In the favorites list a changed item leaves the list. Example with a
                            // page size of 8: count 17 becomes 16, and 16 % 8 is 0, so pages go
                            // from 3 to 2. If the user was on page 2 at row 0, that page is now
                            // gone and the index steps back to 1.
                            mTotalCounts--;
                            if ((mTotalCounts % AppUtils.PERPAGE_SHOW_NUM) == 0) {
                                mTotalPage--;
                                if (mPageIdx == mTotalPage && position == 0) {
                                    mPageIdx--;
                                    // Below 0 means the last favorite was removed: the change is
                                    // saved and the activity closes.
                                    if (mPageIdx < 0) {
                                        mWpsListViewModel.updateWpsFavorite(wps);
                                        getActivity().finish();
                                        return;
                                    }
                                }
                            }

                            // Saved first, so that the reload below no longer lists the removed
                            // item.
                            mWpsListViewModel.updateWpsFavorite(wps);
                            getWpsList();
                        }

                    }
                });
                exec.shutdown();
                break;
            default:
                break;
        }
    }

    /**
     * Counts favorites of this category off the main thread. At least one page opens
     * FavoritesListActivity with the count and page count; otherwise myFragmentHandler shows a
     * toast.
     */
    public void showFavorites() {
        ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
        exec.execute(() -> {
            int totalCounts = mWpsListViewModel.getWpssCounts(mCategory, AppUtils.ORDER_FAVORITES);
            int totalPages = mWpsListViewModel.getTotalPages(totalCounts);

            if (totalPages > 0) {
                Intent intent = new Intent(getActivity(), FavoritesListActivity.class);
                intent.putExtra("totalCounts", totalCounts);
                intent.putExtra("totalPages", totalPages);
                ActivityCompat.startActivity(getActivity(), intent, null);
            } else {
                myFragmentHandler.showToast(getString(R.string.toast_no_favorites));
            }

        });
        exec.shutdown();
    }

    @Override
    public void onDestroy() {

        // Ads are released before the base class tears the fragment down.
        if (mMyAds != null) {
            mMyAds.destroyAds();
        }

        super.onDestroy();
    }
}
