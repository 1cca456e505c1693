/*
 * Counts down while a Unity ad loads and logs the seconds left on each tick. When it finishes, it
 * closes the loading dialog. If a non-rewarded Unity request is still pending, it also marks the
 * flow done and moves to the pending screen.
 */
package app.ads;

import android.os.CountDownTimer;

public final class AdLoadTimer extends CountDownTimer {
    public AdLoadTimer(long millis, long countdownInterval) {
        super(millis, countdownInterval);
    }

    public void onTick(long millis) {
        // Integer division, so 2500 ms left is logged as 2.
        AdManager.logAd("AdsCallMethod", "loadUnityAd onTick: " + (millis / 1000));
    }


    public void onFinish() {

        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        if (!AdManager.isRewardedVideo && AdManager.isUnityRequested && AdManager.isUnityPending) {
            // Setting adCompleted stops a late ready event in UnityAdsReadyListener from showing
            // the ad after navigation.
            AdManager.adCompleted = true;
            AdManager.showNextScreen(AdManager.currentActivity, AdManager.pendingIntent);

        }

    }
}
