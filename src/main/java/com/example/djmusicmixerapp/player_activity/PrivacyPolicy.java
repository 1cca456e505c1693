/*
 * Full-screen page that shows the privacy policy from an HTML file bundled in the app's assets,
 * with the back button handled by PrivacyBackListener.
 */
package com.example.djmusicmixerapp.player_activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import app.ui.activity.DialogActivity;
import app.ui.activity.PrivacyBackListener;

import com.appsoft.djmixersongsplayer.djsongs.R;

public class PrivacyPolicy extends DialogActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);

        webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/privacyPolicy.html");

        findViewById(R.id.iv_back).setOnClickListener(new PrivacyBackListener(this));
    }
}
