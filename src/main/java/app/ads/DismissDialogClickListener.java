/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }


    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
