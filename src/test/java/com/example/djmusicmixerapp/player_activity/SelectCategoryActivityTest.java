/*
 * Tests the category screen. Tapping a category stores its index in the static CategoryPrefs and
 * in the "my_pref_av" preferences under SELECTED_CATEGORY, and refreshes the list. Continue
 * without a pick saves 0, and Skip saves -1. Either button goes to HomeActivity when storage read,
 * storage write and audio recording are all granted, and to PermissionActvity otherwise; both set
 * the FINISH_SCREEN extra to true and finish the screen. setUp resets the static selection to -1
 * so one test cannot leak its pick into another.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.prefs.CategoryPrefs;

import com.appsoft.djmixersongsplayer.djsongs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryActivityTest {

    @Before
    public void setUp() {
        AdManager.config = null;
        CategoryPrefs.selectedCategory = -1;
    }

    SelectCategoryActivity start() {
        return Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
    }

    int saved(SelectCategoryActivity a) {
        // The default of 99 tells a missing value apart from the 0 and -1 the screen saves.
        return a.getSharedPreferences("my_pref_av", 0).getInt("SELECTED_CATEGORY", 99);
    }

    void assertGoesTo(SelectCategoryActivity a, Class<?> next) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("FINISH_SCREEN", false));
        assertTrue(a.isFinishing());
    }

    void grant(String... perms) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
    }

    @Test
    public void tappingCategorySelectsAndSavesItAndContinueKeepsIt() {
        SelectCategoryActivity a = start();
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] rebound = {false};
        // The observer records onChanged so the test can show that a tap refreshes the whole
        // adapter.
        a.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { rebound[0] = true; }
        });
        // Adapter position 2 is the third category, so the expected saved index is 2.
        RecyclerView.ViewHolder row = a.categoryList.findViewHolderForAdapterPosition(2);
        row.itemView.findViewById(R.id.iv_style).performClick();
        assertEquals(2, CategoryPrefs.selectedCategory);
        assertEquals(2, saved(a));
        assertTrue(rebound[0]);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        a.findViewById(R.id.iv_continue).performClick();
        assertEquals(2, saved(a));
        assertGoesTo(a, HomeActivity.class);
    }

    @Test
    public void continueWithoutPickSavesZeroAndSkipSavesMinusOne() {
        // Only the two storage permissions are granted here, so the missing audio permission sends
        // both Continue and Skip to PermissionActvity.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectCategoryActivity a = start();
        a.findViewById(R.id.iv_continue).performClick();
        assertEquals(0, CategoryPrefs.selectedCategory);
        assertEquals(0, saved(a));
        assertGoesTo(a, PermissionActvity.class);

        SelectCategoryActivity b = start();
        b.findViewById(R.id.tv_skip).performClick();
        assertEquals(-1, CategoryPrefs.selectedCategory);
        assertEquals(-1, saved(b));
        assertGoesTo(b, PermissionActvity.class);

        // Once the third permission is granted, Skip goes straight to HomeActivity.
        grant(Manifest.permission.RECORD_AUDIO);
        SelectCategoryActivity c = start();
        c.findViewById(R.id.tv_skip).performClick();
        assertGoesTo(c, HomeActivity.class);
    }
}
