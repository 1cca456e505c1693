/*
 * Works as a driver rather than a plain check. screens is a stack of live activities with the
 * current one on top. open pushes a screen, and tap acts on the top screen or its showing dialog.
 * follow then pushes what was started and pops what finished, handing back results. After each
 * step, print writes the visible named views, so the run can be followed in the output.
 */
package com.appsoft.djmixersongsplayer.djsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start: finds the launcher activity through the package manager, starts it and prints the screen.
 * -Dtaps=id1,id2 taps those views in turn (a dialog's first), following the screens they open;
 * -Dgrant=true grants the app's permissions first; the device's media, equalizer and playback are the host's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Eq.class, DeviceShadows.Player.class})
public class StartAppTest {

    // The top is the screen taps go to; follow never removes the last remaining screen.
    final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void startsTheLauncherActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(DataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        if (Boolean.getBoolean("grant")) {
            shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        }
        // Null when the manifest has no launcher entry, which the next assertion reports.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        open(launch);
        assertEquals("com.example.djmusicmixerapp.player_activity.SelectCategoryActivity",
                screens.peek().getClass().getName());
        print();
        // Splitting an unset property yields a single empty id, which the isEmpty check skips.
        for (String id : System.getProperty("taps", "").split(",")) {
            if (!id.isEmpty()) {
                System.out.println("== tap " + id);
                tap(id);
                print();
            }
        }
    }

    void open(Intent intent) {
        try {
            // A component class missing from the classpath fails the test through AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    void tap(String name) {
        Activity activity = screens.peek();
        // Names starting with "android:" resolve in the framework package; all others resolve in
        // the app's package.
        int id = activity.getResources().getIdentifier(name, "id",
                name.startsWith("android:") ? "android" : activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first; if it lacks the id, the screen behind it is
        // searched.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        assertNotNull("no view " + name + " on this screen", view);
        // Views without a click listener get a down and up touch at (1,1), the way
        // MainActivityTest drives the mixer's controls.
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        follow();
    }

    /** Opens what the screen started, and closes the screens that finished, handing results back. */
    void follow() {
        // Idling first lets due posted work start its activity before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity top = screens.peek();
        Intent next = shadowOf(top).getNextStartedActivity();
        // Intents without a component, such as store links, are not opened.
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        // A copy is iterated because screens changes inside the loop; the size check keeps the
        // last screen even when it is finishing.
        for (Activity screen : screens.toArray(new Activity[0])) {
            if (screen.isFinishing() && screens.size() > 1) {
                screens.remove(screen);
                // Only screens opened with this extra hand their result code and data to the
                // screen now on top.
                if (screen.getIntent().getBooleanExtra("START_ACTIVITY_RESULT", false)) {
                    shadowOf(screens.peek()).receiveResult(screen.getIntent(),
                            shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                }
            }
        }
        // Runs what receiving a result posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void print() {
        Activity activity = screens.peek();
        System.out.println("Showing: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printViews(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printViews(dialog.getWindow().getDecorView());
        }
    }

    void printViews(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The top byte of an id names its resource package. Ids with a zero top byte were
        // generated at run time and have no entry name.
        if (view.getId() > 0 && (view.getId() >>> 24) != 0) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            try {
                System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " "
                        + view.getClass().getSimpleName() + text);
            } catch (RuntimeException noName) {
                // a view with a generated id
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
