/*
 * Checks that the recordings screen header switches modes. The search icon swaps the title and
 * search icon for the search field and done button, and done swaps them back and clears the typed
 * text.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.appsoft.djmixersongsplayer.djsongs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyRecordingActivityTest {

    @Test
    public void searchAndDoneToggleTitleAndSearchField() {
        AdManager.config = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRecordingActivity.class)
                .putExtra("id", "HomeActivity");
        MyRecordingActivity a = Robolectric.buildActivity(MyRecordingActivity.class, intent).setup().get();
        a.findViewById(R.id.iv_search).performClick();
        assertVisible(a, false);
        a.searchEditText.setText("mix");
        a.findViewById(R.id.iv_done).performClick();
        assertVisible(a, true);
        assertEquals("", a.searchEditText.getText().toString());
    }

    void assertVisible(MyRecordingActivity a, boolean title) {
        // In title mode the title and search icon are VISIBLE and the search field and done button
        // are GONE; search mode is the exact opposite.
        int on = title ? View.VISIBLE : View.GONE, off = title ? View.GONE : View.VISIBLE;
        assertEquals(on, a.findViewById(R.id.tv_title).getVisibility());
        assertEquals(on, a.findViewById(R.id.iv_search).getVisibility());
        assertEquals(off, a.findViewById(R.id.ly_search).getVisibility());
        assertEquals(off, a.findViewById(R.id.iv_done).getVisibility());
    }
}
