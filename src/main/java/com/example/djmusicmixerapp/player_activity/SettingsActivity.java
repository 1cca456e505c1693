/*
 * Settings screen with four actions: go back, rate this app on its store page, open PrivacyPolicy,
 * or open the developer's store page through DialogActivity.openUrl.
 */
package com.example.djmusicmixerapp.player_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.ads.AdManager;
import app.ui.activity.DialogActivity;

import com.appsoft.djmixersongsplayer.djsongs.R;

public class SettingsActivity extends DialogActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_rate).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_more_apps).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each registered view id maps to one action; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_rate:
                // The app's own package name selects its listing; openStoreListing falls back to
                // the web page when no store app handles the market link.
                AdManager.openStoreListing(this, getPackageName());
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(SettingsActivity.this, PrivacyPolicy.class));
                break;
            case R.id.tv_more_apps:
                DialogActivity.openUrl(this, "https://play.google.com/store/apps/developer?id=Example+Studio");
                break;
        }
    }
}
