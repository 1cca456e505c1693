/*
 * Drives the app's fullscreen ad gate through the home screen's settings button. Each test checks
 * whether a start happens during the tap or waits behind a loading dialog and an ad, and how the
 * rotating network position is stored. Before every test the ad fakes' static state is cleared and
 * a fresh HomeActivity is built. Tests then change fields of the static AdManager.config in place,
 * so the order of those assignments within a test matters.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.example.djmusicmixerapp.player_activity.*;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    HomeActivity home;

    /**
     * Shared with BackPressAdsTest, so both suites start with no loading dialog, a reset Unity
     * fake and loads that succeed on both interstitial fakes.
     */
    static void resetAds() throws Exception {
        // a loading dialog left showing by an earlier test belongs to a dead window
        Field stale = AdManager.class.getDeclaredField("loadingDialog");
        stale.setAccessible(true);
        stale.set(null, null);
        UnityAds.reset();
        InterstitialAd.failLoads = com.facebook.ads.InterstitialAd.failLoads = false;
    }

    @Before
    public void setUp() throws Exception {
        resetAds();
        // Cleared so that an ad preloaded in an earlier test cannot change what the first tap
        // does.
        AdManager.preloadedGoogleAd = null;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs what building the activity posted, before any test taps.
        idle();
    }

    static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    static void idle() {
        looper().idle();
    }

    /**
     * A null result means the gate held the start back; next() returns it once the looper has run.
     */
    Intent tap() {
        home.findViewById(R.id.iv_settings).performClick();
        return next();
    }

    /**
     * Each call consumes one started intent, so a second call returns the following one or null.
     */
    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    int pref(String key) {
        return AdManager.getPrefInt(home, key, 0);
    }

    @Test
    public void withoutConfigScreensChangeAtOnce() {
        // With no config, every screen change checked here happens during the click itself, with
        // no idling.
        AdManager.config = null;
        Activity cat = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        cat.findViewById(R.id.tv_skip).performClick();
        assertEquals(PermissionActvity.class.getName(), shadowOf(cat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cat.isFinishing());
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(home.isFinishing());
        // Every data source reports a 60-second duration, so MainActivity's players can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View load = main.findViewById(R.id.iv_loadA);
        load.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        load.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(SelectSongActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void everyWidththCallShowsAnAd() {
        // With the default config the first tap navigates at once and the second is held until
        // idle. Width 3 then lets two taps through, and after width 1 one more passes before the
        // next is held.
        assertNotNull(tap());
        assertNull(tap());
        idle();
        assertNotNull(next());
        AdManager.config.width = 3;
        assertNotNull(tap());
        assertNotNull(tap());
        AdManager.config.width = 1;
        assertNotNull(tap());
        assertNull(tap());
        idle();
        assertNotNull(next());
    }

    @Test
    public void dueAdOfEachNetworkInTurnShowsThenGoesOn() {
        AdManager.config.width = 1;
        for (int i = 0; i < 6; i++) {
            assertNull(tap());
            assertTrue(dialog().isShowing());
            // The stored position runs 1, 2, 3, 4, 5 and wraps back to 1 on the sixth tap.
            assertEquals(i % 5 + 1, pref("FullscreenAdPosition"));
            idle();
            assertNotNull(next());
            assertFalse(dialog().isShowing());
        }
        // With "u", idling alone does not release the start; it comes only after three seconds of
        // looper time.
        AdManager.config.text = "u";
        assertNull(tap());
        idle();
        assertNull(next());
        looper().idleFor(Duration.ofSeconds(3));
        assertNotNull(next());
    }

    @Test
    public void failedOrSilentLoadGoesOn() {
        AdManager.config.width = 1;
        AdManager.config.text = "g,f,u";
        // Both fakes fail every load, yet the first two taps still navigate after idle and close
        // the dialog.
        InterstitialAd.failLoads = com.facebook.ads.InterstitialAd.failLoads = true;
        for (int i = 0; i < 2; i++) {
            assertNull(tap());
            idle();
            assertNotNull(next());
            assertFalse(dialog().isShowing());
        }
        // After UnityAds.reset() no answer comes, so the start is released only when the clock
        // reaches 30 seconds, not at 29.
        assertNull(tap());
        UnityAds.reset();
        looper().idleFor(Duration.ofSeconds(29));
        assertNull(next());
        looper().idleFor(Duration.ofSeconds(1));
        assertNotNull(next());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void unityErrorFallsBackToConfigNetwork() {
        AdManager.config.width = 1;
        AdManager.config.text = "u";
        // The fake is initialized before the tap and reset after one looper task. The start is
        // then still pending with the dialog up, and a full idle releases it.
        UnityAds.initialize(home, "", false);
        assertNull(tap());
        looper().runOneTask();
        UnityAds.reset();
        assertNull(next());
        assertTrue(dialog().isShowing());
        idle();
        assertNotNull(next());
    }

    @Test
    public void preloadModeShowsPreloadedAdOnLaterCall() {
        AdManager.config.width = 1;
        // "1" selects preload mode. The first due tap stores a loaded ad after idle, and the next
        // due tap shows it, clears it and navigates without waiting.
        AdManager.config.rewardedPlacement = "1";
        AdManager.config.text = "g,f";
        assertNull(tap());
        idle();
        assertNotNull(next());
        assertNotNull(AdManager.preloadedGoogleAd);
        assertNotNull(tap());
        assertNull(AdManager.preloadedGoogleAd);
        idle();
        assertNotNull(tap());
        // After one preloaded show, the show position reads 0 and the load position reads 1.
        assertEquals(0, pref("Show_Pre_Load_FullscreenAdPosition"));
        assertEquals(1, pref("Pre_Load_FullscreenAdPosition"));
    }
}
