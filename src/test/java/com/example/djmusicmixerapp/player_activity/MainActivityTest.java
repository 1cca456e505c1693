/*
 * Drives the mixer screen with touches on its views and checks the static deckPlayers and
 * loopPlayers that MainActivity keeps. Band counts come from the Eq shadow and media durations
 * from the provider set in setUp. The ad config is nulled so leaving is not held by an ad. Players
 * and the loaded flags are static, so a test sets the flags it needs before open().
 */
package com.example.djmusicmixerapp.player_activity;

import static com.example.djmusicmixerapp.player_activity.MainActivity.deckPlayers;
import static com.example.djmusicmixerapp.player_activity.MainActivity.loopPlayers;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.DeviceShadows;
import com.appsoft.djmixersongsplayer.djsongs.DeviceShadows.Eq;
import com.appsoft.djmixersongsplayer.djsongs.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Eq.class, DeviceShadows.Player.class})
public class MainActivityTest {

    MainActivity a;

    @Before
    public void setUp() {
        AdManager.config = null;
        // Reset because the equalizer tests change this static count.
        Eq.bands = 5;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    void open(Intent i) {
        // A null intent builds the screen with no extras.
        a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    View v(int id) {
        return a.findViewById(id);
    }

    // Sends one event at (1,1). The tests pass 0 for down, 1 for up and 2 for move, the
    // MotionEvent action values.
    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The resource the image's drawable was created from, used to tell play from pause and on from
    // off icons.
    static int icon(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    // Both channels must match within 1e-4, since volumes are floats.
    static void vol(int d, float want) {
        ShadowMediaPlayer s = shadowOf(deckPlayers[d]);
        assertEquals(want, s.getLeftVolume(), 1e-4f);
        assertEquals(want, s.getRightVolume(), 1e-4f);
    }

    @Test
    public void homeStartOpensMixerWithBeatsLoopsAndFx() {
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        h.findViewById(R.id.iv_start).performClick();
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        open(i);
        // Each deck starts with its own built-in beat track, and all six loop players repeat.
        assertEquals(R.raw.record1_beat, shadowOf(deckPlayers[0]).getSourceResId());
        assertEquals(R.raw.record2_beat, shadowOf(deckPlayers[1]).getSourceResId());
        for (MediaPlayer p : loopPlayers) {
            assertTrue(p.isLooping());
        }
        assertEquals("FX 1", ((TextView) v(R.id.btn_fx)).getText().toString());
        // Visible because the Eq shadow reports five bands.
        assertEquals(View.VISIBLE, v(R.id.btn_eqA).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.btn_eqB).getVisibility());
    }

    @Test
    public void eqButtonsHideWithoutFiveBands() {
        // With three bands both buttons are INVISIBLE, so they are hidden but keep their space.
        Eq.bands = 3;
        open(null);
        assertEquals(View.INVISIBLE, v(R.id.btn_eqA).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.btn_eqB).getVisibility());
    }

    @Test
    public void decksPlayPauseStopScratchAndSeek() {
        // Both decks are marked loaded, so play, stop and the disc act on them.
        MainActivity.deckALoaded = true;
        MainActivity.deckBLoaded = true;
        open(null);
        // Each row holds one deck's play, stop, disc and cut bar, in that order.
        int[][] ids = {{R.id.iv_playA, R.id.iv_stopA, R.id.iv_record1, R.id.cut_dish1},
                {R.id.iv_playB, R.id.iv_stopB, R.id.iv_record2, R.id.cut_dish2}};
        for (int d = 0; d < 2; d++) {
            MediaPlayer p = deckPlayers[d];
            View play = v(ids[d][0]), disc = v(ids[d][2]);
            SeekBar cut = (SeekBar) v(ids[d][3]);
            touch(play, 0);
            assertTrue(p.isPlaying());
            assertEquals(R.drawable.ic_pause_song, icon(play));
            assertEquals(Animation.INFINITE, disc.getAnimation().getRepeatCount());
            touch(play, 0);
            assertFalse(p.isPlaying());
            assertEquals(R.drawable.ic_play_song, icon(play));
            // Calling the listener with fromUser true seeks to 40. The later setProgress(70) does
            // not come from the user and does not seek, so the position stays 40.
            a.onProgressChanged(cut, 40, true);
            cut.setProgress(70);
            idle();
            assertEquals(40, p.getCurrentPosition());
            touch(play, 0);
            // Stop pauses the deck, rewinds it to 0 after idle and restores the play icon.
            touch(v(ids[d][1]), 0);
            idle();
            assertFalse(p.isPlaying());
            assertEquals(0, p.getCurrentPosition());
            assertEquals(R.drawable.ic_play_song, icon(play));
            touch(play, 0);
            // Pressing the disc holds the deck still, clears its spin and sets the speed to 5.75.
            touch(disc, 0);
            assertFalse(p.isPlaying());
            assertNull(disc.getAnimation());
            assertEquals(5.75f, p.getPlaybackParams().getSpeed(), 0);
            // Moving resumes playback with a one-shot spin. Releasing brings back the endless
            // spin, the pause icon and speed 1.
            touch(disc, 2);
            assertTrue(p.isPlaying());
            assertEquals(0, disc.getAnimation().getRepeatCount());
            touch(disc, 1);
            assertTrue(p.isPlaying());
            assertEquals(Animation.INFINITE, disc.getAnimation().getRepeatCount());
            assertEquals(R.drawable.ic_pause_song, icon(play));
            assertEquals(1f, p.getPlaybackParams().getSpeed(), 0);
        }
    }

    @Test
    public void loopsToggleAndFxCyclesAndPlaysAtPitch() {
        open(null);
        int[] loops = {R.id.iv_loop1, R.id.iv_loop2, R.id.iv_loop3, R.id.iv_loop4, R.id.iv_loop5, R.id.iv_loop6};
        for (int i = 0; i < 6; i++) {
            touch(v(loops[i]), 0);
            assertTrue(loopPlayers[i].isPlaying());
            assertEquals(R.drawable.ic_on, icon(v(loops[i])));
            touch(v(loops[i]), 0);
            assertFalse(loopPlayers[i].isPlaying());
            assertEquals(R.drawable.ic_off, icon(v(loops[i])));
        }
        TextView fx = (TextView) v(R.id.btn_fx);
        // Left from FX 1 wraps to FX 14, and right wraps back to FX 1.
        touch(v(R.id.iv_fx_left), 0);
        assertEquals("FX 14", fx.getText().toString());
        touch(v(R.id.iv_fx_right), 0);
        assertEquals("FX 1", fx.getText().toString());
        touch(v(R.id.iv_fx_left), 0);
        ((SeekBar) v(R.id.sb_pitch_fx)).setProgress(30);
        // With the pitch bar at 30, tapping the label plays fx14 through the activity's sound pool
        // at rate 0.61.
        touch(fx, 0);
        assertEquals(0.61f, shadowOf(a.fxPool).getResourcePlaybacks(R.raw.fx14).get(0).rate, 1e-5f);
    }

    @Test
    public void crossfaderAndLevelsSetDeckVolumes() {
        MainActivity.deckALoaded = true;
        open(null);
        // Stream 3 is the music stream; each level bar is divided by its maximum volume.
        float m = ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(3);
        SeekBar ab = (SeekBar) v(R.id.sb_AB_volume), la = (SeekBar) v(R.id.sb_levelA_volume),
                lb = (SeekBar) v(R.id.sb_levelB_volume);
        // At the start each deck gets half of its level.
        vol(0, 0.5f * la.getProgress() / m);
        vol(1, lb.getProgress() / m * 0.5f);
        touch(v(R.id.iv_playA), 0);
        // Moving the crossfader to 20 gives deck A 0.8 and deck B 0.2 of their levels.
        ab.setProgress(20);
        vol(0, 0.8f * la.getProgress() / m);
        vol(1, lb.getProgress() / m * 0.2f);
        la.setProgress(9);
        lb.setProgress(6);
        // Each level bar changes only its own deck: 9 is scaled by 0.8 and 6 by 0.2.
        vol(0, 0.8f * 9 / m);
        vol(1, 6 * 0.2f / m);
        assertTrue(deckPlayers[0].isPlaying());
    }

    @Test
    public void eqButtonsOpenEqualizerForTheirDeck() {
        open(null);
        ShadowActivity.IntentForResult r = null;
        for (int d = 0; d < 2; d++) {
            touch(v(d == 0 ? R.id.btn_eqA : R.id.btn_eqB), 0);
            r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(1, r.requestCode);
            assertEquals(EqualizerActivity.class.getName(), r.intent.getComponent().getClassName());
            // Each deck's own session id travels under "nullaudioSessionId", so sending one deck's
            // id for the other fails here.
            assertEquals(deckPlayers[d].getAudioSessionId(), r.intent.getIntExtra("nullaudioSessionId", -1));
        }
        // Built from the last intent, which is deck B's.
        EqualizerActivity e = Robolectric.buildActivity(EqualizerActivity.class, r.intent).setup().get();
        assertFalse(e.isFinishing());
        int[] bars = {R.id.sb_band1, R.id.sb_band2, R.id.sb_band3, R.id.sb_band4, R.id.sb_band5};
        // Each band's level is its progress minus 1500: progress 100 gives -1400 for band 0, and
        // 2100 gives 600 for band 4.
        for (int b = 0; b < 5; b++) {
            ((SeekBar) e.findViewById(bars[b])).setProgress(100 + 500 * b);
            assertEquals(500 * b - 1400, e.equalizer.getBandLevel((short) b));
        }
        // With six bands the screen still builds only five bars.
        Eq.bands = 6;
        assertEquals(5, Robolectric.buildActivity(EqualizerActivity.class, r.intent).setup().get().seekBars.length);
    }

    @Test
    public void backAsksAndYesReleasesPlayersAndLeaves() {
        open(null);
        v(R.id.btnBack).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // No closes the dialog and keeps both the screen and its players.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        assertNotNull(deckPlayers[0]);
        v(R.id.btnBack).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        // Yes finishes the screen and nulls every deck and loop player.
        for (MediaPlayer p : deckPlayers) {
            assertNull(p);
        }
        for (MediaPlayer p : loopPlayers) {
            assertNull(p);
        }
    }
}
