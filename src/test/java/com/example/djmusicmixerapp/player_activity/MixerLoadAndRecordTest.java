/*
 * Robolectric tests for the mixer screen. They cover loading a song into each deck through the
 * song picker, a song that fails to open, recording the playing mix into the music folder, and
 * loading a saved recording back into a deck. setUp clears the static deck flags and the ad
 * config, and gives every fake media player a 60-second length before building the activity, so
 * one test's static state cannot carry into the next. The helpers chain together: touch sends a
 * down event and drains the main looper, started checks the next launch-for-result, open builds
 * the launched screen from that intent, and deliver returns its result to the mixer and checks the
 * deck.
 */
package com.example.djmusicmixerapp.player_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore.Audio.Media;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdManager;
import com.appsoft.djmixersongsplayer.djsongs.DeviceShadows;
import com.appsoft.djmixersongsplayer.djsongs.R;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MixerLoadAndRecordTest {
    MainActivity mixer;
    ActivityController<MainActivity> controller;
    /**
     * DJMixer folder inside the public Music directory. Saved recordings are expected to land
     * here, and aRecordingLoadsIntoTheChosenDeck creates its files here.
     */
    File music = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "DJMixer");

    /**
     * Fake media provider, registered under the "media" authority by the tests that need it. Every
     * query returns the same single row: its 185000 ms duration shows as "03:05" (185 s = 3 min 5
     * s) in the picker, and its data path is what the deck is expected to load.
     */
    public static class Songs extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Media.TITLE, Media.DURATION, Media.ARTIST, Media.ALBUM, Media.ALBUM_ID, Media.DATA});
            c.addRow(new Object[]{"Tune", 185000, "Ann", "Al", 1L, "/m/tune.mp3"});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        AdManager.config = null;
        MainActivity.deckALoaded = MainActivity.deckBLoaded = false;
        // Every MediaPlayer reports a 60000 ms duration, which is why pickSong expects the deck's
        // seek bar max to be 60000 after a load.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        mixer = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    void touch(int id) {
        // Only an ACTION_DOWN at (1,1) is sent, so the test relies on these views acting on a down
        // event alone. Idling afterwards runs any posted work before the next assertion.
        mixer.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) mixer.findViewById(id)).getText().toString();
    }

    /**
     * Takes the oldest pending launch-for-result, so every call consumes one launch; each pick
     * started from the mixer must use request code 1.
     */
    IntentForResult started(Class<?> type) {
        IntentForResult r = shadowOf(mixer).getNextStartedActivityForResult();
        assertEquals(type.getName(), r.intent.getComponent().getClassName());
        assertEquals(1, r.requestCode);
        return r;
    }

    <T extends Activity> T open(Class<T> type, IntentForResult r) {
        T a = Robolectric.buildActivity(type, r.intent).setup().get();
        idle();
        return a;
    }

    void deliver(IntentForResult r, Activity done, int deck, int title, String name, String path) {
        assertTrue(done.isFinishing());
        // The result code and result intent stored by the finished picker are handed to the mixer
        // as if the system had returned them.
        shadowOf(mixer).receiveResult(r.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertEquals(name, text(title));
        assertEquals(DataSource.toDataSource(path), shadowOf(MainActivity.deckPlayers[deck]).getDataSource());
    }

    void pickSong(int deck, int title, int bar) {
        IntentForResult r = started(SelectSongActivity.class);
        // The first child is the single row produced by the Songs provider.
        View row = ((RecyclerView) open(SelectSongActivity.class, r).findViewById(R.id.rv_selectsong)).getChildAt(0);
        assertEquals("Tune Ann 03:05", ((TextView) row.findViewById(R.id.song_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.song_artist)).getText() + " " + ((TextView) row.findViewById(R.id.song_duration)).getText());
        row.performClick();
        deliver(r, (Activity) row.getContext(), deck, title, "Tune", "/m/tune.mp3");
        assertEquals(60000, ((SeekBar) mixer.findViewById(bar)).getMax());
    }

    /**
     * Deck A is playing after its pick, while deck B, loaded without a play press, stays stopped.
     */
    @Test
    public void loadButtonsPickASongIntoTheirDeck() {
        Robolectric.setupContentProvider(Songs.class, "media");
        // With nothing loaded on deck A, pressing play launches the song picker instead of
        // starting playback.
        touch(R.id.iv_playA);
        started(SelectSongActivity.class);
        assertFalse(MainActivity.deckPlayers[0].isPlaying());
        touch(R.id.iv_playA);
        touch(R.id.iv_loadA);
        pickSong(0, R.id.song1, R.id.cut_dish1);
        assertTrue(MainActivity.deckPlayers[0].isPlaying());
        touch(R.id.iv_loadB);
        pickSong(1, R.id.song2, R.id.cut_dish2);
        assertFalse(MainActivity.deckPlayers[1].isPlaying());
    }

    /**
     * The DeviceShadows.Player shadow is applied, and an IOException is registered for the tune's
     * path, so picking it fails to open.
     */
    @Test
    @Config(shadows = DeviceShadows.Player.class)
    public void aSongThatCannotBeOpenedLeavesTheDeckOnItsBeat() {
        Robolectric.setupContentProvider(Songs.class, "media");
        ShadowMediaPlayer.addException(DataSource.toDataSource("/m/tune.mp3"), new IOException());
        // Marking deck A as already loaded makes the play press start the deck's built-in beat.
        MainActivity.deckALoaded = true;
        touch(R.id.iv_playA);
        touch(R.id.iv_loadA);
        IntentForResult r = started(SelectSongActivity.class);
        View row = ((RecyclerView) open(SelectSongActivity.class, r).findViewById(R.id.rv_selectsong)).getChildAt(0);
        row.performClick();
        // The result is delivered by hand with RESULT_OK because deliver would assert a title and
        // data source that the failed load never sets.
        shadowOf(mixer).receiveResult(r.intent, Activity.RESULT_OK, shadowOf((Activity) row.getContext()).getResultIntent());
        // After the failure the title stays empty, and deck A keeps playing the record1_beat raw
        // resource.
        assertEquals("Can't play this song", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.song1));
        assertEquals(R.raw.record1_beat, shadowOf(MainActivity.deckPlayers[0]).getSourceResId());
        assertTrue(MainActivity.deckPlayers[0].isPlaying());
    }

    /**
     * Resource id the record button's current drawable was inflated from; it tells the start icon
     * from the stop icon.
     */
    int icon() {
        return shadowOf(((ImageView) mixer.findViewById(R.id.iv_record_play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordsThePlayingMixIntoTheMusicFolder() throws Exception {
        // Recording with nothing playing only shows a toast and creates no recorder.
        touch(R.id.ly_record_play_pause);
        assertEquals("Start Playing a Song", ShadowToast.getTextOfLatestToast());
        assertNull(mixer.mediaRecorder);
        MainActivity.deckALoaded = true;
        touch(R.id.iv_playA);
        touch(R.id.ly_record_play_pause);
        // Once a deck is playing, a record press gives a recorder in the recording state, with AAC
        // encoding and its file in the external cache directory.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mixer.mediaRecorder).getState());
        assertEquals(MediaRecorder.AudioEncoder.AAC, shadowOf(mixer.mediaRecorder).getAudioEncoder());
        assertEquals(mixer.getExternalCacheDir(), mixer.recordingFile.getParentFile());
        assertEquals(R.drawable.ic_stop_record, icon());
        // The timer follows the looper clock: 2 s shows "00:02", and 60 s more gives 62 s, which
        // shows as "01:02".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(R.id.tv_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("01:02", text(R.id.tv_time));
        File cached = mixer.recordingFile;
        // Gives the cached file known contents so the copy into the music folder can be compared
        // byte for byte.
        Files.write(cached.toPath(), new byte[]{7, 8});
        // Stopping shows the saved toast, releases the recorder, restores the start icon, resets
        // the timer and deletes the cached file.
        touch(R.id.ly_record_play_pause);
        assertEquals("Recording Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mixer.mediaRecorder).getState());
        assertEquals(R.drawable.ic_start_record, icon());
        assertEquals("00:00", text(R.id.tv_time));
        assertFalse(cached.exists());
        // Indexing [0] relies on the music folder holding only this one saved file at this point.
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(music.listFiles()[0].toPath()));

        // Opening the recording list while recording stops and releases the recorder, and launches
        // the list with the "id" extra "MainActivity".
        touch(R.id.ly_record_play_pause);
        touch(R.id.iv_recordList);
        assertFalse(mixer.recording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mixer.mediaRecorder).getState());
        assertEquals("MainActivity", started(MyRecordingActivity.class).intent.getStringExtra("id"));

        // A third recording is cut short by destroying the activity: the recorder is released and
        // the cached file removed. Two more seconds later the timer still reads "00:00", so it no
        // longer ticks.
        touch(R.id.ly_record_play_pause);
        cached = mixer.recordingFile;
        Files.write(cached.toPath(), new byte[]{9});
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mixer.mediaRecorder).getState());
        assertFalse(cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00", text(R.id.tv_time));
    }

    /**
     * Opens the recording list, filters it by search, taps the first row and presses a dialog
     * button. The negative button is labelled "disc A" and loads deck 0; the positive one is "disc
     * B" and loads deck 1.
     */
    void pickRecording(int button, String search, String name, int deck, int title) {
        touch(R.id.iv_recordList);
        IntentForResult r = started(MyRecordingActivity.class);
        MyRecordingActivity list = open(MyRecordingActivity.class, r);
        list.searchEditText.setText(search);
        // Idling lets the filter reach the list before row 0 is read.
        idle();
        list.recordList.getChildAt(0).findViewById(R.id.rl_main).performClick();
        Button b = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button);
        assertEquals(deck == 0 ? "disc A" : "disc B", b.getText().toString());
        b.performClick();
        idle();
        assertEquals(deck, MainActivity.selectedDeck);
        deliver(r, list, deck, title, name, new File(music, name).getAbsolutePath());
    }

    @Test
    public void aRecordingLoadsIntoTheChosenDeck() throws Exception {
        music.mkdirs();
        new File(music, "one.mp3").createNewFile();
        new File(music, "two.mp3").createNewFile();
        // With an empty search, the first row is the second entry of File.list(), since the list
        // shows files in the reverse of that order.
        pickRecording(AlertDialog.BUTTON_NEGATIVE, "", music.list()[1], 0, R.id.song1);
        // Searching "two" leaves two.mp3 as the only row.
        pickRecording(AlertDialog.BUTTON_POSITIVE, "two", "two.mp3", 1, R.id.song2);
    }
}
