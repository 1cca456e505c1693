/*
 * Handles a row tap in the recordings list by opening MyRecordingActivity's disc dialog for that
 * position with false as the flag. It does this only when the activity was started with the extra
 * "id" equal to "MainActivity"; for any other value the tap does nothing.
 */
package app.ui.activity;

import app.ui.adapter.RecordingAdapter;

import com.example.djmusicmixerapp.player_activity.MyRecordingActivity;

public class RecordingItemClickListener implements RecordingAdapter.RecordingItemListener {

    public final MyRecordingActivity activity;

    public RecordingItemClickListener(MyRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (this.activity.getIntent().getStringExtra("id").equals("MainActivity")) {
            MyRecordingActivity.showDiscDialogFor(this.activity, position, false);
        }
    }
}
