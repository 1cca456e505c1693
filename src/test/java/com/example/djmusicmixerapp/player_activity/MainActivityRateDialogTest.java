/*
 * Checks when MainActivity shows its rate dialog. With the default config the third opening shows
 * it. After attempts is set to 1 the next opening does too. Once the app is rated, a further
 * opening shows none.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.appsoft.djmixersongsplayer.djsongs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRateDialogTest {

    static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void rateDialogEveryAttemptsthOpeningUntilRated() {
        // Each opening builds players, so every source gets a 60-second duration.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        open();
        open();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNoThanks).performClick();
        assertFalse(dialog.isShowing());
        AdManager.config.attempts = 1;
        MainActivity main = open();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn5StareRate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        open();
        // Two dialogs in total: the one dismissed with no thanks and the one rated.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
