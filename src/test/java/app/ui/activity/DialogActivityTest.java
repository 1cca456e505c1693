/*
 * Checks the home screen's exit dialog and the no-internet dialog, with the ad config nulled so no
 * gate interferes. tapInDialog requires the latest dialog to be showing, clicks one of its views
 * and requires the dialog closed afterwards.
 */
package app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import app.ads.AdManager;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.example.djmusicmixerapp.player_activity.HomeActivity;
import com.example.djmusicmixerapp.player_activity.PrivacyPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    HomeActivity home;

    @Before
    public void setUp() {
        AdManager.config = null;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    Dialog tapInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(id).performClick();
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void homeBackShowsExitDialog() {
        // Cancel leaves home open. Rate opens this package's store page without finishing. Only
        // exit finishes home.
        home.onBackPressed();
        tapInDialog(R.id.btnCancel);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        tapInDialog(R.id.btnRateApp);
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        tapInDialog(R.id.btnExit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void noInternetCloseFinishesGivenActivity() {
        PrivacyPolicy other = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The dialog is shown from home, but its close button finishes the activity passed in, not
        // home.
        home.showNoInternetDialog(other);
        tapInDialog(R.id.btnClose);
        assertTrue(other.isFinishing());
        assertFalse(home.isFinishing());
    }
}
