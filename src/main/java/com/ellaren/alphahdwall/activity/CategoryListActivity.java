package com.ellaren.alphahdwall.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.fragment.CategoryListFragment;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MyAds;

/**
 * Launcher screen: the category list.
 */
public class CategoryListActivity extends AppCompatActivity {

    /**
     * Height of what the wallpaper list screen shows besides the thumbnails: status bar 24, toolbar
     * 56, tabs 48, banner 50 and the paging bar 48, in dp.
     */
    private static final int WPS_LIST_BARS_DP = 24 + 56 + 48 + 50 + 48;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.category_list_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.category_fragment, new CategoryListFragment())
                    .commit();
        }
    }

    /**
     * Stores the screen size, and the thumbnail size that lets THUMB_COLUMN_NUMS x THUMB_ROW_NUMS
     * thumbnails fill the wallpaper list.
     */
    public void getScreenInfo() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        AppUtils.screenWidthPIX = displayMetrics.widthPixels;
        AppUtils.screenHeightPIX = displayMetrics.heightPixels;
        AppUtils.thumbWidthPIX = AppUtils.screenWidthPIX / AppUtils.THUMB_COLUMN_NUMS;
        AppUtils.thumbHeightPIX = (AppUtils.screenHeightPIX - MyAds.dip2px(this, WPS_LIST_BARS_DP)) / AppUtils.THUMB_ROW_NUMS;
    }
}
