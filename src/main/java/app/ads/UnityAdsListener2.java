/*
 * Receives Unity events after showBackPressAd starts an on-demand Unity initialization. When the
 * "video" placement reports ready while BackPressAds.isWaitingForUnityReady is set, it clears that
 * flag, closes the loading dialog, cancels the 30-second UnityCountdownTimer and shows the ad with
 * BackPressAds.unityAdsShowListener, which finishes the activity. Errors set isUnityFailAd and
 * stop the dialog and timer.
 */
package app.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAdsListener2 implements IUnityAdsExtendedListener {
    public final Activity activity;

    public UnityAdsListener2(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsReady(String s) {
        AdManager.logAd("BackAdsCallMethod", "onUnityAdsReady: " + s);
        // Clearing isWaitingForUnityReady before showing means a repeated ready event, or one from
        // another registered listener, does not show the ad again.
        if (BackPressAds.isWaitingForUnityReady && s.equals("video")) {
            BackPressAds.isUnityFailAd = false;
            BackPressAds.isWaitingForUnityReady = false;
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            UnityAds.show(activity, "video", BackPressAds.unityAdsShowListener);
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        AdManager.logAd("BackAdsCallMethod", "onUnityAdsStart: ");
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        AdManager.logAd("BackAdsCallMethod", "onUnityAdsError: " + s);
        BackPressAds.isUnityFailAd = true;
        AdManager.dismissLoadingDialog();
        // Cancelling the timer here also stops UnityCountdownTimer from finishing the activity
        // later.
        AdManager.cancelTimer();
        AdManager.logAd("BackAdsCallMethod", "isUnityFailAd: " + BackPressAds.isUnityFailAd);
    }

    @Override
    public void onUnityAdsClick(String s) {
        AdManager.logAd("BackAdsCallMethod", "onUnityAdsClick: ");
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {
        AdManager.logAd("BackAdsCallMethod", "onUnityAdsPlacementStateChanged: " + s);
    }
}
