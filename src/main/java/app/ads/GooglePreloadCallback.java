/*
 * Full-screen callback that loadPreloadGoogle attaches to the preloaded Google interstitial. On
 * dismissal it clears BackPressAds.preloadInterstitialAdGoogle so the used ad is not shown again,
 * starts loading the next ad in the sequence, and finishes BackPressAds.currentActivity, the
 * activity from the most recent back press. Failures to show are only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class GooglePreloadCallback extends FullScreenContentCallback {
    public GooglePreloadCallback(InterstitialAdLoadCallback loadCallback) {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        AdManager.logAd("BackAdsCallMethod", "onAdFailedToShowFullScreenContent: Google loadPreloadGoogleOnBackPress");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("BackAdsCallMethod", "onAdShowedFullScreenContent: Google loadPreloadGoogleOnBackPress");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("BackAdsCallMethod", "onAdDismissedFullScreenContent: Google loadPreloadGoogleOnBackPress");

        BackPressAds.preloadInterstitialAdGoogle = null;

        BackPressAds.loadPreloadSequenceOnBackPress(BackPressAds.currentActivity);
        BackPressAds.finishActivity(BackPressAds.currentActivity);
    }
}
