/*
 * Click listener that dismisses its dialog and then opens the store listing for the app named by
 * "app_id" in the JSON data it was given.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

public final class OpenAppClickListener implements View.OnClickListener {
    public final Activity activity;
    public final JSONObject data;
    public final Dialog dialog;

    public OpenAppClickListener(Dialog dialog, Activity activity, JSONObject data) {
        this.dialog = dialog;
        this.activity = activity;
        this.data = data;
    }


    public void onClick(View view) {
        this.dialog.dismiss();
        // optString returns an empty string when "app_id" is absent, so openStoreListing is still
        // called, with an empty id.
        AdManager.openStoreListing(this.activity, this.data.optString("app_id"));
    }
}
