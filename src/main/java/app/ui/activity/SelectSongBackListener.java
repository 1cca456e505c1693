/*
 * Click listener that forwards any tap on its view to SelectSongActivity.onBackPressed, so the tap
 * acts like the system back key.
 */
package app.ui.activity;

import android.view.View;

import com.example.djmusicmixerapp.player_activity.SelectSongActivity;

public class SelectSongBackListener implements View.OnClickListener {

    public final SelectSongActivity activity;

    public SelectSongBackListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
