// Stand-in for the Google Mobile Ads SDK (not available here): an interstitial that "shows" at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /** Test switch: when true, every load fails. */
    public static boolean failLoads;

    public final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts onAdLoaded with a new ad, or onAdFailedToLoad for an empty id or when failLoads is set. */
    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        final boolean fail = failLoads || adUnitId == null || adUnitId.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fail) {
                    loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill for ad unit '" + adUnitId + "'"));
                } else {
                    loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows and dismisses at once. */
    public void show(Activity activity) {
        FullScreenContentCallback c = callback;
        if (c != null) {
            c.onAdShowedFullScreenContent();
            c.onAdDismissedFullScreenContent();
        }
    }
}
