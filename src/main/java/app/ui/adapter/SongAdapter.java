/*
 * Binds SongItem entries into rows showing title, artist, an mm:ss duration and album art that
 * Glide loads from the media store's album-art URI. Each row gets a SongClickListener carrying its
 * position. That listener reads the adapter's listener field at click time, so the field must be
 * set before any row is tapped. The list is stored as passed in, so changes to it appear after a
 * notify call.
 */
package app.ui.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SongItem;

import com.bumptech.glide.Glide;

import com.appsoft.djmixersongsplayer.djsongs.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SongAdapter extends RecyclerView.Adapter {

    public List<SongItem> songs;
    public Context context;
    public SongSelectCallback listener;

    public class SongViewHolder extends RecyclerView.ViewHolder {

        public ImageView albumView;
        public TextView artistView;
        public TextView durationView;
        public TextView titleView;

        public SongViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.song_name);
            this.artistView = (TextView) itemView.findViewById(R.id.song_artist);
            this.albumView = (ImageView) itemView.findViewById(R.id.song_album);
            this.durationView = (TextView) itemView.findViewById(R.id.song_duration);
        }
    }

    /**
     * Declares no methods. SongClickListener casts the stored listener to SongSelectListener to
     * call onSongSelected, so the listener must be of that class.
     */
    public interface SongSelectCallback {
    }

    public SongAdapter(Context context, List<SongItem> songs) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        holder.titleView.setText(songs.get(position).getDisplayName());
        holder.artistView.setText(songs.get(position).artist);
        // Minutes are the whole duration in minutes and seconds are the remainder: 125000 ms gives
        // "02:05". %02d only pads, so 100 minutes shows as "100:00".
        String duration = String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) songs.get(position).getDuration())), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) songs.get(position).getDuration()) % 60)});
        holder.durationView.setText(duration);
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        // The album id is appended as the last path segment, and the placeholder shows while the
        // image loads.
        Uri albumArtworkUri = ContentUris.withAppendedId(sArtworkUri, songs.get(position).albumId);
        Glide.with(this.context).asBitmap().load(albumArtworkUri).placeholder(R.drawable.album_thumb).into(holder.albumView);
        holder.itemView.setOnClickListener(new SongClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item_list, parent, false);
        return new SongViewHolder(view);
    }
}
