/*
 * Returns the tapped song to the activity that started SelectSongActivity. The song's path and
 * title go into a result intent under "URL" and "SongTitle", the result code is RESULT_OK (-1),
 * and the picker then finishes.
 */
package app.ui.activity;

import android.content.Intent;

import app.ui.adapter.SongAdapter;

import com.example.djmusicmixerapp.player_activity.SelectSongActivity;

public class SongSelectListener implements SongAdapter.SongSelectCallback {

    public final SelectSongActivity activity;

    public SongSelectListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    public void onSongSelected(int position) {
        Intent intent = new Intent();
        intent.putExtra("URL", this.activity.songs.get(position).path);
        intent.putExtra("SongTitle", this.activity.songs.get(position).title);
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
