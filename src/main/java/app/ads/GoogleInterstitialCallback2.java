/*
 * Full-screen callback that loadGoogleInterstitial attaches to an on-demand Google interstitial.
 * When the ad is dismissed it closes the loading dialog, which stays open while the ad is on
 * screen, and finishes the activity passed to the constructor. Failures to show and show starts
 * are only logged.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class GoogleInterstitialCallback2 extends FullScreenContentCallback {
    public final Activity activity;

    public GoogleInterstitialCallback2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        AdManager.logAd("BackAdsCallMethod", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("BackAdsCallMethod", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("BackAdsCallMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        BackPressAds.finishActivity(activity);
    }
}
