/*
 * Counts down and, when it runs out, shows the Unity "video" placement with the shared
 * interstitial listener. Before showing, it closes the loading dialog and calls cancelTimer.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.unity3d.ads.UnityAds;

public final class UnityInterstitialTimer extends CountDownTimer {
    public final Activity activity;

    public UnityInterstitialTimer(long millis, long countdownInterval, Activity activity) {
        super(millis, countdownInterval);
        this.activity = activity;
    }

    public void onTick(long millis) {
        // Integer division, so 2500 ms left is logged as 2.
        Log.e("AdsCallMethod", "Unity InterstitialAd onTick: " + (millis / 1000));
    }

    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        UnityAds.show(activity, "video", AdManager.unityInterstitialListener);
    }
}
