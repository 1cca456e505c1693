/*
 * Stops playback from a row's pause button. selectedPosition goes back to -1 so every row shows
 * play after the refresh. Then stopPlaying is called on the adapter's activity, which must be a
 * MyRecordingActivity.
 */
package app.ui.adapter;

import android.view.View;

import com.example.djmusicmixerapp.player_activity.MyRecordingActivity;

public class RecordingStopClickListener implements View.OnClickListener {

    public final RecordingAdapter adapter;

    public RecordingStopClickListener(RecordingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = -1;
        this.adapter.notifyDataSetChanged();
        ((MyRecordingActivity) this.adapter.activity).stopPlaying();
    }
}
