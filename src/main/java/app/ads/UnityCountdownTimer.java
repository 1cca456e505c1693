/*
 * Fallback timer that showBackPressAd starts for 30 seconds while it waits for Unity to become
 * ready; its ticks are only logged. On expiry it closes the loading dialog and, if the ad was
 * requested and loading but not shown, finishes the activity.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public final class UnityCountdownTimer extends CountDownTimer {
    public final Activity activity;

    public UnityCountdownTimer(long millisInFuture, long countDownInterval, final Activity activity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        if (!BackPressAds.isUnityAdShown && BackPressAds.isUnityAdRequested && BackPressAds.isUnityAdLoading) {
            // actionDone is set before finishing so that unityAdsShowListener does not finish the
            // activity a second time if the ad completes later.
            BackPressAds.actionDone = true;
            BackPressAds.finishActivity(activity);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdManager.logAd("BackAdsCallMethod", "loadUnityAd onTick: " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
    }

}
