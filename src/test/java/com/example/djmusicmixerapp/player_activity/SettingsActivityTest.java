/*
 * Robolectric test that builds the settings screen, clicks each row in turn and checks the intent
 * that row starts, then checks that the back button finishes the activity. getNextStartedActivity
 * takes started intents off in order, so each assertion reads the intent from the click just
 * before it.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void rowsOpenRatingPrivacyAndDeveloperPageAndBackCloses() {
        // Resets the shared static ad config so a value left by another test does not carry into
        // this setup.
        AdManager.config = null;
        SettingsActivity s = Robolectric.setupActivity(SettingsActivity.class);
        s.findViewById(R.id.tv_rate).performClick();
        // The rating row must target the store page built from the app's own package name.
        assertEquals("market://details?id=" + s.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
        s.findViewById(R.id.tv_privacy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.tv_more_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                shadowOf(s).getNextStartedActivity().getDataString());
        s.findViewById(R.id.iv_back).performClick();
        assertTrue(s.isFinishing());
    }
}
