/*
 * Full-screen callback for a preloaded Google interstitial. When the ad is dismissed, it drops the
 * used ad, navigates with AdManager's shared currentActivity and pendingIntent, and then requests
 * the next ad on the holder's activity. Failure and show events are only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class GoogleInterstitialCallback extends FullScreenContentCallback {
    public final AdManager.GoogleInterstitialHolder callback;

    public GoogleInterstitialCallback(AdManager.GoogleInterstitialHolder safeContext) {
        this.callback = safeContext;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AdsCallMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        // Cleared before preloadNextAd runs, so the dismissed ad is no longer held as the ready
        // one while a new one loads.
        AdManager.preloadedGoogleAd = null;
        // Reads the shared static activity and intent, so it follows whichever screen was set last
        // rather than the holder's.
        AdManager.showNextScreen(AdManager.currentActivity, AdManager.pendingIntent);
        AdManager.preloadNextAd(callback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.logAd("AdsCallMethod", "onAdFailedToShowFullScreenContent: Google InterstitialAd");

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AdsCallMethod", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}
