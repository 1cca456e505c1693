package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class RecordingShareListener implements View.OnClickListener {

    public final RecordingAdapter adapter;
    public final int position;

    public RecordingShareListener(RecordingAdapter recordingAdapter, int position) {
        this.adapter = recordingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String path = this.adapter.recordings.get(this.position);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("audio/*");
        // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content URI.
        intent.addFlags(1);
        Activity activity = this.adapter.activity;
        String authority = this.adapter.activity.getPackageName() + ".provider";
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is configured to serve.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, authority, file));
        this.adapter.activity.startActivity(Intent.createChooser(intent, "Share Record File"));
    }
}
