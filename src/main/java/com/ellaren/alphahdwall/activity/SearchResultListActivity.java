/*
 * Shows search results. The keywords from the launching intent go into a shared static field, and
 * a search list fragment over all categories is placed in the layout.
 */
package com.ellaren.alphahdwall.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.fragment.WpsListSearchFragment;
import com.ellaren.alphahdwall.utils.AppUtils;

/**
 * The wallpapers whose titles match the "keywords" extra.
 */
public class SearchResultListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.search_result_list_activity);
        // The keywords live in AppUtils rather than in the fragment's arguments, and they are
        // stored before the fragment is set up and committed. A missing "keywords" extra stores
        // null.
        AppUtils.keywords = getIntent().getStringExtra("keywords");
        WpsListSearchFragment fragment = WpsListSearchFragment.getmInstance();
        fragment.initDatas("All", AppUtils.ORDER_SEARCH_RESULT, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_fragment, fragment)
                .commit();
    }
}
