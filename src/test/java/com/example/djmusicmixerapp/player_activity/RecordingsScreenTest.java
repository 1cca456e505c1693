/*
 * One long test over the recordings list. It covers the empty state, listing only .mp3 files,
 * per-row play and pause, renaming through a dialog (including a clashing name), sharing through a
 * content provider URI, and searching without regard to case. The view helper drains the main
 * looper before each read so that pending adapter updates are drawn.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.TextView;
import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.R;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordingsScreenTest {
    MyRecordingActivity screen;

    View view(int row, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.recordList.getChildAt(row).findViewById(id);
    }

    boolean shown(int row, int id) {
        return view(row, id).getVisibility() == View.VISIBLE;
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.adapter.getItemCount(); i++) {
            names.add(((TextView) view(i, R.id.tv_record_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsPlaysRenamesSharesAndSearchesRecordings() throws Exception {
        AdManager.config = null;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Points the public directory at the external storage root so that Music/DJMixer resolves
        // beneath it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File music = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "DJMixer");
        ActivityController<MyRecordingActivity> c = Robolectric.buildActivity(MyRecordingActivity.class).setup();
        screen = c.get();
        // With no files yet, the empty-state text shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.noRecordText.getVisibility());
        assertEquals(View.GONE, screen.recordList.getVisibility());

        List<String> all = new ArrayList<>();
        // note.txt is created to show that files other than .mp3 are left out of the list.
        for (String n : new String[]{"Mix A.mp3", "mix b.mp3", "note.txt"}) {
            new File(music, n).createNewFile();
        }
        for (String n : music.list()) {
            // Inserting at index 0 builds the expected order as the reverse of File.list().
            if (n.endsWith(".mp3")) all.add(0, n);
        }
        // A pause and resume makes the screen read the folder again and hide the empty-state text.
        c.pause().resume();
        assertEquals(View.GONE, screen.noRecordText.getVisibility());
        assertEquals(all, names());

        view(1, R.id.iv_play_record).performClick();
        // Only row 1 switches to its pause icon; row 0 keeps its play icon.
        assertTrue(shown(1, R.id.iv_pause_record) && !shown(1, R.id.iv_play_record) && shown(0, R.id.iv_play_record));
        assertTrue(screen.mediaPlayer.isPlaying());
        // The player's source is the folder path plus "/" plus the file name.
        assertEquals(DataSource.toDataSource(music + "/" + all.get(1)), shadowOf(screen.mediaPlayer).getDataSource());
        view(1, R.id.iv_pause_record).performClick();
        assertTrue(shown(1, R.id.iv_play_record) && !shown(1, R.id.iv_pause_record));
        assertFalse(screen.mediaPlayer.isPlaying());

        view(0, R.id.iv_edit_record_name).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView name = d.findViewById(R.id.et_edit_name);
        // The rename dialog is pre-filled with the file name minus ".mp3".
        assertEquals(all.get(0).replace(".mp3", ""), name.getText().toString());
        name.setText("Party");
        // Saving renames the file on disk to Party.mp3 and updates row 0.
        d.findViewById(R.id.tv_save).performClick();
        assertTrue(new File(music, "Party.mp3").exists());
        assertFalse(new File(music, all.get(0)).exists());
        assertEquals("Party.mp3", names().get(0));
        // Renaming row 1 to the same name clashes. It shows "Rename Failed" and leaves both the
        // file and its row unchanged.
        view(1, R.id.iv_edit_record_name).performClick();
        d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_edit_name)).setText("Party");
        d.findViewById(R.id.tv_save).performClick();
        assertEquals("Rename Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(music, all.get(1)).exists());
        assertEquals(all.get(1), names().get(1));

        view(0, R.id.iv_share_record).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://" + screen.getPackageName() + ".provider/recordings/Party.mp3"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Both casings of the query leave only the one remaining "mix" file, all.get(1). Row 0 was
        // renamed to Party.mp3 and no longer matches.
        screen.searchEditText.setText("mix");
        assertEquals(all.subList(1, 2), names());
        screen.searchEditText.setText("Mix");
        assertEquals(all.subList(1, 2), names());
    }
}
