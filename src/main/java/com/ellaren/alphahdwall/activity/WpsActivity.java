package com.ellaren.alphahdwall.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

    /**
     * WpsFragment asks for the storage permission through ActivityCompat with this activity, so
     * the answer arrives here and is handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getSupportFragmentManager().findFragmentById(R.id.wps_fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
