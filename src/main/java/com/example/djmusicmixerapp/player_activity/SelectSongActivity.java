/*
 * Lists every track the MediaStore marks as music on shared storage and hands taps to
 * SongSelectListener. onCreate runs one query, copies each row into a SongItem and shows the items
 * in a vertical list with dividers. onResume restarts the deck and loop players from MainActivity
 * whose resume flags are set.
 */
package com.example.djmusicmixerapp.player_activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ui.activity.SelectSongBackListener;
import app.ui.activity.SongSelectListener;
import app.ui.adapter.SongAdapter;
import app.ads.AdManager;
import app.ads.BackPressAds;
import app.model.SongItem;

import com.appsoft.djmixersongsplayer.djsongs.R;

import java.util.ArrayList;
import java.util.List;

public class SelectSongActivity extends AppCompatActivity {

    public RecyclerView songList;
    public List<SongItem> songs = new ArrayList<>();
    public SongAdapter songAdapter;


    @Override
    public void onBackPressed() {
        BackPressAds.showBackPressAd(SelectSongActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_song);


            AdManager.showBanner(this);


        ImageView backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new SelectSongBackListener(this));
        songList = findViewById(R.id.rv_selectsong);
        // Built as a local list and assigned to the songs field once it is filled.
        List<SongItem> songs = new ArrayList<SongItem>();
        ContentResolver musicResolver = getContentResolver();
        Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // No projection and no sort order, so every column comes back in the provider's default
        // order; only rows with IS_MUSIC non-zero are kept.
        Cursor musicCursor = musicResolver.query(musicUri, null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
        // moveToFirst is false on an empty result, so no items are added and the list shows empty.
        if (musicCursor != null && musicCursor.moveToFirst()) {
            do {
                SongItem music = new SongItem();
                music.title = musicCursor.getString(musicCursor.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE));
                // DURATION is read as an int in milliseconds.
                music.duration = musicCursor.getInt(musicCursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DURATION));
                music.artist = musicCursor.getString(musicCursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST));
                musicCursor.getString(musicCursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM));
                music.albumId = musicCursor.getLong(musicCursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM_ID));
                // DATA holds the file path stored in SongItem.path.
                music.path = musicCursor.getString(musicCursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA));
                songs.add(music);
            }
            while (musicCursor.moveToNext());
        }
        if (musicCursor != null) {
            // Closed after reading, whether or not any rows came back.
            musicCursor.close();
        }
        this.songs = songs;
        songList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        songList.setLayoutManager(layoutManager);
        songAdapter = new SongAdapter(this, songs);
        songList.setAdapter(songAdapter);
        songList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        songAdapter.listener = new SongSelectListener(SelectSongActivity.this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each deck player whose flag is set is started and its flag cleared, so a later resume
        // does not start it again.
        for (int i = 0; i < MainActivity.deckPlayers.length; i++) {
            if (MainActivity.deckResumeFlags[i]) {
                MainActivity.deckPlayers[i].start();
                MainActivity.deckResumeFlags[i] = false;
            }
        }
        // The loop players follow the same start-and-clear rule.
        for (int i = 0; i < MainActivity.loopPlayers.length; i++) {
            if (MainActivity.loopResumeFlags[i]) {
                MainActivity.loopPlayers[i].start();
                MainActivity.loopResumeFlags[i] = false;
            }
        }
    }
}
