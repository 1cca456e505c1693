/*
 * Lists the promoted apps from the ad config's items array in rv_apps. Without a loaded config the
 * list is empty, and the back icon closes the screen.
 */
package com.example.djmusicmixerapp.player_trendingapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ui.activity.DialogActivity;

import com.appsoft.djmixersongsplayer.djsongs.R;

public class MoreTrendingAppsActivity extends DialogActivity implements View.OnClickListener {

    public RecyclerView appList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_trending_apps);

        appList = TrendingAppAdapter.listApps(this, AdManager.config == null ? null : AdManager.config.items);

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only iv_back is registered, so any click means back.
        onBackPressed();
    }
}
