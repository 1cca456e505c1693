/*
 * Forwards a row tap to the adapter's listener along with the row's position. The listener is read
 * at click time, so setListener must have been called before any row is tapped.
 */
package app.ui.adapter;

import android.view.View;

public class ItemCallbackClickListener implements View.OnClickListener {

    public final int position;
    public final RecordingAdapter adapter;

    public ItemCallbackClickListener(RecordingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position);
    }
}
