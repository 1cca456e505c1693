package com.example.djmusicmixerapp.player_ads_notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import app.ads.AdManager;
import com.example.djmusicmixerapp.player_activity.HomeActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DataFlairServiceTest {

    @Test
    public void homeStartsServiceThatNotifiesFirstItemAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // org.json accepts this relaxed syntax: both the keys and the values are unquoted strings.
        AdManager.config.items = new JSONArray("[{app_name:A,app_description:B,app_id:x.a}]");
        Robolectric.setupActivity(HomeActivity.class);
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(DataFlairService.class.getName(), i.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1.
        DataFlairService s = Robolectric.buildService(DataFlairService.class, i).create().startCommand(0, 1).get();
        Notification n = shadowOf((NotificationManager) app.getSystemService("notification"))
                .getAllNotifications().get(0);
        assertEquals("A", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("B", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("market://details?id=x.a", shadowOf(n.contentIntent).getSavedIntent().getDataString());
        assertTrue(shadowOf(s).isStoppedBySelf());

        // The same shared config object is changed in place, so the HomeActivity built next sees
        // the new value.
        AdManager.config.adUnitId = "0";
        Robolectric.setupActivity(HomeActivity.class);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
