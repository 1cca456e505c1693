/*
 * Asks for storage and microphone access with one button. Once every permission is granted, it
 * moves to HomeActivity through AdManager.showFullscreenAd, possibly after a full-screen ad. A
 * back press goes to BackPressAds, and a refusal shows an explanation in the message view.
 */
package com.example.djmusicmixerapp.player_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.BackPressAds;
import app.ui.activity.DialogActivity;

import com.appsoft.djmixersongsplayer.djsongs.R;

public class PermissionActvity extends DialogActivity implements View.OnClickListener {

    /**
     * onRequestPermissionsResult checks this code and ignores results for any other request.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    public TextView messageView;

    @Override
    public void onBackPressed() {
        BackPressAds.showBackPressAd(PermissionActvity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);

        messageView = findViewById(R.id.tv_permission_message);
        findViewById(R.id.btn_allow).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the allow button is registered, and it asks for all three permissions at once.
        requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied; otherwise a
        // single refusal is enough to deny.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            Intent intent = new Intent(PermissionActvity.this, HomeActivity.class);
            // FINISH_SCREEN makes showNextScreen close this screen after HomeActivity starts, so
            // back does not return here.
            intent.putExtra("FINISH_SCREEN", true);
            AdManager.showFullscreenAd(this, intent);
        } else {
            messageView.setText("Permission denied. DJ Mixer needs storage and microphone access to play songs and record mixes.");
        }
    }
}
