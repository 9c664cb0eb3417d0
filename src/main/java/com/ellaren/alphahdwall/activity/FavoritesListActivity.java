/*
 * Hosts one favourites list fragment that covers every category and is ordered as favourites.
 */
package com.ellaren.alphahdwall.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.fragment.WpsListFavoritesFragment;
import com.ellaren.alphahdwall.utils.AppUtils;

/**
 * The favourite wallpapers of every category.
 */
public class FavoritesListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.favorites_list_activity);
        // initDatas runs before the commit with category "All", the favourites order and true.
        // Replace is used with no savedInstanceState check, so a recreated activity swaps in a
        // fragment again.
        WpsListFavoritesFragment fragment = WpsListFavoritesFragment.getmInstance();
        fragment.initDatas("All", AppUtils.ORDER_FAVORITES, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.favorites_fragment, fragment)
                .commit();
    }
}
