/*
 * Lets the user adjust the bands of an Equalizer attached to the audio session passed in by the
 * launching screen. onCreate reads the session id, creates the Equalizer, binds up to five
 * SeekBars to its first bands and enables it. Each slider move then goes through onProgressChanged
 * to setBandLevel, and onDestroy releases the effect. Without a session id the activity finishes
 * at once with RESULT_OK.
 */
package com.example.djmusicmixerapp.player_activity;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.SeekBar;

import app.util.StringUtils;
import app.ui.activity.EqualizerBackListener;
import app.ads.AdManager;
import app.ads.BackPressAds;

import com.appsoft.djmixersongsplayer.djsongs.R;

public class EqualizerActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    public Equalizer equalizer;
    public SeekBar[] seekBars;
    public int bandCount;
    public int sessionId;
    public short bandIdx = 0;

    /**
     * Slider view ids in band order; the slider at index i drives band i, so at most five bands
     * get a control.
     */
    public final int seekBarIds[] = new int[]{
            R.id.sb_band1, R.id.sb_band2, R.id.sb_band3,
            R.id.sb_band4, R.id.sb_band5
    };

    @Override
    public void onBackPressed() {
        BackPressAds.showBackPressAd(EqualizerActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_equalizer);
        AdManager.showBanner(EqualizerActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new EqualizerBackListener(this));

        Intent intent = getIntent();
        // -1 is both the default and the "no session" marker checked next.
        sessionId = intent.getIntExtra(MainActivity.extraPrefix + "audioSessionId", -1);
        if (sessionId == -1) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // Priority 0 for the effect on the given session.
        equalizer = new Equalizer(0, sessionId);
        // Uses the smaller of the device's band count and the five sliders, so seekBars and the
        // loop in onProgressChanged never index past either.
        bandCount = Math.min(equalizer.getNumberOfBands(), seekBarIds.length);
        seekBars = new SeekBar[bandCount];
        for (int i = 0; i < bandCount; i++) {
            seekBars[i] = (SeekBar) findViewById(seekBarIds[i]);
            // Progress is the band level plus 1500, so progress 0 means -1500 and a level of -300
            // shows as 1200.
            seekBars[i].setProgress(equalizer.getBandLevel((short) i) + 1500);
            seekBars[i].setOnSeekBarChangeListener(this);
        }

        equalizer.getBandLevelRange();
        for (int i = 0; i < equalizer.getNumberOfBands(); i++) {
            equalizer.getBandFreqRange((short) bandIdx);
            bandIdx++;
        }
        equalizer.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        if (equalizer != null) {
            equalizer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        for (int i = 0; i < bandCount; i++) {
            // Finds which slider fired by matching its view id against seekBarIds, then writes
            // progress minus 1500 back to the same band index; for example, progress 1800 sets
            // +300.
            if (seekBar.getId() == seekBarIds[i]) {
                StringUtils.logValue("i=", i, "myLogs");
                equalizer.setBandLevel((short) i, (short) (progress-1500));
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
