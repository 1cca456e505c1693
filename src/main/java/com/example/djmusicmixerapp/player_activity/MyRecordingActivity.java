/*
 * Lists the .mp3 recordings found under the app's folder in the public Music directory, lets the
 * user preview one in a looping MediaPlayer, and returns a chosen file to the caller after a deck
 * is picked. onResume rescans the folder and rebuilds the list each time the screen comes forward.
 * onPause stops and releases the player, so a new MediaPlayer is created on every resume. A picked
 * row goes through showDiscDialog, which sets MainActivity's deck fields, and then through
 * returnSong, which puts the path and file name in the result Intent and finishes.
 */
package com.example.djmusicmixerapp.player_activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import app.ui.activity.DialogActivity;
import app.ui.activity.RecordingItemClickListener;
import app.ui.activity.RecordingSearchWatcher;
import app.ui.adapter.RecordingAdapter;
import app.ads.AdManager;
import app.ads.BackPressAds;

import com.appsoft.djmixersongsplayer.djsongs.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class MyRecordingActivity extends DialogActivity implements View.OnClickListener {

    public MediaPlayer mediaPlayer;
    /**
     * Absolute paths found by scanDirectory, in reversed scan order; list positions index into
     * this list.
     */
    public ArrayList<String> songPaths = new ArrayList<>();
    /**
     * Second path list; returnSong reads it instead of songPaths when its flag is true. Nothing in
     * this file fills it.
     */
    public ArrayList<String> altSongPaths = new ArrayList<>();
    /**
     * Suffixes a file path must end with to be listed; matching is case-sensitive.
     */
    public String[] extensions = {"mp3"};
    public RecordingAdapter adapter;
    public TextView titleView, noRecordText;
    public ImageView searchButton, doneButton;
    public LinearLayout searchLayout;
    public EditText searchEditText;
    public RecyclerView recordList;

    @Override
    public void onBackPressed() {
        BackPressAds.showBackPressAd(MyRecordingActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_recording);


            AdManager.showBanner(this);


        ImageView backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        searchLayout = findViewById(R.id.ly_search);
        searchEditText = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.iv_search);
        doneButton = findViewById(R.id.iv_done);
        noRecordText = findViewById(R.id.tv_no_record);
        recordList = findViewById(R.id.rv_my_record);
        searchEditText.addTextChangedListener(new RecordingSearchWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the release in onPause; without it the field would still hold the instance
        // released on the last pause.
        mediaPlayer = new MediaPlayer();

        // Clearing the search text resets any earlier query, and the text change also reaches
        // RecordingSearchWatcher.
        searchEditText.setText("");

        // Cleared before the rescan so paths are not listed twice.
        songPaths.clear();


        File sampleDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC).getAbsolutePath()
                + File.separator + getResources().getString(R.string.app_folder));
        if (!sampleDir.exists()) {
            // mkdir creates only the last folder and its result is not checked; a folder that is
            // still missing simply yields an empty scan.
            sampleDir.mkdir();
        }
        scanDirectory(sampleDir.getPath());

        if (songPaths.size() > 0) {
            // Reverses the order in which scanDirectory found the files.
            Collections.reverse(songPaths);

            recordList.setVisibility(View.VISIBLE);
            noRecordText.setVisibility(View.GONE);

            recordList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recordList.setLayoutManager(layoutManager);
            // A new adapter is built on each resume over the refreshed songPaths.
            adapter = new RecordingAdapter(this, songPaths);
            recordList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setListener(new RecordingItemClickListener(this));

        } else {
            recordList.setVisibility(View.GONE);
            noRecordText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }


    /**
     * Walks the folder tree depth-first, recursing into subfolders and adding each file whose path
     * ends with an entry of extensions. A path that is not a directory, or a folder whose
     * listFiles returns null, adds nothing.
     */
    public final void scanDirectory(String path) {
        File folder = new File(path);
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        scanDirectory(file.getAbsolutePath());
                    } else {
                        for (int i = 0; i < extensions.length; i++) {
                            if (file.getAbsolutePath().endsWith(extensions[i])) {
                                songPaths.add(file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops and releases the current player, then prepares the file synchronously and plays it in
     * a loop. On IOException the new player is reset and a toast is shown instead.
     */
    public void playSong(String songPath) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(songPath);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);

            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            Toast.makeText(this, "Can't play this recording", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks which deck gets the song. Disc A sets MainActivity.selectedDeck to 0 and marks deck A
     * loaded; disc B sets 1 and marks deck B loaded. Both then return the song, while dismissing
     * the dialog returns nothing.
     */
    public final void showDiscDialog(final int position, final boolean shouldReturnAlt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Select Disc For Play this Song");
        builder.setNegativeButton("disc A", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.selectedDeck = 0;
                MainActivity.deckALoaded = true;
                returnSong(MyRecordingActivity.this, position, shouldReturnAlt);
            }
        });
        builder.setPositiveButton("disc B", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.selectedDeck = 1;
                MainActivity.deckBLoaded = true;
                returnSong(MyRecordingActivity.this, position, shouldReturnAlt);
            }
        });
        builder.create().show();
    }

    public static void showDiscDialogFor(MyRecordingActivity myRecordingActivity, int position, boolean b) {
        myRecordingActivity.showDiscDialog(position, b);
    }

    /**
     * Builds the result from the path at songIndex in songPaths, or in altSongPaths when
     * isAltPaths is true. The title is the text after the last slash, so "/a/b/mix1.mp3" gives
     * "mix1.mp3". A path without a slash is used whole, since lastIndexOf gives -1 and
     * substring(0) keeps everything.
     */
    public static void returnSong(MyRecordingActivity myRecordingActivity, int songIndex, boolean isAltPaths) {
        Intent resultIntent;
        if (!isAltPaths) {
            String songURL = myRecordingActivity.songPaths.get(songIndex);
            int lastSlashIndex = songURL.lastIndexOf("/");
            String songTitle = songURL.substring(lastSlashIndex + 1);
            resultIntent = new Intent();
            resultIntent.putExtra("URL", songURL);
            resultIntent.putExtra("SongTitle", songTitle);
        } else {
            String songURL = myRecordingActivity.altSongPaths.get(songIndex);
            int lastSlashIndex = songURL.lastIndexOf("/");
            String songTitle = songURL.substring(lastSlashIndex + 1);
            resultIntent = new Intent();
            resultIntent.putExtra("URL", songURL);
            resultIntent.putExtra("SongTitle", songTitle);
        }
        // The caller receives the path under "URL" and the name under "SongTitle" with RESULT_OK,
        // and this screen closes.
        myRecordingActivity.setResult(Activity.RESULT_OK, resultIntent);
        myRecordingActivity.finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Swaps the title and search icon for the search field and done icon.
            case R.id.iv_search:
                titleView.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_done:
                // Clearing the text first notifies RecordingSearchWatcher with an empty query
                // before the field is hidden.
                searchEditText.setText("");
                titleView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
                break;
        }
    }
}
