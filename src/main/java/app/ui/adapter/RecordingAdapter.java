/*
 * Lists recording file paths, showing each file's name with play, stop, rename and share buttons
 * on every row. Each button is handled by its own listener class that reaches back into this
 * adapter's public fields. selectedPosition marks the row that is playing: the play listener sets
 * it, the stop listener resets it to -1, and a full refresh then swaps which of the two buttons
 * shows. Row taps go through the listener set by setListener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsoft.djmixersongsplayer.djsongs.R;

import java.util.ArrayList;

public class RecordingAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no row is playing, since no position can equal it.
     */
    public int selectedPosition = -1;
    public Activity activity;
    public RecordingItemListener listener;
    /**
     * The constructor stores the caller's list itself, so a rename written here also changes the
     * list the activity holds.
     */
    public ArrayList<String> recordings;

    public class RecordingViewHolder extends RecyclerView.ViewHolder {
        public ImageView editButton;
        public TextView nameView;
        public ImageView pauseButton;
        public ImageView playButton;
        public RelativeLayout rootLayout;
        public ImageView shareButton;

        public RecordingViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_record_name);
            this.editButton = (ImageView) itemView.findViewById(R.id.iv_edit_record_name);
            this.playButton = (ImageView) itemView.findViewById(R.id.iv_play_record);
            this.pauseButton = (ImageView) itemView.findViewById(R.id.iv_pause_record);
            this.shareButton = (ImageView) itemView.findViewById(R.id.iv_share_record);
        }
    }

    public interface RecordingItemListener {
        void onItemClick(int i);
    }

    public RecordingAdapter(Activity activity, ArrayList<String> recordings) {
        this.activity = activity;
        this.recordings = recordings;
    }

    @Override
    public int getItemCount() {
        return this.recordings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecordingViewHolder holder = (RecordingViewHolder) viewHolder;
        String recordingFullPath = this.recordings.get(position);
        // Keeps the text after the last slash, so "/rec/Take1.mp3" shows "Take1.mp3". A path
        // without a slash is shown whole, because lastIndexOf returns -1 and substring(0) keeps
        // everything.
        String recordingName = recordingFullPath.substring(recordingFullPath.lastIndexOf("/") + 1);
        if (recordingName != null) {
            holder.nameView.setText(recordingName);
        } else {
            holder.nameView.setText("null");
        }
        // Listeners are attached again on every bind, so a recycled view always carries the
        // position it now shows.
        holder.rootLayout.setOnClickListener(new ItemCallbackClickListener(this, position));
        holder.playButton.setOnClickListener(new RecordingPlayClickListener(this, position));
        holder.pauseButton.setOnClickListener(new RecordingStopClickListener(this));
        holder.editButton.setOnClickListener(new RecordingRenameListener(this, recordingName, recordingFullPath, position));
        holder.shareButton.setOnClickListener(new RecordingShareListener(this, position));
        // Exactly one of pause and play is visible. INVISIBLE keeps the hidden button's space, so
        // the row layout does not shift.
        if (this.selectedPosition == position) {
            holder.pauseButton.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.INVISIBLE);
            return;
        }
        holder.pauseButton.setVisibility(View.INVISIBLE);
        holder.playButton.setVisibility(View.VISIBLE);
    }

    public void setListener(RecordingItemListener listener2) {
        this.listener = listener2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.recording_list_item, parent, false);
        return new RecordingViewHolder(view);
    }
}
