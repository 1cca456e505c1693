/*
 * Runs a two-deck mixing screen with two shared MediaPlayer decks, six tap-toggled loop players, a
 * SoundPool effect pad with a selectable sample and rate, and a microphone recorder with a running
 * clock. Both decks start on looping built-in beats and can be swapped for a picked song. onCreate
 * may show a rating dialog and then calls initialize, which frees any players still held in the
 * static arrays, creates new ones and makes this activity the touch and seek-bar listener for
 * every control. onTouch dispatches taps and scratch drags by view id, and onProgressChanged
 * applies seek, crossfader, level and pitch changes through setDeckVolume and setLevelVolume.
 * Picked songs return through onActivityResult, which replaces the deck in selectedDeck and starts
 * a thread that moves that deck's position bar once a second.
 */
package com.example.djmusicmixerapp.player_activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.activity.DialogActivity;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.BackPressAds;
import app.ads.DismissDialogClickListener;
import app.ads.RateAppClickListener;
import com.appsoft.djmixersongsplayer.djsongs.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

// Mix Song
public class MainActivity extends DialogActivity implements SoundPool.OnLoadCompleteListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Prepended to the "audioSessionId" extra key when either deck's EqualizerActivity intent is
     * built in onTouch.
     */
    public static String extraPrefix;
    /**
     * Deck, 0 or 1, that the next song-picker result replaces; it is set when a load button, or a
     * play button on an unloaded deck, is tapped, and read in onActivityResult.
     */
    public static int selectedDeck;

    /**
     * True once the deck has been sent to the song picker or scratched; until then its play button
     * opens the picker instead of toggling playback.
     */
    public static boolean deckALoaded;
    public static boolean deckBLoaded;
    /**
     * One flag per loop player; onResume starts each flagged loop and clears its flag.
     */
    public static boolean[] loopResumeFlags = new boolean[6];

    /**
     * Static, so these players outlive one activity instance; initialize releases whatever is held
     * here before creating new ones. Slot i plays loopRawIds[i] and is toggled by the view
     * loopImageIds[i].
     */
    public static MediaPlayer[] loopPlayers = new MediaPlayer[6];
    /**
     * Slot 0 is deck A and slot 1 is deck B; each starts on its beat from beatRawIds and is
     * replaced when a song is picked for it.
     */
    public static MediaPlayer[] deckPlayers = new MediaPlayer[2];
    public static boolean[] deckResumeFlags = new boolean[2];
    public AudioManager audioManager;
    public Animation rotateAnimationA;
    public Animation rotateAnimationB;
    public ImageView loadAButton;
    public ImageView playAButton;
    public ImageView stopAButton;
    public ImageView record1Disc;
    public ImageView loadBButton;
    public ImageView playBButton;
    public ImageView stopBButton;
    public ImageView record2Disc;

    public String[] fxNames;
    /**
     * Band count read once from a short-lived Equalizer in initialize; any value other than five
     * hides both EQ buttons.
     */
    public int eqBandCount;

    public ImageView eqAButton;
    public ImageView eqBButton;
    public TextView songTitle1View;
    public TextView songTitle2View;
    public SoundPool scratchPool1;
    public SoundPool scratchPool2;
    /**
     * Single-stream pool for the effect pad: fxSoundId is the loaded sample and fxStreamId the
     * stream of the last play, which the pitch bar and the fx arrows retune.
     */
    public SoundPool fxPool;
    public int fxStreamId;
    public MediaPlayer fxPlayer;
    public SeekBar cutDish1Bar;
    public SeekBar cutDish2Bar;
    public SeekBar levelABar;
    public SeekBar levelBBar;
    public SeekBar abVolumeBar;
    public SeekBar pitchBar;
    public Button fxButton;
    public MediaRecorder mediaRecorder;
    public CountDownTimer recordTimer;
    public ImageView fxLeftButton;
    public ImageView fxRightButton;
    public ImageView[] recordImages = new ImageView[2];
    public LinearLayout recordControlLayout;
    public ImageView recordPlayPauseButton;
    public ImageView recordListButton;
    public TextView recordTimeView;
    public final int[] recordImageIds = {R.id.iv_record1, R.id.iv_record2};
    /**
     * Index into fxNames and fxRawIds for the current effect; it wraps at both ends when the fx
     * arrows are tapped.
     */
    public int fxIndex = 0;
    public int fxSoundId;
    /**
     * Music-stream maximum from AudioManager; it is the max of both level bars and the divisor
     * that turns their progress into a 0..1 gain.
     */
    public int maxVolume;
    /**
     * Finger angles on a record disc, in degrees clockwise from the top of the disc; both discs
     * share them, and finger up resets them to zero.
     */
    public double previousAngle = 0.0;
    public double currentAngle = 0.0;
    /**
     * Deck whose position rotateRecordDisc moves; it is set on each drag move and stays -1 until
     * the first drag.
     */
    public int activeDeck = -1;
    public File recordingFile = new File("");
    /**
     * Starts at -1 so that the first one-second tick of the record timer shows 00:00.
     */
    public int recordSeconds = -1;
    public int recordMinutes;
    public boolean recording = false;
    public final int[] fxRawIds = {R.raw.fx1, R.raw.fx2, R.raw.fx3, R.raw.fx4, R.raw.fx5, R.raw.fx6, R.raw.fx7, R.raw.fx8, R.raw.fx9, R.raw.fx10, R.raw.fx11, R.raw.fx12, R.raw.fx13, R.raw.fx14};
    /**
     * loopImages[i] is the on/off image for loopPlayers[i], matched by position in loopImageIds.
     */
    public ImageView[] loopImages = new ImageView[6];
    public final int[] loopImageIds = {R.id.iv_loop1, R.id.iv_loop2, R.id.iv_loop3, R.id.iv_loop4, R.id.iv_loop5, R.id.iv_loop6};
    public int[] beatRawIds = {R.raw.record1_beat, R.raw.record2_beat};
    public final int[] loopRawIds = {R.raw.loop10, R.raw.loop11, R.raw.loop12, R.raw.loop7, R.raw.loop8, R.raw.loop9};
    public String selectedSongUrl;
    public Equalizer equalizer;
    /**
     * Counts scratch moves so that rotateRecordDisc seeks only on every fourth qualifying move.
     */
    public int seekStepCounter = 0;
    /**
     * Twice the maximum volume plus one, for example 31 when maxVolume is 15.
     */
    public int volumeScale;
    /**
     * Runs on its own thread, started from onActivityResult for deck A. It captures the player in
     * slot 0 and keeps going only while that slot still holds the same player and the position is
     * below the duration. Replacing the deck with a new song therefore ends the old loop within a
     * second.
     */
    public Runnable progressRunnableA = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = MainActivity.deckPlayers[0];
            int current = player.getCurrentPosition();
            int total = player.getDuration();
            // Position and duration are in milliseconds, matching the max that onActivityResult
            // gives cutDish1Bar before starting the thread.
            while (MainActivity.deckPlayers[0] == player && current < total) {
                try {
                    Thread.sleep(1000);
                    current = player.getCurrentPosition();
                } catch (Exception e) {
                    return;
                }
                cutDish1Bar.setProgress(current);
            }
        }
    };
    /**
     * Same polling loop as progressRunnableA, but for the player in slot 1, driving cutDish2Bar.
     */
    public Runnable progressRunnableB = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = MainActivity.deckPlayers[1];
            int current = player.getCurrentPosition();
            int total = player.getDuration();
            while (MainActivity.deckPlayers[1] == player && current < total) {
                try {
                    Thread.sleep(1000);
                    current = player.getCurrentPosition();
                } catch (Exception e) {
                    return;
                }
                cutDish2Bar.setProgress(current);
            }
        }
    };

    /**
     * Static entry used by the back-press dialog's anonymous listener to free every deck, loop and
     * effect player of the given activity.
     */
    public static void releaseAllPlayers(MainActivity mainActivity) {
        mainActivity.releaseMediaPlayers();
    }

    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public void initialize() {
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys change the music stream that
        // every player and pool here uses.
        setVolumeControlStream(3);
        // Frees players still in the static arrays from an earlier instance before the new ones
        // are created below.
        releaseMediaPlayers();
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Each pool plays at most one stream at a time on the music stream (type 3), and its load
        // results go to onLoadComplete.
        this.scratchPool1 = new SoundPool(1, 3, 0);
        this.scratchPool1.setOnLoadCompleteListener(this);
        this.scratchPool2 = new SoundPool(1, 3, 0);
        this.scratchPool2.setOnLoadCompleteListener(this);
        this.fxPool = new SoundPool(1, 3, 0);
        this.fxPool.setOnLoadCompleteListener(this);
        // SoundPool loads asynchronously; the returned id is kept so the effect button can play it
        // and the fx arrows can unload it.
        this.fxSoundId = this.fxPool.load(this, R.raw.fx1, 1);
        this.scratchPool1.load(this, R.raw.scratch3, 1);
        this.scratchPool2.load(this, R.raw.scratch4, 1);
        // Each deck gets its own animation object, so cancelling one disc's spin leaves the other
        // spinning.
        this.rotateAnimationA = AnimationUtils.loadAnimation(this, R.anim.rotate);
        this.rotateAnimationB = AnimationUtils.loadAnimation(this, R.anim.rotate);
        this.fxPlayer = MediaPlayer.create(this, this.fxRawIds[0]);
        this.fxNames = getResources().getStringArray(R.array.fx_array);
        getResources().getStringArray(R.array.music_array);
        // Read before the level bars are set up further down, since their max and their starting
        // progress both derive from it.
        this.maxVolume = this.audioManager.getStreamMaxVolume(3);
        this.volumeScale = this.maxVolume * 2 + 1;
        // Clears the static loop resume flags, which would otherwise keep values set by an earlier
        // instance.
        Arrays.fill(loopResumeFlags, false);
        this.cutDish1Bar = (SeekBar) findViewById(R.id.cut_dish1);
        this.cutDish2Bar = (SeekBar) findViewById(R.id.cut_dish2);
        int i2 = 0;
        int i3 = 0;
        while (true) {
            // Each deck starts on its built-in beat, set to loop, so it can be played or scratched
            // before any song is picked.
            MediaPlayer[] mediaPlayerArr = deckPlayers;
            if (i3 >= mediaPlayerArr.length) {
                break;
            }
            mediaPlayerArr[i3] = MediaPlayer.create(this, this.beatRawIds[i3]);
            deckPlayers[i3].setAudioStreamType(3);
            deckPlayers[i3].setLooping(true);
            if (i3 == 0) {
                this.cutDish1Bar.setProgress(deckPlayers[0].getDuration());
            } else {
                this.cutDish2Bar.setProgress(deckPlayers[1].getDuration());
            }
            i3++;
        }
        int i4 = 0;
        while (true) {
            MediaPlayer[] mediaPlayerArr2 = loopPlayers;
            if (i4 >= mediaPlayerArr2.length) {
                break;
            }
            // Loop i gets loopRawIds[i]; the raw ids are not in numeric order, so the first loop
            // image plays loop10.
            mediaPlayerArr2[i4] = MediaPlayer.create(this, this.loopRawIds[i4]);
            loopPlayers[i4].setAudioStreamType(3);
            loopPlayers[i4].setLooping(true);
            i4++;
        }
        // A temporary Equalizer with priority 0 on deck A's session exists only to read the band
        // count and is released right away.
        this.equalizer = new Equalizer(0, deckPlayers[0].getAudioSessionId());
        this.eqBandCount = this.equalizer.getNumberOfBands();
        this.equalizer.release();
        // The equalizer screens expect exactly five bands
        if (this.eqBandCount != 5) {
            ImageView imageView = (ImageView) findViewById(R.id.btn_eqB);
            ImageView viewById = (ImageView) findViewById(R.id.btn_eqA);
            // 4 is View.INVISIBLE, so the hidden buttons keep their space in the layout.
            viewById.setVisibility(4);
            imageView.setVisibility(4);
        }
        int i7 = 0;
        while (true) {
            ImageView[] imageViewArr = this.loopImages;
            if (i7 >= imageViewArr.length) {
                break;
            }
            // Each loop image reports to onTouch, which finds the loop index by matching the view
            // id against loopImageIds.
            imageViewArr[i7] = (ImageView) findViewById(this.loopImageIds[i7]);
            this.loopImages[i7].setOnTouchListener(this);
            i7++;
        }
        this.songTitle1View = (TextView) findViewById(R.id.song1);
        this.songTitle2View = (TextView) findViewById(R.id.song2);
        // A TextView scrolls as a marquee only while it is selected, if a marquee is configured
        // for it.
        this.songTitle1View.setSelected(true);
        this.songTitle2View.setSelected(true);
        this.fxLeftButton = (ImageView) findViewById(R.id.iv_fx_left);
        this.fxRightButton = (ImageView) findViewById(R.id.iv_fx_right);
        this.eqAButton = (ImageView) findViewById(R.id.btn_eqA);
        this.eqBButton = (ImageView) findViewById(R.id.btn_eqB);
        this.loadAButton = (ImageView) findViewById(R.id.iv_loadA);
        this.loadBButton = (ImageView) findViewById(R.id.iv_loadB);
        this.playAButton = (ImageView) findViewById(R.id.iv_playA);
        this.playBButton = (ImageView) findViewById(R.id.iv_playB);
        this.stopAButton = (ImageView) findViewById(R.id.iv_stopA);
        this.stopBButton = (ImageView) findViewById(R.id.iv_stopB);
        this.record1Disc = (ImageView) findViewById(R.id.iv_record1);
        this.record2Disc = (ImageView) findViewById(R.id.iv_record2);
        this.fxButton = (Button) findViewById(R.id.btn_fx);
        this.recordListButton = (ImageView) findViewById(R.id.iv_recordList);
        this.recordControlLayout = (LinearLayout) findViewById(R.id.ly_record_play_pause);
        this.recordPlayPauseButton = (ImageView) findViewById(R.id.iv_record_play_pause);
        this.recordTimeView = (TextView) findViewById(R.id.tv_time);
        // All buttons and both discs report to onTouch, which reacts to presses by view id and to
        // every touch action on the discs.
        this.fxLeftButton.setOnTouchListener(this);
        this.fxRightButton.setOnTouchListener(this);
        this.eqAButton.setOnTouchListener(this);
        this.eqBButton.setOnTouchListener(this);
        this.loadAButton.setOnTouchListener(this);
        this.loadBButton.setOnTouchListener(this);
        this.playAButton.setOnTouchListener(this);
        this.playBButton.setOnTouchListener(this);
        this.stopAButton.setOnTouchListener(this);
        this.stopBButton.setOnTouchListener(this);
        this.record1Disc.setOnTouchListener(this);
        this.record2Disc.setOnTouchListener(this);
        this.fxButton.setOnTouchListener(this);
        this.recordListButton.setOnTouchListener(this);
        this.recordControlLayout.setOnTouchListener(this);
        this.abVolumeBar = (SeekBar) findViewById(R.id.sb_AB_volume);
        this.levelABar = (SeekBar) findViewById(R.id.sb_levelA_volume);
        this.levelBBar = (SeekBar) findViewById(R.id.sb_levelB_volume);
        this.pitchBar = (SeekBar) findViewById(R.id.sb_pitch_fx);
        // The level bars run from 0 to maxVolume and the crossfader from 0 to 100, starting in the
        // centre.
        this.levelABar.setMax(this.maxVolume);
        this.levelBBar.setMax(this.maxVolume);
        this.abVolumeBar.setMax(100);
        this.abVolumeBar.setProgress(50);
        // With maxVolume 15, level A starts at (int) 12.75 = 12 and level B at (int) 2.25 = 2.
        this.levelABar.setProgress((int) (this.maxVolume * 0.85f));
        this.levelBBar.setProgress((int) (this.maxVolume * 0.15f));
        // Listeners are attached only after the starting progress is set, so none of the
        // setProgress calls above reach onProgressChanged.
        this.abVolumeBar.setOnSeekBarChangeListener(this);
        this.levelABar.setOnSeekBarChangeListener(this);
        this.levelBBar.setOnSeekBarChangeListener(this);
        this.pitchBar.setOnSeekBarChangeListener(this);
        this.cutDish1Bar.setOnSeekBarChangeListener(this);
        this.cutDish2Bar.setOnSeekBarChangeListener(this);
        // Applies the starting levels: with maxVolume 15 and the crossfader at 50, deck A gets 0.5
        // × 12/15 = 0.4 and deck B gets 0.5 × 2/15 ≈ 0.067.
        setDeckVolume(0);
        setDeckVolume(1);
        Arrays.fill(deckResumeFlags, false);
        // recordImages receives the same two disc views as record1Disc and record2Disc.
        while (true) {
            ImageView[] imageViewArr2 = this.recordImages;
            if (i2 < imageViewArr2.length) {
                imageViewArr2[i2] = (ImageView) findViewById(this.recordImageIds[i2]);
                i2++;
            } else {
                return;
            }
        }
    }

    /**
     * Releases both decks, the single effect player and all six loops. A slot is set to null only
     * after its release succeeds; if release throws, the exception is printed and the old
     * reference stays in the slot. The three SoundPools are released separately, in onDestroy.
     */
    public final void releaseMediaPlayers() {
        int i = 0;
        for (int i2 = 0; i2 < deckPlayers.length; i2++) {
            MediaPlayer mediaPlayer = deckPlayers[i2];
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                    deckPlayers[i2] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MediaPlayer mediaPlayer2 = this.fxPlayer;
        if (mediaPlayer2 != null) {
            try {
                mediaPlayer2.release();
                this.fxPlayer = null;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        while (true) {
            MediaPlayer[] mediaPlayerArr = loopPlayers;
            if (i < mediaPlayerArr.length) {
                MediaPlayer mediaPlayer3 = mediaPlayerArr[i];
                if (mediaPlayer3 != null) {
                    try {
                        mediaPlayer3.release();
                        loopPlayers[i] = null;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Stop for one deck: a playing deck is paused and rewound to the start, shows the play icon
     * and has its disc spin cancelled. A deck that is not playing is left unchanged, and unlike
     * toggleDeckPlayback this resets the position.
     */
    public final void pauseDeck(int playButtonId, int deckIndex) {
        ImageView playButton = (ImageView) findViewById(playButtonId);
        if (deckPlayers[deckIndex].isPlaying() && deckPlayers[deckIndex] != null) {
            deckPlayers[deckIndex].pause();
            deckPlayers[deckIndex].seekTo(0);
            playButton.setImageResource(R.drawable.ic_play_song);
            if (deckIndex == 0) {
                this.rotateAnimationA.cancel();
            } else if (deckIndex == 1) {
                this.rotateAnimationB.cancel();
            }
        }
    }


    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result -1 (Activity.RESULT_OK) is handled; the intent carries
        // the song source under "URL" and its name under "SongTitle".
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            if (data == null) {
                return;
            }
            this.selectedSongUrl = data.getStringExtra("URL");
            if (selectedDeck == 0) {
                this.songTitle1View.setText(data.getStringExtra("SongTitle"));
            } else {
                this.songTitle2View.setText(data.getStringExtra("SongTitle"));
            }
            // Captured before the old player is stopped, so the new song starts only if the deck
            // was already playing.
            boolean wasPlaying = deckPlayers[selectedDeck].isPlaying() && deckPlayers[selectedDeck] != null;
            if (deckPlayers[selectedDeck] != null) {
                try {
                    if (deckPlayers[selectedDeck].isPlaying()) {
                        deckPlayers[selectedDeck].setLooping(false);
                    }
                    // The old player is stopped and released before its slot is overwritten; a
                    // failure here is printed, and the slot is replaced anyway.
                    deckPlayers[selectedDeck].stop();
                    deckPlayers[selectedDeck].release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A setDataSource failure is only printed, so prepare below still runs; it then
            // throws, and its catch falls back to the beat.
            deckPlayers[selectedDeck] = new MediaPlayer();
            try {
                deckPlayers[selectedDeck].setDataSource(this.selectedSongUrl);
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            } catch (SecurityException e3) {
                e3.printStackTrace();
            } catch (IllegalStateException e4) {
                e4.printStackTrace();
            } catch (IOException e5) {
                e5.printStackTrace();
            }
            deckPlayers[selectedDeck].setAudioStreamType(3);
            try {
                deckPlayers[selectedDeck].prepare();
            } catch (IllegalStateException | IOException e6) {
                e6.printStackTrace();
                // the song can't be played: the deck goes back to its beat
                Toast.makeText(this, "Can't play this song", 0).show();
                (selectedDeck == 0 ? this.songTitle1View : this.songTitle2View).setText("");
                deckPlayers[selectedDeck].release();
                deckPlayers[selectedDeck] = MediaPlayer.create(this, this.beatRawIds[selectedDeck]);
            }
            // Whether it holds the new song or the fallback beat, the deck is set to loop and gets
            // the volume from its level bar and the crossfader before it may start.
            deckPlayers[selectedDeck].setLooping(true);
            setDeckVolume(selectedDeck);
            if (wasPlaying) {
                deckPlayers[selectedDeck].start();
            }
            // The position bar's max becomes the new duration in milliseconds and a fresh progress
            // thread starts; the previous thread for this deck stops because the slot now holds a
            // different player.
            int i = selectedDeck;
            if (i == 0) {
                this.cutDish1Bar.setMax(deckPlayers[i].getDuration());
                new Thread(this.progressRunnableA).start();
                return;
            }
            this.cutDish2Bar.setMax(deckPlayers[i].getDuration());
            new Thread(this.progressRunnableB).start();
        }
    }

    /**
     * Sets speed and pitch to the same factor, so the deck plays faster and higher together; below
     * API 23 nothing changes and false is returned. Callers wrap it in try blocks because
     * setPlaybackParams can throw IllegalStateException.
     */
    public final boolean setDeckASpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = deckPlayers[0].getPlaybackParams();
            params.setSpeed(speed);
            params.setPitch(speed);
            deckPlayers[0].setPlaybackParams(params);
            return true;
        }
        return false;
    }

    /**
     * Deck B counterpart of setDeckASpeed, acting on slot 1.
     */
    public final boolean setDeckBSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = deckPlayers[1].getPlaybackParams();
            params.setSpeed(speed);
            params.setPitch(speed);
            deckPlayers[1].setPlaybackParams(params);
            return true;
        }
        return false;
    }

    /**
     * Snaps a disc view to toAngle with a zero-duration RotateAnimation pivoting on the view's
     * centre (type 1 is RELATIVE_TO_SELF, 0.5 is the middle). Fill-after keeps the view at the end
     * angle until the next call. The method then nudges deckPlayers[activeDeck]: a backward move
     * seeks 500 ms back, and a forward move seeks 500 ms ahead only up to API 23.
     */
    public final void rotateRecordDisc(double fromAngle, double toAngle, boolean isB, boolean forward) {
        RotateAnimation rotateAnimation = new RotateAnimation((float) fromAngle, (float) toAngle, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(0L);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        if (isB) {
            this.record2Disc.startAnimation(rotateAnimation);
        } else {
            this.record1Disc.startAnimation(rotateAnimation);
        }
        try {
            // A move with equal angles counts as backward. Trace: over three calls the counter
            // goes from 0 to 1, 2 and 3, and the fourth call seeks and resets it to 0, so there is
            // one seek per four moves.
            if (!forward) {
                if (this.seekStepCounter == 3) {
                    this.seekStepCounter = 0;
                    deckPlayers[this.activeDeck].seekTo(deckPlayers[this.activeDeck].getCurrentPosition() - 500);
                } else {
                    this.seekStepCounter++;
                }
            } else if (Build.VERSION.SDK_INT <= 23) {
                if (this.seekStepCounter == 3) {
                    this.seekStepCounter = 0;
                    deckPlayers[this.activeDeck].seekTo(deckPlayers[this.activeDeck].getCurrentPosition() + 500);
                } else {
                    this.seekStepCounter++;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back press only asks for confirmation. Yes releases every player and then hands the
        // activity to BackPressAds.showBackPressAd; No just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, you want to stop Dj Mixer ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                MainActivity.releaseAllPlayers(MainActivity.this);
                BackPressAds.showBackPressAd(MainActivity.this);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN and 128 is FLAG_KEEP_SCREEN_ON, so
        // the screen stays on while mixing.
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(128);
        setContentView(R.layout.activity_main);
        // Rate-prompt counter: each launch adds one to the stored "RateAlertPosition". When the
        // sum equals config.attempts it resets to 0 and the dialog may show; a sum above attempts
        // also resets it, and a lower sum is stored. Example with attempts 3: stored values 0, 1
        // and 2 give counts 1, 2 and 3, so the third launch shows the dialog.
        AdConfig config = AdManager.config;
        if (config != null) {
            if (config.attempts > 0) {
                boolean showRateDialog;
                int count = getSharedPreferences("my_pref_av", 0).getInt("RateAlertPosition", 0) + 1;
                AdManager.logAd("AdsCallMethod", "showPriorityBaseRateDialog: getShow_rate " + AdManager.config.attempts + " ->> " + count + "  RATE CLICK " + getSharedPreferences("my_pref_av", 0).getInt("RATE_APP", 0));
                int attempts = AdManager.config.attempts;
                if (count == attempts) {
                    AdManager.savePrefInt(this, "RateAlertPosition", 0);
                    showRateDialog = true;
                } else {
                    AdManager.savePrefInt(this, "RateAlertPosition", count > attempts ? 0 : count);
                    showRateDialog = false;
                }
                // The dialog appears only while the "RATE_APP" preference is still 0, and it
                // cannot be dismissed by back or by touching outside it, only by its two buttons.
                if (showRateDialog && getSharedPreferences("my_pref_av", 0).getInt("RATE_APP", 0) == 0) {
                    Dialog dialog = new Dialog(this, R.style.ThemeWithCorners2);
                    // 1 is Window.FEATURE_NO_TITLE, and the transparent window background leaves
                    // only the dialog layout's own drawing visible.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.player_rate_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    TextView txtCancel = (TextView) dialog.findViewById(R.id.btn5StareRate);
                    TextView txtImVote = (TextView) dialog.findViewById(R.id.btnNoThanks);
                    txtCancel.setOnClickListener(new RateAppClickListener(this, dialog));
                    txtImVote.setOnClickListener(new DismissDialogClickListener(dialog));
                    dialog.show();
                } else {
                    AdManager.logAd("AdsCallMethod", "showRateDialog: One Time Rate Done");
                }
            } else {
                AdManager.logAd("AdsCallMethod", "showRateDialog: Show_rate not Match");
            }
        } else {
            AdManager.logAd("AdsCallMethod", "showRateDialog: Show_rate not Match");
        }
        // Every branch of the rating check reaches this call, so the mixer is built whether or not
        // the dialog appears.
        initialize();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // An active recording is stopped first and, above API 29, moved from the external cache
        // directory to the public Music folder before the pools and players are released.
        if (this.recording) {
            this.recordTimer.cancel();
            this.mediaRecorder.stop();
            this.mediaRecorder.release();
            if (Build.VERSION.SDK_INT > 29) {
                moveRecordingFile(this.recordingFile, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getResources().getString(R.string.app_folder)));
            }
        }
        this.scratchPool1.release();
        this.scratchPool2.release();
        this.fxPool.release();
        releaseMediaPlayers();
        super.onDestroy();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags on the position bars seek; the progress threads' own setProgress calls
        // arrive with fromUser false and are ignored.
        switch (seekBar.getId()) {
            case R.id.cut_dish1:
                if (fromUser) {
                    deckPlayers[0].seekTo(progress);
                    return;
                }
                return;
            case R.id.cut_dish2:
                if (fromUser) {
                    deckPlayers[1].seekTo(progress);
                    return;
                }
                return;
            // Crossfader: deck A gets (1 − ab) × levelA/max and deck B gets ab × levelB/max. With
            // max 15, levels 12 and 2 and the bar at 80: A = 0.2 × 0.8 = 0.16 and B = 0.8 × 0.133
            // ≈ 0.107. At 0 only A is heard, and at 100 only B.
            case R.id.sb_AB_volume:
                float fA = (float) this.levelABar.getProgress() / this.maxVolume;
                float bLevel = (float) this.levelBBar.getProgress() / this.maxVolume;
                float abLevel = ((float) progress) / 100.0f;
                int i = 0;
                while (true) {
                    MediaPlayer[] mediaPlayerArr = deckPlayers;
                    if (i >= mediaPlayerArr.length) {
                        return;
                    }
                    // Both branches set the same volume; a playing deck also gets start(), which
                    // leaves it playing.
                    if (!mediaPlayerArr[i].isPlaying()) {
                        if (i == 0) {
                            float left = (1.0f - abLevel) * fA;
                            deckPlayers[i].setVolume(left, left);
                        } else if (i == 1) {
                            float left2 = bLevel * abLevel;
                            deckPlayers[i].setVolume(left2, left2);
                        }
                    } else {
                        if (i == 0) {
                            float left3 = (1.0f - abLevel) * fA;
                            deckPlayers[i].setVolume(left3, left3);
                        } else if (i == 1) {
                            float left4 = bLevel * abLevel;
                            deckPlayers[i].setVolume(left4, left4);
                        }
                        deckPlayers[i].start();
                    }
                    i++;
                }
            // The level bars pass their raw progress, and setLevelVolume divides by maxVolume
            // itself.
            case R.id.sb_levelA_volume:
                setLevelVolume(progress, 0);
                return;
            case R.id.sb_levelB_volume:
                setLevelVolume(progress, 1);
                return;
            // The rate is progress × 2 / 100, so progress 50 gives 1.0 and 100 gives 2.0; it
            // applies only to the stream from the last effect play.
            case R.id.sb_pitch_fx:
                this.fxPool.setRate(this.fxStreamId, progress * 2 / 100.0f);
                return;
            default:
                return;
        }
    }

    /**
     * Same formula as setDeckVolume, but it uses the level passed in for the moved bar instead of
     * reading that bar. Example with max 15, crossfader 50 and level 10 on deck A: (1 − 0.5) × 10
     * / 15 ≈ 0.333. A playing deck is paused, given the new volume and started again.
     */
    public final void setLevelVolume(int level, int deckIndex) {
        float left;
        float abLevel = this.abVolumeBar.getProgress() / 100f;
        if (deckPlayers[deckIndex].isPlaying()) {
            deckPlayers[deckIndex].pause();
            if (deckIndex == 0) {
                left = ((1.0f - abLevel) * level) / this.maxVolume;
                deckPlayers[deckIndex].setVolume(left, left);
            } else if (deckIndex == 1) {
                left = (level * abLevel) / this.maxVolume;
                deckPlayers[deckIndex].setVolume(left, left);
            }
            deckPlayers[deckIndex].start();
            return;
        }
        if (deckIndex == 0) {
            float left2 = ((1.0f - abLevel) * level) / this.maxVolume;
            deckPlayers[deckIndex].setVolume(left2, left2);
        } else if (deckIndex == 1) {
            float left3 = (level * abLevel) / this.maxVolume;
            deckPlayers[deckIndex].setVolume(left3, left3);
        }
    }

    /**
     * Start and end of a drag need no action, because changes are applied as they happen in
     * onProgressChanged.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Starts each deck and loop whose static resume flag is set and clears that flag, so each
     * flagged player is started once.
     */
    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        int i = 0;
        for (int i2 = 0; i2 < deckPlayers.length; i2++) {
            if (deckResumeFlags[i2]) {
                deckPlayers[i2].start();
                deckResumeFlags[i2] = false;
            }
        }
        while (true) {
            MediaPlayer[] mediaPlayerArr = loopPlayers;
            if (i < mediaPlayerArr.length) {
                if (loopResumeFlags[i]) {
                    mediaPlayerArr[i].start();
                    loopResumeFlags[i] = false;
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Volume for one deck from the current crossfader and level bars: deck A uses (1 − ab) ×
     * levelA/max and deck B uses ab × levelB/max. A playing deck is paused around the change and
     * started again.
     */
    public void setDeckVolume(int deckIndex) {
        float left;
        float abLevel = this.abVolumeBar.getProgress() / 100f;
        float aLevel = (float) this.levelABar.getProgress() / this.maxVolume;
        float bLevel = (float) this.levelBBar.getProgress() / this.maxVolume;
        if (deckPlayers[deckIndex].isPlaying()) {
            deckPlayers[deckIndex].pause();
            if (deckIndex == 0) {
                left = (1.0f - abLevel) * aLevel;
                deckPlayers[deckIndex].setVolume(left, left);
            } else if (deckIndex == 1) {
                left = bLevel * abLevel;
                deckPlayers[deckIndex].setVolume(left, left);
            }
            deckPlayers[deckIndex].start();
            return;
        }
        if (deckIndex == 0) {
            float left2 = (1.0f - abLevel) * aLevel;
            deckPlayers[deckIndex].setVolume(left2, left2);
        } else if (deckIndex == 1) {
            float left3 = bLevel * abLevel;
            deckPlayers[deckIndex].setVolume(left3, left3);
        }
    }

    /**
     * Every touch on a registered view is consumed by returning true. Button actions run only on
     * ACTION_DOWN (0), while the two record discs below handle down (0), up (1) and move (2).
     */
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            // A tapped loop flips between playing and paused at its start, and its image switches
            // to ic_on or ic_off to match.
            for (int i = 0; i < 6; i++) {
                if (v.getId() == this.loopImageIds[i]) {
                    if (loopPlayers[i].isPlaying()) {
                        this.loopImages[i].setImageResource(R.drawable.ic_off);
                        if (loopPlayers[i].isPlaying()) {
                            loopPlayers[i].pause();
                            loopPlayers[i].seekTo(0);
                        }
                    } else {
                        this.loopImages[i].setImageResource(R.drawable.ic_on);
                        if (!loopPlayers[i].isPlaying()) {
                            loopPlayers[i].start();
                        }
                    }
                }
            }
            switch (v.getId()) {
                case R.id.btn_eqA:
                    // The deck's audio session id travels under extraPrefix + "audioSessionId",
                    // and the intent is handed to AdManager.showFullscreenAd instead of being
                    // started here.
                    Intent intent = new Intent(this, EqualizerActivity.class);
                    intent.putExtra(extraPrefix + "audioSessionId", deckPlayers[0].getAudioSessionId());
                    intent.putExtra("START_ACTIVITY_RESULT", true);
                    AdManager.showFullscreenAd(this, intent);
                    break;
                case R.id.btn_eqB:
                    Intent intent2 = new Intent(this, EqualizerActivity.class);
                    intent2.putExtra(extraPrefix + "audioSessionId", deckPlayers[1].getAudioSessionId());
                    intent2.putExtra("START_ACTIVITY_RESULT", true);
                    AdManager.showFullscreenAd(this, intent2);
                    break;
                case R.id.btn_fx:
                    // Plays the current effect once at full volume, priority 0, no loop, at rate
                    // progress × 2 / 100 + 0.01; the stream id is kept for later pitch changes.
                    // Example: pitch at 50 gives rate 1.01.
                    this.fxStreamId = this.fxPool.play(this.fxSoundId, 1.0f, 1.0f, 0, 0, this.pitchBar.getProgress() * 2 / 100.0f + 0.01f);
                    break;
                case R.id.iv_fx_left:
                    // Stepping left from 0 wraps to the last name. The old sample is unloaded and
                    // the new one loads asynchronously, so its id replaces fxSoundId before the
                    // sample is ready.
                    int i2 = this.fxIndex;
                    if (i2 > 0) {
                        this.fxIndex = i2 - 1;
                    } else {
                        this.fxIndex = this.fxNames.length - 1;
                    }
                    this.fxButton.setText(this.fxNames[this.fxIndex]);
                    this.fxPool.unload(this.fxSoundId);
                    this.fxSoundId = this.fxPool.load(this, this.fxRawIds[this.fxIndex], 1);
                    this.fxPool.setRate(this.fxStreamId, this.pitchBar.getProgress() * 2 / 100.0f);
                    break;
                case R.id.iv_fx_right:
                    // Stepping right past the last name wraps to 0; otherwise this works like the
                    // left arrow.
                    int i3 = this.fxIndex;
                    if (i3 < this.fxNames.length - 1) {
                        this.fxIndex = i3 + 1;
                    } else {
                        this.fxIndex = 0;
                    }
                    this.fxButton.setText(this.fxNames[this.fxIndex]);
                    this.fxPool.unload(this.fxSoundId);
                    this.fxSoundId = this.fxPool.load(this, this.fxRawIds[this.fxIndex], 1);
                    this.fxPool.setRate(this.fxStreamId, this.pitchBar.getProgress() * 2 / 100.0f);
                    break;
                // selectedDeck is set after the intent is handed over, and onActivityResult reads
                // it when the picked song comes back; the deck is marked loaded straight away.
                case R.id.iv_loadA:
                    Intent intent3 = new Intent(this, SelectSongActivity.class);
                    intent3.putExtra("START_ACTIVITY_RESULT", true);
                    AdManager.showFullscreenAd(this, intent3);
                    selectedDeck = 0;
                    deckALoaded = true;
                    break;
                case R.id.iv_loadB:
                    Intent intent4 = new Intent(this, SelectSongActivity.class);
                    intent4.putExtra("START_ACTIVITY_RESULT", true);
                    AdManager.showFullscreenAd(this, intent4);
                    selectedDeck = 1;
                    deckBLoaded = true;
                    break;
                case R.id.iv_playA:
                    // Before anything has been loaded, play acts like load and opens the song
                    // picker.
                    if (deckALoaded) {
                        toggleDeckPlayback(R.id.iv_playA, 0);
                        break;
                    } else {
                        Intent intent5 = new Intent(this, SelectSongActivity.class);
                        intent5.putExtra("START_ACTIVITY_RESULT", true);
                        AdManager.showFullscreenAd(this, intent5);
                        selectedDeck = 0;
                        deckALoaded = true;
                        break;
                    }
                case R.id.iv_playB:
                    if (deckBLoaded) {
                        toggleDeckPlayback(R.id.iv_playB, 1);
                        break;
                    } else {
                        Intent intent6 = new Intent(this, SelectSongActivity.class);
                        intent6.putExtra("START_ACTIVITY_RESULT", true);
                        AdManager.showFullscreenAd(this, intent6);
                        selectedDeck = 1;
                        deckBLoaded = true;
                        break;
                    }
                // A running recording is first finished the same way the record button finishes
                // it, then the recordings screen opens; with no recording the screen opens
                // directly.
                case R.id.iv_recordList:
                    if (this.recording) {
                        this.recordTimer.cancel();
                        // Returns the clock to -1 seconds and 0 minutes, so the next recording's
                        // first tick shows 00:00 again.
                        this.recordSeconds = -1;
                        this.recordMinutes = 0;
                        this.recordTimeView.setText("00:00");
                        this.mediaRecorder.stop();
                        this.mediaRecorder.release();
                        boolean saved = true;
                        // Above API 29 the file was written to the app's external cache directory
                        // and is copied into the app folder under public Music; if that copy
                        // fails, the toast says Recording Not Saved.
                        if (Build.VERSION.SDK_INT > 29) {
                            saved = moveRecordingFile(this.recordingFile, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getResources().getString(R.string.app_folder)));
                        }
                        this.recording = false;
                        Toast.makeText(this, saved ? "Recording Saved" : "Recording Not Saved", 1).show();
                        this.recordPlayPauseButton.setImageResource(R.drawable.ic_start_record);
                        Intent intent7 = new Intent(this, MyRecordingActivity.class);
                        intent7.putExtra("id", "MainActivity");
                        intent7.putExtra("START_ACTIVITY_RESULT", true);
                        AdManager.showFullscreenAd(this, intent7);
                        break;
                    } else {
                        Intent intent8 = new Intent(this, MyRecordingActivity.class);
                        intent8.putExtra("id", "MainActivity");
                        intent8.putExtra("START_ACTIVITY_RESULT", true);
                        AdManager.showFullscreenAd(this, intent8);
                        break;
                    }
                case R.id.iv_stopA:
                    pauseDeck(R.id.iv_playA, 0);
                    break;
                case R.id.iv_stopB:
                    pauseDeck(R.id.iv_playB, 1);
                    break;
                // Recording needs at least one deck playing; otherwise only a toast appears.
                case R.id.ly_record_play_pause:
                    if ((deckPlayers[0] != null && deckPlayers[0].isPlaying()) || (deckPlayers[1] != null && deckPlayers[1].isPlaying())) {
                        if (!this.recording) {
                            try {
                                // Above API 29 the recording goes to the app's external cache
                                // directory and is moved later; on older versions it is written
                                // straight into the app folder under public Music, which is
                                // created here if missing.
                                if (Build.VERSION.SDK_INT > 29) {
                                    this.recordingFile = new File(getExternalCacheDir().getAbsolutePath());
                                } else {
                                    this.recordingFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getResources().getString(R.string.app_folder));
                                }
                                if (!this.recordingFile.exists()) {
                                    this.recordingFile.mkdir();
                                }
                                // The timestamp's dashes and spaces become underscores, so after
                                // "DJ Mixer" the name holds only digits and underscores, followed
                                // by .mp3.
                                this.recordingFile = new File(this.recordingFile.getPath(), "DJ Mixer" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()).replaceAll("-", "_").replaceAll(" ", "_") + ".mp3");
                                this.mediaRecorder = new MediaRecorder();
                                this.mediaRecorder.reset();
                                // Audio source 1 is MediaRecorder.AudioSource.MIC, so the mix is
                                // captured through the microphone as stereo AAC at 128 kbit/s and
                                // 44.1 kHz.
                                this.mediaRecorder.setAudioSource(1);
                                this.mediaRecorder.setOutputFile(this.recordingFile.getAbsolutePath());
                                this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                                this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                                this.mediaRecorder.setAudioEncodingBitRate(128000);
                                this.mediaRecorder.setAudioChannels(2);
                                this.mediaRecorder.setAudioSamplingRate(44100);
                                this.mediaRecorder.prepare();
                                this.mediaRecorder.start();
                                // A countdown of Long.MAX_VALUE milliseconds serves as an endless
                                // one-second ticker for the on-screen clock.
                                this.recordTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {

                                    @Override // android.os.CountDownTimer
                                    public void onFinish() {
                                    }

                                    @Override // android.os.CountDownTimer
                                    public void onTick(long millisUntilFinished) {
                                        // Trace: the first tick takes -1 to 0 and shows 00:00. At
                                        // 59 seconds the next tick makes 60, which raises the
                                        // minute and resets the seconds, showing 01:00. After
                                        // 59:59 the minutes also wrap and the clock shows 00:00.
                                        MainActivity.this.recordSeconds++;
                                        TextView textView = MainActivity.this.recordTimeView;
                                        if (MainActivity.this.recordSeconds == 60) {
                                            MainActivity.this.recordMinutes++;
                                            MainActivity.this.recordSeconds = 0;
                                        }
                                        if (MainActivity.this.recordMinutes == 60) {
                                            MainActivity.this.recordMinutes = 0;
                                        }
                                        textView.setText(String.format("%02d:%02d", Integer.valueOf(MainActivity.this.recordMinutes), Integer.valueOf(MainActivity.this.recordSeconds)));
                                    }
                                };
                                this.recordTimer.start();
                                this.recording = true;
                                Toast.makeText(this, "Starting Recording", 1).show();
                                this.recordPlayPauseButton.setImageResource(R.drawable.ic_stop_record);
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (this.mediaRecorder != null) {
                                    this.mediaRecorder.release();
                                }
                                Toast.makeText(this, "Recording Failed", 0).show();
                                break;
                            }
                        } else {
                            // Stops a running recording: the timer is cancelled, the clock resets
                            // to 00:00, the recorder is stopped and released, and above API 29 the
                            // file is moved just as the recordings button does.
                            this.recordTimer.cancel();
                            this.recordSeconds = -1;
                            this.recordMinutes = 0;
                            this.recordTimeView.setText("00:00");
                            this.mediaRecorder.stop();
                            this.mediaRecorder.release();
                            boolean saved = true;
                            if (Build.VERSION.SDK_INT > 29) {
                                saved = moveRecordingFile(this.recordingFile, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getResources().getString(R.string.app_folder)));
                            }
                            this.recording = false;
                            Toast.makeText(this, saved ? "Recording Saved" : "Recording Not Saved", 1).show();
                            this.recordPlayPauseButton.setImageResource(R.drawable.ic_start_record);
                            break;
                        }
                    } else {
                        Toast.makeText(this, "Start Playing a Song", 0).show();
                        break;
                    }
            }
        }
        // Scratch on deck A. The angle is atan2(dx, −dy) about the disc centre, in degrees
        // clockwise from the top: a touch right of centre gives 90, above gives 0, left gives −90
        // and below gives 180.
        if (v.getId() == R.id.iv_record1) {
            float mX2 = this.record1Disc.getWidth() / 2;
            float mY2 = this.record1Disc.getHeight() / 2;
            float touchX2 = event.getX();
            float touchY2 = event.getY();
            switch (event.getAction()) {
                case 0:
                    try {
                        // A press raises deck A to speed and pitch factor 5.75, pauses it and
                        // clears the spin animation, so the disc can follow the finger.
                        setDeckASpeed(5.75f);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (deckPlayers[0].isPlaying()) {
                        deckPlayers[0].pause();
                    }
                    this.record1Disc.clearAnimation();
                    this.currentAngle = Math.toDegrees(Math.atan2((double) (touchX2 - mX2), (double) (mY2 - touchY2)));
                    break;
                case 1:
                    // Release zeroes both angles, restarts the spin, shows the pause icon, returns
                    // to normal speed and moves the position bar to where the scratch left the
                    // deck.
                    this.currentAngle = 0.0d;
                    this.previousAngle = 0.0d;
                    this.record1Disc.startAnimation(this.rotateAnimationA);
                    this.playAButton.setImageResource(R.drawable.ic_pause_song);
                    deckALoaded = true;
                    deckPlayers[0].start();
                    try {
                        setDeckASpeed(1.0f);
                    } catch (IllegalStateException e3) {
                        e3.printStackTrace();
                    }
                    this.cutDish1Bar.setProgress(deckPlayers[0].getCurrentPosition());
                    break;
                case 2:
                    // Each move plays the deck at the raised speed and turns the disc from the
                    // last angle to the new one, with a rising angle counting as forward. Where
                    // atan2 jumps between 180 and −180 at the bottom of the disc, the direction
                    // still comes from the raw difference.
                    this.previousAngle = this.currentAngle;
                    this.currentAngle = Math.toDegrees(Math.atan2((double) (touchX2 - mX2), (double) (mY2 - touchY2)));
                    this.activeDeck = 0;
                    deckPlayers[0].start();
                    if (this.previousAngle < this.currentAngle) {
                        rotateRecordDisc(this.previousAngle, this.currentAngle, false, true);
                    } else {
                        rotateRecordDisc(this.previousAngle, this.currentAngle, false, false);
                    }
                    Log.d("MainActivity", "onTouch: mPrevAngle" + this.previousAngle);
                    Log.d("MainActivity", "onTouch: mCurrAngle" + this.currentAngle);
                    break;
            }
        }
        // Any view other than disc B returns here; disc B's handling below mirrors disc A, using
        // deck 1, rotateAnimationB and the B play button.
        if (v.getId() != R.id.iv_record2) {
            return true;
        }
        float mX3 = this.record2Disc.getWidth() / 2;
        float mY3 = this.record2Disc.getHeight() / 2;
        float touchX3 = event.getX();
        float touchY3 = event.getY();
        switch (event.getAction()) {
            case 0:
                try {
                    setDeckBSpeed(5.75f);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                if (deckPlayers[1].isPlaying()) {
                    deckPlayers[1].pause();
                }
                this.record2Disc.clearAnimation();
                this.currentAngle = Math.toDegrees(Math.atan2((double) (touchX3 - mX3), (double) (mY3 - touchY3)));
                break;
            case 1:
                this.currentAngle = 0.0d;
                this.previousAngle = 0.0d;
                this.record2Disc.startAnimation(this.rotateAnimationB);
                this.playBButton.setImageResource(R.drawable.ic_pause_song);
                deckBLoaded = true;
                deckPlayers[1].start();
                try {
                    setDeckBSpeed(1.0f);
                } catch (IllegalStateException e5) {
                    e5.printStackTrace();
                }
                this.cutDish2Bar.setProgress(deckPlayers[1].getCurrentPosition());
                break;
            case 2:
                this.previousAngle = this.currentAngle;
                this.currentAngle = Math.toDegrees(Math.atan2((double) (touchX3 - mX3), (double) (mY3 - touchY3)));
                this.activeDeck = 1;
                deckPlayers[1].start();
                if (this.previousAngle < this.currentAngle) {
                    rotateRecordDisc(this.previousAngle, this.currentAngle, true, true);
                    break;
                } else {
                    rotateRecordDisc(this.previousAngle, this.currentAngle, true, false);
                    break;
                }
        }
        return true;
    }

    /**
     * Play/pause toggle: a playing deck pauses at its current position, shows the play icon and
     * has its spin cancelled; otherwise the deck starts, shows the pause icon and spins. The toast
     * appears when the slot holds no player.
     */
    public final void toggleDeckPlayback(int playButtonId, int deckIndex) {
        ImageView playButton = (ImageView) findViewById(playButtonId);
        if (deckPlayers[deckIndex].isPlaying() && deckPlayers[deckIndex] != null) {
            deckPlayers[deckIndex].pause();
            playButton.setImageResource(R.drawable.ic_play_song);
            if (deckIndex == 0) {
                this.rotateAnimationA.cancel();
            } else if (deckIndex == 1) {
                this.rotateAnimationB.cancel();
            }
        } else if (deckPlayers[deckIndex] != null) {
            deckPlayers[deckIndex].start();
            playButton.setImageResource(R.drawable.ic_pause_song);
            if (deckIndex == 0) {
                this.record1Disc.startAnimation(this.rotateAnimationA);
            } else if (deckIndex == 1) {
                this.record2Disc.startAnimation(this.rotateAnimationB);
            }
        } else {
            Toast.makeText(this, "Something went wrong", 0).show();
        }
    }

    // Copies the recording into a new timestamped file in outputDir, then deletes the source; false if nothing was moved
    public static boolean moveRecordingFile(File inputFile, File outputDir) {
        // Returns false without creating anything when the source does not exist or cannot be
        // opened.
        FileInputStream inStream;
        try {
            if (!inputFile.exists()) {
                return false;
            }
            inStream = new FileInputStream(inputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        File outputFile = null;
        FileOutputStream outStream = null;
        try {
            // The destination folder is created with any missing parents, and the copy gets a
            // fresh timestamped name instead of the source's name.
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            outputFile = new File(outputDir.getPath(), "DJ Mixer" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()).replaceAll("-", "_").replaceAll(" ", "_") + ".mp3");
            outStream = new FileOutputStream(outputFile);
            // Copies in 1024-byte chunks until read returns -1 at end of file; only then are both
            // streams closed, the source deleted and true returned.
            byte[] buffer = new byte[1024];
            while (true) {
                int length = inStream.read(buffer);
                if (length <= 0) {
                    inStream.close();
                    outStream.close();
                    outStream.close();
                    inStream.close();
                    if (inputFile.exists()) {
                        inputFile.delete();
                    }
                    return true;
                }
                outStream.write(buffer, 0, length);
            }
        } catch (Throwable th) {
            Log.e("MainActivity", "moveFile: ");
            try {
                inStream.close();
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputFile != null) {
                outputFile.delete();
            }
            return false;
        }
    }

    /**
     * Load results from all three pools arrive here and are not acted on, so a sample that fails
     * to load is not reported.
     */
    @Override // android.media.SoundPool.OnLoadCompleteListener
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }
}
