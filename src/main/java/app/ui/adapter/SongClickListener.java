/*
 * Passes a row tap on to the adapter's listener, cast to SongSelectListener, so the chosen
 * position reaches SelectSongActivity as its result; the listener must be of that class for the
 * cast to succeed.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.activity.SongSelectListener;

public class SongClickListener implements View.OnClickListener {

    public final SongAdapter adapter;
    public final int position;
    public SongClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((SongSelectListener) adapter.listener).onSongSelected(position);
    }
}
