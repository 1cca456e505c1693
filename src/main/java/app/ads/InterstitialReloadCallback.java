/*
 * Full-screen callback for a Google interstitial carried by an InterstitialHolder. When the ad is
 * dismissed, it closes the loading dialog, starts loading the next ad and continues to the
 * holder's intent. Failure and show events are only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialReloadCallback extends FullScreenContentCallback {
    public final AdManager.InterstitialHolder callback;

    public InterstitialReloadCallback(AdManager.InterstitialHolder safeContext) {
        this.callback = safeContext;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        Log.d("AdsCallMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        // Here the preload starts before showNextScreen, and preloadedGoogleAd is not reset, which
        // differs from GoogleInterstitialCallback.
        AdManager.preloadNextAd(callback.activity);
        AdManager.showNextScreen(callback.activity, callback.intent);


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
