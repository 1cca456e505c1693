/*
 * Click listener for a rating prompt. It records RATE_APP as 1 in preferences, opens this app's
 * own store listing by package name, and then dismisses the dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class RateAppClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RateAppClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    public void onClick(View view) {
        // Saved first, so the flag is stored even if opening the listing throws.
        AdManager.savePrefInt(this.activity, "RATE_APP", 1);
        Activity activity = this.activity;
        AdManager.openStoreListing(activity, activity.getPackageName());
        this.dialog.dismiss();
    }
}
