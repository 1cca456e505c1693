/*
 * Full-screen callback for a Google interstitial that carries its activity and intent in a
 * RewardedHolder. When the ad is dismissed, it closes the loading dialog and continues to the next
 * screen. Failure and show events are only logged, so a failed show does not navigate from here.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdManager.RewardedHolder callback;

    public FullScreenAdCallback(AdManager.RewardedHolder safeContext) {
        this.callback = safeContext;
    }


    @Override
    public void onAdDismissedFullScreenContent() {

        Log.d("AdsCallMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        // Uses the holder's own activity and intent, not AdManager's shared currentActivity and
        // pendingIntent.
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
