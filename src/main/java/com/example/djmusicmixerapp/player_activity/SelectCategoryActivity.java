/*
 * Onboarding screen where the user picks a music category from a five-column icon grid. The chosen
 * index lives in the static CategoryPrefs.selectedCategory and in the "SELECTED_CATEGORY"
 * preference, with -1 meaning none. Skip stores -1 and Continue makes sure a category is stored.
 * Both then close any open LearnDJ screens and move on through a fullscreen ad, to
 * PermissionActvity when a needed permission is missing or to HomeActivity otherwise.
 */
package com.example.djmusicmixerapp.player_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.activity.DialogActivity;
import app.ui.adapter.CategoryAdapter;
import app.ads.AdManager;
import app.ads.BackPressAds;
import app.prefs.CategoryPrefs;

import com.appsoft.djmixersongsplayer.djsongs.R;

public class SelectCategoryActivity extends DialogActivity implements View.OnClickListener {

    /**
     * Eight icons in display order; an icon's position is the category index that gets stored.
     */
    public int[] categoryIcons = new int[]
            {R.drawable.ic_deep_house, R.drawable.ic_dubstep, R.drawable.ic_edm, R.drawable.ic_electro
                    , R.drawable.ic_funk_disco, R.drawable.ic_hiphop, R.drawable.ic_house, R.drawable.ic_reggaeton};
    public RecyclerView categoryList;
    public CategoryAdapter adapter;

    @Override
    public void onBackPressed() {
        BackPressAds.showBackPressAd(SelectCategoryActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_category);

            AdManager.showBanner(this);

        ImageView backView = findViewById(R.id.iv_back);
        TextView skipView = findViewById(R.id.tv_skip);
        categoryList = findViewById(R.id.rv_select_category);
        ImageView continueView = findViewById(R.id.iv_continue);
        // Loads the saved choice before the adapter is built; the value is -1 when nothing was
        // saved.
        CategoryPrefs.selectedCategory = AdManager.getPrefInt(this, "SELECTED_CATEGORY", -1);
        categoryList.setHasFixedSize(true);
        // Five columns, so the eight icons fill one full row and three cells of the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(gridLayoutManager);
        adapter = new CategoryAdapter(this, categoryIcons);
        categoryList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_skip:
                // Skipping records -1, overwriting any earlier choice.
                CategoryPrefs.selectedCategory = -1;
                AdManager.savePrefInt(this, "SELECTED_CATEGORY", CategoryPrefs.selectedCategory);
                // Each LearnDJ screen's static instance is checked for null before finishing it,
                // since any of them may not have been created.
                if (LearnDJActivity1.instance != null) {
                    LearnDJActivity1.instance.finish();
                }
                if (LearnDJActivity2.instance != null) {
                    LearnDJActivity2.instance.finish();
                }
                if (LearnDJActivity3.instance != null) {
                    LearnDJActivity3.instance.finish();
                }
                // Runtime permission checks apply from Android M; below that, permissions are
                // granted at install, so the flow goes straight to HomeActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Missing any one of storage read, storage write or audio recording sends the
                    // user to PermissionActvity first.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(SelectCategoryActivity.this, PermissionActvity.class);
                        // Both targets get FINISH_SCREEN set to true.
                        intent.putExtra("FINISH_SCREEN", true);
                        AdManager.showFullscreenAd(this, intent);
                    } else {
                        Intent intent = new Intent(SelectCategoryActivity.this, HomeActivity.class);
                        intent.putExtra("FINISH_SCREEN", true);
                        AdManager.showFullscreenAd(this, intent);
                    }
                } else {
                    Intent intent = new Intent(SelectCategoryActivity.this, HomeActivity.class);
                    intent.putExtra("FINISH_SCREEN", true);
                    AdManager.showFullscreenAd(this, intent);
                }
                break;

            case R.id.iv_continue:
                // Reads the stored value rather than the static field. If nothing was saved,
                // category 0 is saved as the default before continuing.
                if (AdManager.getPrefInt(this, "SELECTED_CATEGORY", -1) == -1) {
                    CategoryPrefs.selectedCategory = 0;
                    AdManager.savePrefInt(this, "SELECTED_CATEGORY", CategoryPrefs.selectedCategory);
                }
                if (LearnDJActivity1.instance != null) {
                    LearnDJActivity1.instance.finish();
                }
                if (LearnDJActivity2.instance != null) {
                    LearnDJActivity2.instance.finish();
                }
                if (LearnDJActivity3.instance != null) {
                    LearnDJActivity3.instance.finish();
                }
                // Same permission routing as Skip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(SelectCategoryActivity.this, PermissionActvity.class);
                        intent.putExtra("FINISH_SCREEN", true);
                        AdManager.showFullscreenAd(this, intent);
                    } else {
                        Intent intent = new Intent(SelectCategoryActivity.this, HomeActivity.class);
                        intent.putExtra("FINISH_SCREEN", true);
                        AdManager.showFullscreenAd(this, intent);
                    }
                } else {
                    Intent intent = new Intent(SelectCategoryActivity.this, HomeActivity.class);
                    intent.putExtra("FINISH_SCREEN", true);
                    AdManager.showFullscreenAd(this, intent);
                }
                break;
        }
    }

}
