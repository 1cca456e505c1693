/*
 * Click listener that dismisses the dialog given at construction, whichever view fires the click.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }


    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
