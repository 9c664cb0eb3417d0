package com.ellaren.alphahdwall.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.fragment.WpsFragment;
import com.ellaren.alphahdwall.model.Wps;

/**
 * One wallpaper full size. WpsFragment sets this activity's result for the list that opened it.
 */
public class WpsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.wps_activity);
        Wps wps = getIntent().getParcelableExtra("wps");
        int position = getIntent().getIntExtra("position", 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wps_fragment, WpsFragment.getInstance(wps, position))
                .commit();
    }
}
