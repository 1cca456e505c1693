/*
 * Exit screen that lists apps from the config's extras array, which is empty without a config.
 * Back returns to the previous screen. Exit finishes the stored HomeActivity instance, if one is
 * set, and then this screen.
 */
package com.example.djmusicmixerapp.player_trendingapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ui.activity.DialogActivity;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.example.djmusicmixerapp.player_activity.HomeActivity;

public class PlayerTrendingAppScreen extends DialogActivity implements View.OnClickListener {

    public RecyclerView appList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player_trending_app);

        appList = TrendingAppAdapter.listApps(this, AdManager.config == null ? null : AdManager.config.extras);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_exit:
                // instance is null if HomeActivity was never created. Finishing it leaves no home
                // screen behind this one.
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.finish();
                }
                finish();
                break;
        }
    }
}
