/*
 * Checks the back-press ad gate on five screens. A screen that would finish on back stays open
 * while a loading dialog and ad run, then finishes once the looper idles or a time limit passes.
 * back() builds a screen, presses back and, for MainActivity, confirms its leave dialog first. The
 * suite uses AdManagerTest.resetAds and changes the static AdManager.config in place.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.appsoft.djmixersongsplayer.djsongs.DeviceShadows;
import com.example.djmusicmixerapp.player_activity.*;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Eq.class)
public class BackPressAdsTest {

    @Before
    public void setUp() throws Exception {
        AdManagerTest.resetAds();
        // Static, so it is cleared before every test.
        BackPressAds.actionDone = false;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static Activity back(Class<? extends Activity> type) {
        // The audio session extra is keyed with MainActivity's prefix, the same way for every
        // screen type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(MainActivity.extraPrefix + "audioSessionId", 1);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        screen.onBackPressed();
        // MainActivity asks before leaving: its AlertDialog appears after idle. runOneTask runs
        // only the next posted task, so anything the gate posts later is left for the test to
        // idle.
        if (screen instanceof MainActivity) {
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backFinishesEachScreenWithAndWithoutAnAd() {
        // Kept in a local because the loop nulls the static field for the no-ad pass and then
        // restores the same object.
        AdConfig config = AdManager.config;
        config.height = 1;
        config.url = "g";
        for (Class<? extends Activity> type : Arrays.asList(SelectCategoryActivity.class, SelectSongActivity.class,
                MyRecordingActivity.class, EqualizerActivity.class, MainActivity.class)) {
            AdManager.config = null;
            // With no config, each screen finishes inside onBackPressed itself.
            assertTrue(back(type).isFinishing());
            AdManager.config = config;
            Activity screen = back(type);
            assertFalse(screen.isFinishing());
            idle();
            // The message names the screen that failed.
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void everyHeightthBackShowsAnAd() {
        // With the defaults the first back finishes at once and the second waits for idle. Height
        // 3 lets one back through, and after height 1 one more passes before the next is held.
        assertTrue(back(SelectCategoryActivity.class).isFinishing());
        Activity screen = back(SelectCategoryActivity.class);
        assertFalse(screen.isFinishing());
        idle();
        assertTrue(screen.isFinishing());
        AdManager.config.height = 3;
        assertTrue(back(SelectCategoryActivity.class).isFinishing());
        AdManager.config.height = 1;
        assertTrue(back(SelectCategoryActivity.class).isFinishing());
        assertFalse(back(SelectCategoryActivity.class).isFinishing());
        idle();
    }

    @Test
    public void dueBackAdOfEachNetworkInTurnShowsThenFinishes() {
        AdManager.config.height = 1;
        for (int i = 0; i < 5; i++) {
            Activity screen = back(SelectCategoryActivity.class);
            assertFalse(screen.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Positions 1 to 5 follow the five backs; the later "u" back stores 1, showing the
            // wrap after 5.
            assertEquals(i + 1, AdManager.getPrefInt(screen, "FullscreenAdPosition_OnBackpress", 0));
            idle();
            assertTrue(screen.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // With "u" the screen is still open after idle and finishes only after three seconds of
        // looper time.
        AdManager.config.url = "u";
        Activity screen = back(SelectCategoryActivity.class);
        idle();
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        assertEquals(1, AdManager.getPrefInt(screen, "FullscreenAdPosition_OnBackpress", 0));
    }

    @Test
    public void backAdThatNeverAnswersFinishesAfterThirtySeconds() {
        AdManager.config.height = 1;
        AdManager.config.url = "u";
        Activity screen = back(SelectCategoryActivity.class);
        // The reset fake never answers, so only the 30-second limit finishes the screen; at 29
        // seconds it is still open.
        UnityAds.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void preloadModeShowsPreloadedBackAdOnLaterBack() {
        AdManager.config.height = 1;
        // "1" selects preload mode. Backs finish at once while an ad loads during idle, and the
        // second back consumes the stored ad.
        AdManager.config.rewardedPlacement = "1";
        AdManager.config.url = "g,f";
        BackPressAds.preloadInterstitialAdGoogle = null;
        assertTrue(back(SelectCategoryActivity.class).isFinishing());
        idle();
        assertNotNull(BackPressAds.preloadInterstitialAdGoogle);
        Activity screen = back(SelectCategoryActivity.class);
        assertTrue(screen.isFinishing());
        assertNull(BackPressAds.preloadInterstitialAdGoogle);
        idle();
        assertTrue(back(SelectCategoryActivity.class).isFinishing());
        // The default of 9 proves both values were written rather than absent: 0 for the show
        // position and 1 for the load position.
        assertEquals(0, AdManager.getPrefInt(screen, "Show_Pre_Load_FullscreenAdPosition_OnBackpress", 9));
        assertEquals(1, AdManager.getPrefInt(screen, "Pre_Load_FullscreenAdPosition_OnBackpress", 9));
    }
}
