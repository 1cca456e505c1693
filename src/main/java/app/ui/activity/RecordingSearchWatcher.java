/*
 * Filters MyRecordingActivity's recordings as the user types in its search box. On every edit it
 * rebuilds altSongPaths from songPaths. It then replaces the list's adapter with a new
 * RecordingAdapter over the filtered list and attaches a row listener again. The watcher reads and
 * writes the activity's public fields directly, so those fields must be set up before the first
 * text change.
 */
package app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.RecordingAdapter;

import com.example.djmusicmixerapp.player_activity.MyRecordingActivity;

public class RecordingSearchWatcher implements TextWatcher {

    public final MyRecordingActivity activity;

    public RecordingSearchWatcher(MyRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void afterTextChanged(Editable editable) {
        // The filtered list is emptied first so that matches from the previous query do not
        // linger.
        this.activity.altSongPaths.clear();
        if (this.activity.searchEditText != null || this.activity.searchEditText.getText().toString().length() > 0 || !this.activity.searchEditText.getText().toString().equals("")) {
            for (int i = 0; i < this.activity.songPaths.size(); i++) {
                // Only the part after the last slash is compared, lower-cased on both sides; for
                // example "/rec/Party_Mix.mp3" is kept for the query "MIX" because "party_mix.mp3"
                // contains "mix".
                if (((String) this.activity.songPaths.get(i)).substring(((String) this.activity.songPaths.get(i)).lastIndexOf("/") + 1).toLowerCase().contains(this.activity.searchEditText.getText().toString().toLowerCase())) {
                    this.activity.altSongPaths.add(this.activity.songPaths.get(i));
                }
            }
        } else {
            this.activity.altSongPaths = this.activity.songPaths;
        }
        this.activity.recordList.setHasFixedSize(true);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom order.
        this.activity.recordList.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
        this.activity.adapter = new RecordingAdapter(this.activity, this.activity.altSongPaths);
        this.activity.recordList.setAdapter(this.activity.adapter);
        this.activity.adapter.notifyDataSetChanged();
        // Positions from this adapter index the filtered list. This listener passes true to
        // showDiscDialogFor, while RecordingItemClickListener passes false.
        this.activity.adapter.setListener(new RecordingAdapter.RecordingItemListener() {
            public void onItemClick(int position) {
                if (RecordingSearchWatcher.this.activity.getIntent().getStringExtra("id").equals("MainActivity")) {
                    MyRecordingActivity.showDiscDialogFor(RecordingSearchWatcher.this.activity, position, true);
                }
            }
        });
    }
}
