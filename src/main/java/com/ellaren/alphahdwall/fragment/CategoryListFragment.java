/*
 * Shows categories from a view model in a list and opens WpsListActivity with the tapped category
 * name, holding back "VIP_18" behind the rating dialog unless AppUtils.bonusPermission is
 * negative. When the activity is created, a background thread shows a progress dialog, runs app
 * initialisation with this fragment, asks the host CategoryListActivity for screen info and
 * attaches the list observer on the main thread. The afterSyncConfig hook may show an update
 * dialog, starts full-screen ad setup, attaches the list observer and closes the progress dialog.
 */
package com.ellaren.alphahdwall.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.activity.WpsListActivity;
import com.ellaren.alphahdwall.databinding.CategoryListFragmentBinding;
import com.ellaren.alphahdwall.fragment.adapter.CategoryListAdapter;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MyLinearLayoutManager;
import com.ellaren.alphahdwall.utils.callback.CategoryCallback;
import com.ellaren.alphahdwall.viewmodel.CategoryListViewModel;

import java.util.List;

public class CategoryListFragment extends BaseFragment {

    private CategoryListAdapter mAdapter;
    private CategoryListFragmentBinding mBinding;
    private CategoryListViewModel categoriesInfoViewModel;

    CategoryCallback mCategoryCallback = category -> {
        if(category.getCategory().equals("VIP_18")){
            // Only a negative bonus level opens "VIP_18": -1 opens the list, while 0 or more shows
            // the rating dialog instead.
            if(AppUtils.bonusPermission < 0) {
                Intent intent = new Intent(this.getActivity(), WpsListActivity.class);
                intent.putExtra("category", category.getCategory());
                ActivityCompat.startActivity(getActivity(), intent, null);
            }else{
                myFragmentHandler.showRatingDialog();
            }
        }else {
            Intent intent = new Intent(this.getActivity(), WpsListActivity.class);
            intent.putExtra("category", category.getCategory());
            ActivityCompat.startActivity(getActivity(), intent, null);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment returns the
        // root, and the framework adds it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.category_list_fragment, container, false);
        mAdapter = new CategoryListAdapter(mCategoryCallback);
        mBinding.categoryList.setLayoutManager(new MyLinearLayoutManager(getContext()));
        mBinding.categoryList.setAdapter(mAdapter);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment and built by a factory that receives the
        // Application.
        categoriesInfoViewModel = ViewModelProviders.of(this, new CategoryListViewModel.Factory(getActivity().getApplication())).get(CategoryListViewModel.class);

        // Initialisation runs off the main thread. UI work such as the progress dialog, and the
        // list observer, which LiveData takes on the main thread only, go through the handler.
        new Thread(() -> {
            try {
                myFragmentHandler.showProgressDialog(getString(R.string.dialog_init_title), getString(R.string.dialog_init_content));
                // The fragment is passed in, so initialisation can call back into it.
                AppUtils.getInstance(getActivity().getApplicationContext()).initApplication(this);
                ((CategoryListActivity)getActivity()).getScreenInfo();

                LiveData<List<Category>> categoryList = categoriesInfoViewModel.getCategoryList();
                myFragmentHandler.post(() -> categoryList.observe(this, categories -> {
                    mAdapter.setCategoryList(categories);
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Closes any progress dialog still open when the fragment leaves the foreground, even if
        // initialisation is still running.
        myFragmentHandler.dismissProgressDialog();
    }

    @Override
    public void afterSyncConfig(){
        try {
            // The installed app's version code, compared with the version the config announces.
            int curVer = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;

            // An announced version equal to or above the installed one prompts: update_ver 12 with
            // curVer 12 shows the dialog, and 11 does not.
            if (Config.update_ver >= curVer) {
                myFragmentHandler.setMsgShowUpdateDialog();
            }

            myFragmentHandler.setMsgInitFullads();

            // LiveData takes observers on the main thread only, so this one is attached there.
            LiveData<List<Category>> categoryList = categoriesInfoViewModel.getCategoryList();
            myFragmentHandler.post(() -> categoryList.observe(this, categories -> {
                mAdapter.setCategoryList(categories);
            }));

            // Sent after the messages and the post above on the same queue, so the progress dialog
            // closes only after those have run.
            myFragmentHandler.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
