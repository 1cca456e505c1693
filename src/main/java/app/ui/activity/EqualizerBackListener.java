/*
 * Click listener that forwards any tap on its view to EqualizerActivity.onBackPressed, so the tap
 * acts like the system back key.
 */
package app.ui.activity;

import android.view.View;

import com.example.djmusicmixerapp.player_activity.EqualizerActivity;

public class EqualizerBackListener implements View.OnClickListener {

    public final EqualizerActivity activity;

    public EqualizerBackListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
