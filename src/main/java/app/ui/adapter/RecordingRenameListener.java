/*
 * Opens a rename dialog for one recording. On save it renames the file on disk and writes the new
 * path back into the adapter's list at the same position. The dialog is built fresh on each tap,
 * with the old name minus ".mp3" filled in and the cursor at its end. A failed rename leaves the
 * list untouched and shows a toast; both buttons close the dialog.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.appsoft.djmixersongsplayer.djsongs.R;

import java.io.File;

public class RecordingRenameListener implements View.OnClickListener {

    public final RecordingAdapter adapter;
    public final String fileName;
    public final String filePath;
    public final int position;

    public RecordingRenameListener(RecordingAdapter recordingAdapter, String fileName, String filePath, int position) {
        this.adapter = recordingAdapter;
        this.fileName = fileName;
        this.filePath = filePath;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.adapter.activity, R.style.ThemeWithCorners2);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the call
        // throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.edit_record_name_dialog);
        // A ColorDrawable of 0 is fully transparent, so only the layout's themed shape is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final EditText editText = dialog.findViewById(R.id.et_edit_name);
        TextView save = dialog.findViewById(R.id.tv_save);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);

        editText.setText(this.fileName.replace(".mp3", ""));
        editText.setSelection(this.fileName.replace(".mp3", "").length());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target path puts the typed text plus ".mp3" in place of the old name inside
                // the full path; for example "/rec/Take1.mp3" with "Mix" typed becomes
                // "/rec/Mix.mp3".
                File renamed = new File(RecordingRenameListener.this.filePath.replace(RecordingRenameListener.this.fileName, String.valueOf(editText.getText().toString() + ".mp3")));
                // renameTo would replace a recording that already has this name
                if (!renamed.exists() && new File(RecordingRenameListener.this.filePath).renameTo(renamed)) {
                    // The stored path is replaced only after a successful rename, so the row and
                    // later play or share taps use the new file.
                    RecordingRenameListener.this.adapter.recordings.set(RecordingRenameListener.this.position, renamed.getPath());
                    Toast.makeText(RecordingRenameListener.this.adapter.activity, "Renamed Successfully", 1).show();
                    RecordingRenameListener.this.adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(RecordingRenameListener.this.adapter.activity, "Rename Failed", 1).show();
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
