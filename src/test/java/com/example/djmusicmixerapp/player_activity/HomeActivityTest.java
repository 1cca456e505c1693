/*
 * Checks that each home button starts its screen during the click, with the ad config nulled so no
 * gate holds a start back. ids and screens are parallel arrays: index i pairs a button with the
 * activity it must open.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ads.AdManager;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.example.djmusicmixerapp.player_trendingapp.MoreTrendingAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void buttonsOpenTheirScreens() {
        AdManager.config = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] ids = {R.id.iv_start, R.id.iv_my_recording, R.id.iv_settings, R.id.iv_gift, R.id.tv_policy};
        Class<?>[] screens = {MainActivity.class, MyRecordingActivity.class, SettingsActivity.class,
                MoreTrendingAppsActivity.class, PrivacyPolicy.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the recording list is told which screen opened it, through the "id" extra.
            if (ids[i] == R.id.iv_my_recording) {
                assertEquals("HomeActivity", next.getStringExtra("id"));
            }
        }
        // More apps opens an ACTION_VIEW link to a store developer page, not one of the app's
        // activities, and home stays open throughout.
        home.findViewById(R.id.iv_moreApps).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        assertFalse(home.isFinishing());
    }
}
