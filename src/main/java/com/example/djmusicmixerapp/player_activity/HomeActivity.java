/*
 * Main menu screen. On first create it may show a one-time promotional dialog built from a random
 * entry of AdManager.config.items. It starts DataFlairService when the config's adUnitId is "1",
 * and shows the gift icon only when config.delay is 1. Menu taps in onClick open the player,
 * recordings, settings, trending-apps or privacy screens, most of them behind a fullscreen ad.
 * Back goes to the trending-apps screen through an ad when config.extras is non-empty, and
 * otherwise shows the exit dialog.
 */
package com.example.djmusicmixerapp.player_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.activity.DialogActivity;
import app.ads.AdManager;
import app.ads.CloseDialogClickListener;
import app.ads.OpenAppClickListener;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.bumptech.glide.Glide;
import com.example.djmusicmixerapp.player_ads_notification.DataFlairService;
import com.example.djmusicmixerapp.player_trendingapp.MoreTrendingAppsActivity;
import com.example.djmusicmixerapp.player_trendingapp.PlayerTrendingAppScreen;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends DialogActivity implements View.OnClickListener {

    public ImageView giftImage;
    /**
     * Set in onCreate to the most recently created instance, so other screens can reach it;
     * nothing here clears it.
     */
    public static HomeActivity instance;

    @Override
    public void onBackPressed() {

        // Each config check tests for null first because AdManager.config may not be loaded yet.
        if (AdManager.config != null && AdManager.config.extras != null && AdManager.config.extras.length() > 0) {
            Intent intent = new Intent(HomeActivity.this, PlayerTrendingAppScreen.class);
            AdManager.showFullscreenAd(this, intent);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        instance = this;

        // The promotional dialog block runs only while the "isShow" flag is false. The flag is
        // written as true at the end of the block whether or not a dialog appeared, so the dialog
        // is attempted once.
        if (!AdManager.getPrefBoolean(HomeActivity.this, "isShow", false)) {
            if (AdManager.config != null && AdManager.config.items != null && AdManager.config.items.length() > 0) {

                JSONArray adsItem = AdManager.config.items;
                JSONObject jsonItem = null;
                if (adsItem != null && adsItem.length() > 0) {
                    // nextInt needs a positive bound. With one item the bound is 1 and index 0 is
                    // picked; with three items an index from 0 to 2 is picked.
                    int randomMax = 1;
                    if (adsItem.length() > 1) {
                        randomMax = adsItem.length();
                    }
                    // optJSONObject returns null when the picked entry is not an object, and that
                    // skips the dialog.
                    jsonItem = adsItem.optJSONObject(new Random().nextInt(randomMax));
                }

                /* Random index item from json array */
                if (jsonItem != null) {
                    /***************************Show Custom Ads Dialog****************************************/
                    Dialog dialog = new Dialog(HomeActivity.this, R.style.ThemeWithCorners);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.player_ads_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Neither outside touches nor the back key close the dialog; only the
                    // listeners wired below can act on it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
                    TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                    TextView txtDescription = dialog.findViewById(R.id.txtDescription);
                    TextView btnNoThanks = dialog.findViewById(R.id.btnNoThanks);
                    LinearLayout llLayout = dialog.findViewById(R.id.mainView);

                    String imageUrl = "";
                    // The icon path prefers app_icon and falls back to ads_image. The URL is the
                    // stored BASE_URL, then the half_url string resource, then that file name. If
                    // both fields are empty, Glide is given an empty string.
                    if (jsonItem.optString("app_icon") != null && !jsonItem.optString("app_icon").equals("")) {
                        String baseUrl = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("BASE_URL", "");
                        imageUrl = baseUrl + getResources().getString(R.string.half_url) + jsonItem.optString("app_icon");
                    } else if (jsonItem.optString("ads_image") != null && !jsonItem.optString("ads_image").equals("")) {
                        String baseUrl = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("BASE_URL", "");
                        imageUrl = baseUrl + getResources().getString(R.string.half_url) + jsonItem.optString("ads_image");
                    }
                    Glide.with(this).asBitmap()
                            .load(imageUrl).into(imgLogo);

                    txtTitle.setText(jsonItem.optString("app_name"));
                    txtDescription.setText(jsonItem.optString("app_description"));

                    // When is_redirect is "1" the No Thanks button is hidden, which leaves the
                    // main view's OpenAppClickListener as the only listener on the dialog.
                    if (jsonItem.optString("is_redirect").equals("1")) {
                        btnNoThanks.setVisibility(View.GONE);
                    } else {
                        btnNoThanks.setVisibility(View.VISIBLE);
                    }
                    llLayout.setOnClickListener(new OpenAppClickListener(dialog, HomeActivity.this, jsonItem));
                    btnNoThanks.setOnClickListener(new CloseDialogClickListener(dialog));
                    dialog.show();
                }
            } else {
                AdManager.logAd("AdsCallMethod", "showCustomAdDialog: No Any Trending_Apps.");
            }
            // commit writes synchronously, so the flag is on disk before the rest of onCreate
            // runs.
            getSharedPreferences("my_pref_av", 0).edit().putBoolean("isShow", true).commit();
        }

        if (AdManager.config != null && AdManager.config.adUnitId != null && AdManager.config.adUnitId.length() > 0) {
            if (AdManager.config.adUnitId.equals("1")) {
                Intent serviceIntent = new Intent(HomeActivity.this, DataFlairService.class);
                startService(serviceIntent);
            }
        }

        giftImage = findViewById(R.id.iv_gift);
        ImageView iv_settings = findViewById(R.id.iv_settings);
        ImageView iv_start = findViewById(R.id.iv_start);
        ImageView iv_my_recording = findViewById(R.id.iv_my_recording);
        ImageView iv_moreApps = findViewById(R.id.iv_moreApps);
        TextView tv_policy = findViewById(R.id.tv_policy);

        // delay is compared with 1 here only to choose the gift icon's visibility.
        if (AdManager.config != null && AdManager.config.delay == 1) {
            giftImage.setVisibility(View.VISIBLE);
        } else {
            giftImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Matches the tapped view's id against the menu ids; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.iv_start:
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                AdManager.showFullscreenAd(this, intent);
                break;
            case R.id.iv_my_recording:
                Intent intent1 = new Intent(HomeActivity.this, MyRecordingActivity.class);
                // The "id" extra tells MyRecordingActivity which screen opened it.
                intent1.putExtra("id", "HomeActivity");
                AdManager.showFullscreenAd(this, intent1);
                break;
            case R.id.iv_settings:
                Intent intent3 = new Intent(HomeActivity.this, SettingsActivity.class);
                AdManager.showFullscreenAd(this, intent3);
                break;
            case R.id.iv_moreApps:
                DialogActivity.openUrl(this, "https://play.google.com/store/apps/developer?id=Example+Studio");
                break;
            case R.id.iv_gift:
                Intent intent4 = new Intent(HomeActivity.this, MoreTrendingAppsActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_policy:
                Intent intent5 = new Intent(HomeActivity.this, PrivacyPolicy.class);
                startActivity(intent5);
                break;
        }
    }
}
