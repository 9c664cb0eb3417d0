/*
 * Binds a list of Category items into a RecyclerView, one category_list_adpter row each. Every
 * row's binding gets the same CategoryCallback, so clicks are handled through the layout binding.
 */
package com.ellaren.alphahdwall.fragment.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.databinding.CategoryListAdpterBinding;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.utils.callback.CategoryCallback;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    private List<Category> mCategoryList;
    private CategoryCallback mCategoryCallback;

    public CategoryListAdapter(@NonNull CategoryCallback categoryCallback) {
        mCategoryCallback = categoryCallback;
    }

    /**
     * Reports the full new list as inserted at position 0; a null list throws at size().
     */
    public void setCategoryList(final List<Category> categoryList) {

        mCategoryList = categoryList;
        notifyItemRangeInserted(0, mCategoryList.size());
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryListAdpterBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.category_list_adpter, parent, false);

        // Set once at creation because every row shares the callback; binding only swaps the
        // category.
        binding.setCallback(mCategoryCallback);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.mBinding.setCategory(mCategoryList.get(position));

        // Applies the new category at once, so a recycled row does not show its old data for a
        // frame.
        holder.mBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Zero rows until the first list is set.
        return (mCategoryList == null) ? 0 : mCategoryList.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        CategoryListAdpterBinding mBinding;

        public CategoryViewHolder(CategoryListAdpterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
