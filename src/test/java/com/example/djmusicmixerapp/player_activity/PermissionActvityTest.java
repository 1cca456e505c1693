/*
 * Walks from the category screen's Skip, with no permissions granted, to the permission screen.
 * There, Allow requests storage read, storage write and audio recording, in that order. A result
 * with any denial keeps the screen open and shows a message containing "denied"; only an
 * all-granted result starts HomeActivity and finishes the screen.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionActvityTest {

    @Test
    public void skipWithoutPermissionAsksForThemAndGoesHomeOnlyWhenAllGranted() {
        AdManager.config = null;
        SelectCategoryActivity c = Robolectric.setupActivity(SelectCategoryActivity.class);
        c.findViewById(R.id.tv_skip).performClick();
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(PermissionActvity.class.getName(), i.getComponent().getClassName());
        PermissionActvity p = Robolectric.buildActivity(PermissionActvity.class, i).setup().get();
        p.findViewById(R.id.btn_allow).performClick();
        PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
        String a = "android.permission.";
        assertArrayEquals(new String[]{a + "READ_EXTERNAL_STORAGE", a + "WRITE_EXTERNAL_STORAGE", a + "RECORD_AUDIO"},
                r.requestedPermissions);
        // Clears earlier launches so the null check below sees only what the permission result
        // started.
        shadowOf(p).clearNextStartedActivities();

        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so only the storage write
        // permission is denied here.
        p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0, -1, 0});
        assertNull(shadowOf(p).getNextStartedActivity());
        assertFalse(p.isFinishing());
        assertTrue(((TextView) p.findViewById(R.id.tv_permission_message)).getText().toString().contains("denied"));

        // Grants the permissions on the application as well, so the app's permission state matches
        // the all-granted result that follows.
        shadowOf(p.getApplication()).grantPermissions(r.requestedPermissions);
        p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(HomeActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }
}
