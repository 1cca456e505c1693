/*
 * Checks that the privacy screen loads the bundled asset page into its WebView and that its back
 * button finishes the activity.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.ads.AdManager;

import com.appsoft.djmixersongsplayer.djsongs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void loadsPolicyPageAndBackCloses() {
        AdManager.config = null;
        PrivacyPolicy a = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals("file:///android_asset/privacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
