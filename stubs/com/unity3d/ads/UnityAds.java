// Stand-in for the Unity Ads SDK (not available here): initialize makes the placements ready; show completes at once.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityAds {
    public enum FinishState { SKIPPED, COMPLETED }

    public enum PlacementState { READY, NOT_AVAILABLE }

    public enum UnityAdsError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static final String[] PLACEMENTS = {"video", "rewardedVideo"};
    private static final List<IUnityAdsExtendedListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean initialized;
    private static int generation; // bumped by reset() so notices already posted are dropped

    private UnityAds() {
    }

    /** Non-empty gameId: ready at once, then posts onUnityAdsReady per placement; else posts INITIALIZE_FAILED. */
    public static void initialize(Context context, final String gameId, boolean testMode) {
        final boolean ok = gameId != null && !gameId.trim().isEmpty();
        if (ok) {
            // This is set at once, so isReady is true right after this call, unlike the real SDK,
            // which reports a placement ready only once ad content has loaded.
            initialized = true;
        }
        final int gen = generation;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (gen != generation) {
                    return;
                }
                for (IUnityAdsExtendedListener l : listeners) {
                    if (!ok) {
                        l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Invalid game id '" + gameId + "'");
                        continue;
                    }
                    for (String p : PLACEMENTS) {
                        l.onUnityAdsReady(p);
                    }
                }
            }
        });
    }

    public static void addListener(IUnityAdsExtendedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static boolean isReady(String placementId) {
        if (!initialized) {
            return false;
        }
        for (String p : PLACEMENTS) {
            if (p.equals(placementId)) {
                return true;
            }
        }
        return false;
    }

    /** Start then COMPLETED at once if ready, else NOT_READY failure. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener == null) {
            return;
        }
        // No ad is shown here: start and COMPLETED fire at once, unlike the real SDK, which opens
        // a full-screen ad and reports completion later.
        if (isReady(placementId)) {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                    "Placement '" + placementId + "' is not ready");
        }
    }

    /** For tests: not initialized, no listeners, pending notices dropped. */
    public static void reset() {
        initialized = false;
        listeners.clear();
        generation++;
    }
}
