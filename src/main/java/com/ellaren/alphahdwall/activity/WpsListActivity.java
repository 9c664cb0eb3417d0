/*
 * Shows one category, taken from the "category" intent extra, as three swipeable list pages with
 * matching tab views. The pager and the tabs keep each other in step, and the toolbar menu acts on
 * whichever page is showing. Full-screen ads are requested on creation and released on destroy.
 */
package com.ellaren.alphahdwall.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.databinding.WpsListActivityBinding;
import com.ellaren.alphahdwall.fragment.WpsListBestFragment;
import com.ellaren.alphahdwall.fragment.WpsListFragment;
import com.ellaren.alphahdwall.fragment.WpsListNewFragment;
import com.ellaren.alphahdwall.fragment.WpsListRandomFragment;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MyAds;

/**
 * One category's wallpapers in three tabs: New, Best and Random.
 */
public class WpsListActivity extends AppCompatActivity {

    private WpsListActivityBinding mBinding;
    /**
     * Indexed by page position and kept in step with mTabs: 0 is New, 1 is Best and 2 is Random.
     */
    private WpsListFragment[] mFragments;
    private View[] mTabs;
    private MyAds mMyAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.wps_list_activity);
        String category = getIntent().getStringExtra("category");
        setSupportActionBar(mBinding.mToolbar);
        getSupportActionBar().setTitle(category);

        WpsListNewFragment newFragment = WpsListNewFragment.getmInstance();
        // Only the New page gets true as the last initDatas argument; the other two pages get
        // false.
        newFragment.initDatas(category, AppUtils.ORDER_NEW, true);
        WpsListBestFragment bestFragment = WpsListBestFragment.getmInstance();
        bestFragment.initDatas(category, AppUtils.ORDER_HOT, false);
        WpsListRandomFragment randomFragment = WpsListRandomFragment.getmInstance();
        randomFragment.initDatas(category, AppUtils.ORDER_RANDOM, false);
        mFragments = new WpsListFragment[]{newFragment, bestFragment, randomFragment};
        mTabs = new View[]{mBinding.tabNewLayout, mBinding.tabBestLayout, mBinding.tabRandomLayout};

        // The pager hands back the three instances built above instead of creating pages, and its
        // page count is the array length.
        mBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Tapping a tab moves the pager, which fires the same onPageSelected callback as a swipe,
        // so both paths end in selectTab.
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(v -> mBinding.viewpager.setCurrentItem(position));
        }
        // The pager starts on page 0 and onPageSelected does not fire for that initial page, so
        // the first tab is marked here.
        selectTab(0);

        mMyAds = new MyAds(this);
        mMyAds.showAllFullADs();
    }

    /**
     * Marks only the tab at position as selected and clears the others; a position outside 0..2
     * clears all three.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wps_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search and favourites go to the fragment of the page currently shown.
        WpsListFragment fragment = mFragments[mBinding.viewpager.getCurrentItem()];
        switch (item.getItemId()) {
            case R.id.action_search:
                fragment.showSearchDialog();
                return true;
            case R.id.action_favorites:
                fragment.showFavorites();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ads created in onCreate.
        mMyAds.destroyAds();
        super.onDestroy();
    }
}
