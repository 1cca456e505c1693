/*
 * Hosts reusable dialogs and a link opener for other screens. openUrl is static and takes the
 * caller's activity, firing a VIEW intent for the URL with a fallback and a toast when nothing can
 * open it. showExitDialog and showNoInternetDialog build non-cancelable dialogs from layouts, each
 * closed only through its own buttons; Exit finishes the activity held in HomeActivity.instance,
 * while the no-internet close finishes whichever activity was passed in.
 */
package app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.example.djmusicmixerapp.player_activity.HomeActivity;

public class DialogActivity extends AppCompatActivity {

    @SuppressLint("WrongConstant")
    public static void openUrl(Activity context, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context. startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // When no activity takes the first intent, a fresh VIEW intent without the new-task
            // flag is tried; the toast appears only if that also finds no handler, so
            // ActivityNotFoundException never reaches the caller.
            try {
                context. startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException noApp) {
                Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }


public void showExitDialog() {
    Dialog dialog = new Dialog(this);
    // The transparent window background lets the layout's own shape show through; -1 and -2 are
    // MATCH_PARENT width and WRAP_CONTENT height.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(-1, -2);
    // Outside taps and the back key are both disabled, so the three buttons are the only way to
    // close the dialog.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.exit_app_dialog);
    TextView rateapp = dialog.findViewById(R.id.btnRateApp);
    TextView tvCancel = dialog.findViewById(R.id.btnCancel);
    TextView tvExit = dialog.findViewById(R.id.btnExit);
    tvCancel.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            dialog.dismiss();
        }
    });
    tvExit.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            dialog.dismiss();
            // Finishes the home screen through its static instance field, not this activity, so
            // that field must be set when Exit is tapped.
            HomeActivity.instance.finish();
        }
    });
    rateapp.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            dialog.dismiss();
            AdManager.openStoreListing(DialogActivity.this, getPackageName());
        }
    });
    dialog.show();
}

@Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
}

public void showNoInternetDialog(Activity context) {
    Dialog noNetDialog = new Dialog(this);
    noNetDialog.requestWindowFeature(1);
    noNetDialog.setContentView(R.layout.no_internet_dialog);
    noNetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    noNetDialog.getWindow().setLayout(-1, -2);
    noNetDialog.setCanceledOnTouchOutside(false);
    noNetDialog.setCancelable(false);
    ImageView ivClose = noNetDialog.findViewById(R.id.btnClose);
    ivClose.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            noNetDialog.dismiss();
            context.finish();
        }
    });
    noNetDialog.show();
}
}
