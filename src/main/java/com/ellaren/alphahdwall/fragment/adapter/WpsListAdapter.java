/*
 * Holds one loaded block of Wps items and shows a page-sized subList of it. The fragment calls
 * setWpsList when a new block arrives and showPageWpsList to page within the block. Positions
 * given to the callback and to getItem count from the top of the visible page, not of the block.
 */
package com.ellaren.alphahdwall.fragment.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.databinding.WpsListAdpterBinding;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.callback.WpsCallback;

import java.util.List;

public class WpsListAdapter extends RecyclerView.Adapter<WpsListAdapter.WpsViewHolder> {

    private List<Wps> mWpsList;
    /**
     * A subList view of mWpsList, so it reads through to the block rather than holding its own
     * copy.
     */
    private List<Wps> mViewWpsList;
    private WpsCallback mCallback;
    private int mWpsListStartIdx = 0;
    private int mWpsListEndIdx = 0;

    public WpsListAdapter(WpsCallback wpsCallback) {
        mCallback = wpsCallback;
    }

    public void setWpsList(final List<Wps> wpsList, int pageIdx) {
        mWpsList = wpsList;
        showPageWpsList(pageIdx);
    }

    public void showPageWpsList(int pageIdx) {
        if (mWpsList != null) {
            int oldCount = getItemCount();
            // each page shows 8 items out of a loaded block of 128
            mWpsListStartIdx = pageIdx * AppUtils.PERPAGE_SHOW_NUM % AppUtils.EVERYTIME_GET_DB_NUM;
            // Example with a page size of 8 and block of 128: page 17 starts at 136 % 128 = 8 and
            // ends at 16. If the block holds 12 items, the end is clipped to 12, so 4 rows show.
            mWpsListEndIdx = mWpsListStartIdx + AppUtils.PERPAGE_SHOW_NUM;
            mWpsListEndIdx = mWpsListEndIdx >= mWpsList.size() ? mWpsList.size() : mWpsListEndIdx;
            if (mWpsListEndIdx - mWpsListStartIdx >= 0) {
                mViewWpsList = mWpsList.subList(mWpsListStartIdx, mWpsListEndIdx);
            }
            // Rows past the new count are reported as removed, or new rows past the old count as
            // inserted, and the rows both pages share as changed.
            if (mViewWpsList.size() < oldCount) {
                notifyItemRangeRemoved(mViewWpsList.size(), oldCount - mViewWpsList.size());
            } else if (mViewWpsList.size() > oldCount) {
                notifyItemRangeInserted(oldCount, mViewWpsList.size() - oldCount);
            }
            notifyItemRangeChanged(0, Math.min(oldCount, mViewWpsList.size()));
        }
    }

    @NonNull
    @Override
    public WpsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WpsListAdpterBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.wps_list_adpter, parent, false);

        // Every thumbnail gets the same fixed pixel size from AppUtils when its row is created.
        ViewGroup.LayoutParams layoutParams = binding.wpsThumb.getLayoutParams();
        layoutParams.width = AppUtils.thumbWidthPIX;
        layoutParams.height = AppUtils.thumbHeightPIX;
        binding.wpsThumb.setLayoutParams(layoutParams);

        binding.setCallback(mCallback);

        return new WpsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WpsListAdapter.WpsViewHolder holder, int position) {

        holder.mBinding.setWps(mViewWpsList.get(position));
        // The row's position within the page goes into the binding, which passes it to the
        // callback.
        holder.mBinding.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return (mViewWpsList == null) ? 0 : mViewWpsList.size();
    }

    public Wps getItem(int position) {
        return mViewWpsList.get(position);
    }

    /**
     * Rebinds every visible row; any exception, such as no page shown yet, is printed and
     * swallowed.
     */
    public void updateItemChanged() {
        try {

            notifyItemRangeChanged(0, mViewWpsList.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static class WpsViewHolder extends RecyclerView.ViewHolder {

        private WpsListAdpterBinding mBinding;

        public WpsViewHolder(WpsListAdpterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
