/*
 * Checks under Robolectric that pressing back on HomeActivity starts PlayerTrendingAppScreen,
 * which lists the configured extra apps, and that the screen's exit button finishes both
 * activities.
 */
package com.example.djmusicmixerapp.player_trendingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.R;
import com.example.djmusicmixerapp.player_activity.HomeActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTrendingAppScreenTest {

    @Test
    public void homeBackOpensExtrasScreenWhoseExitClosesHome() throws Exception {
        AdManager.config.width = 0;
        // org.json accepts the unquoted keys leniently, so this is one entry whose app name is E,
        // which row 0 should show.
        AdManager.config.extras = new JSONArray("[{app_name:E,app_id:x.e}]");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.onBackPressed();
        Intent i = shadowOf(home).getNextStartedActivity();
        PlayerTrendingAppScreen s = Robolectric.buildActivity(PlayerTrendingAppScreen.class, i).setup().get();
        // Prefixing an empty string turns the CharSequence into a String, so assertEquals compares
        // the text.
        assertEquals("E", "" + ((TextView) s.appList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_app_name)).getText());
        s.findViewById(R.id.btn_exit).performClick();
        assertTrue(s.isFinishing());
        assertTrue(home.isFinishing());
    }
}
