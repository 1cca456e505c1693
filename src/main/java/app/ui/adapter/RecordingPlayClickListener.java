/*
 * Starts playback of the tapped recording. It marks the row as selectedPosition and refreshes
 * every row so that only this row shows pause. It then calls playSong with the path, casting the
 * adapter's activity, so the adapter must be hosted by MyRecordingActivity.
 */
package app.ui.adapter;

import android.view.View;

import com.example.djmusicmixerapp.player_activity.MyRecordingActivity;

public class RecordingPlayClickListener implements View.OnClickListener {
    public final int position;
    public final RecordingAdapter adapter;

    public RecordingPlayClickListener(RecordingAdapter recordingAdapter, int position) {
        this.adapter = recordingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
        ((MyRecordingActivity) this.adapter.activity).playSong(this.adapter.recordings.get(this.position));
    }
}
