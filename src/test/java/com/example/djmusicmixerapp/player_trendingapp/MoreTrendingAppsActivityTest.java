/*
 * With two items in the ad config, the home screen shows its gift icon, and tapping it opens
 * MoreTrendingAppsActivity listing both items. Clicking a row opens that item's market listing.
 * After the config's delay is set to 0, a new home screen hides the gift icon.
 */
package com.example.djmusicmixerapp.player_trendingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.R;
import com.example.djmusicmixerapp.player_activity.HomeActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MoreTrendingAppsActivityTest {

    @Test
    public void giftShowsWithDelayOneAndListsItemsThatOpenTheirListing() throws Exception {
        // The first item has no app_description, yet the list below still counts it as a row.
        AdManager.config.items = new JSONArray("[{app_name:A,app_id:x.a},{app_name:C,app_description:D,app_id:x.c}]");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View gift = home.findViewById(R.id.iv_gift);
        assertEquals(View.VISIBLE, gift.getVisibility());
        gift.performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        MoreTrendingAppsActivity m = Robolectric.buildActivity(MoreTrendingAppsActivity.class, i).setup().get();
        assertEquals(2, m.appList.getAdapter().getItemCount());
        // Position 1 is the second item, so the row shows C and D and links to x.c.
        View row = m.appList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("C", "" + ((TextView) row.findViewById(R.id.tv_app_name)).getText());
        assertEquals("D", "" + ((TextView) row.findViewById(R.id.tv_app_description)).getText());
        row.performClick();
        assertEquals("market://details?id=x.c", shadowOf(m).getNextStartedActivity().getDataString());

        // The shared config is changed in place, so only the HomeActivity built afterwards sees
        // the delay of 0.
        AdManager.config.delay = 0;
        home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.iv_gift).getVisibility());
    }
}
