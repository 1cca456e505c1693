/*
 * Checks the promo dialog that the home screen builds from AdManager.config.items, whose first
 * item's name and description fill the dialog's texts. open() sets one item and builds home, so
 * that dialog is the latest one shown.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;
import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.R;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeAdDialogTest {

    HomeActivity home;

    Dialog open() throws Exception {
        // org.json accepts the unquoted keys and values here; app_id becomes the package in the
        // store link.
        AdManager.config.items = new JSONArray("[{app_name:A,app_description:B,app_id:x.a}]");
        home = Robolectric.setupActivity(HomeActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("A", "" + ((TextView) d.findViewById(R.id.txtTitle)).getText());
        assertEquals("B", "" + ((TextView) d.findViewById(R.id.txtDescription)).getText());
        return d;
    }

    @Test
    public void firstOpenAdDialogOpensItsAppOnceOnly() throws Exception {
        Dialog d = open();
        d.findViewById(R.id.mainView).performClick();
        assertFalse(d.isShowing());
        assertEquals("market://details?id=x.a", shadowOf(home).getNextStartedActivity().getDataString());
        // A second home screen shows no new dialog, so the latest dialog is still the first one.
        Robolectric.setupActivity(HomeActivity.class);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adDialogNoThanksClosesIt() throws Exception {
        Dialog d = open();
        d.findViewById(R.id.btnNoThanks).performClick();
        assertFalse(d.isShowing());
        // No thanks only dismisses the dialog; nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
