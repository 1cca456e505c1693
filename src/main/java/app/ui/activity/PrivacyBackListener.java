/*
 * Click listener that forwards any tap on its view to PrivacyPolicy.onBackPressed, so the tap acts
 * like the system back key.
 */
package app.ui.activity;

import android.view.View;

import com.example.djmusicmixerapp.player_activity.PrivacyPolicy;

public class PrivacyBackListener implements View.OnClickListener {

    public final PrivacyPolicy activity;

    public PrivacyBackListener(PrivacyPolicy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
