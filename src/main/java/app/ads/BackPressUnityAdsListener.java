/*
 * Unity Ads listener for the back-press flow. It tracks whether the "video" placement loaded
 * through BackPressAds.isUnityFailAd, which is separate from the AdManager flag that
 * UnityAdsListener uses. A ready event on "video" clears the flag and shows a toast, and any error
 * sets it. The other callbacks only log, and finish does nothing.
 */
package app.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import app.util.StringUtils;

public final class BackPressUnityAdsListener implements IUnityAdsExtendedListener {
    public final Activity activity;

    public BackPressUnityAdsListener(Activity activity) {
        this.activity = activity;
    }

    public void onUnityAdsReady(String placementId) {

        AdManager.logAd("BackAdsCallMethod", "onUnityAdsReady: " + placementId);

        // When another placement becomes ready, the flag is left as it was, so an earlier error
        // stays recorded until "video" loads.
        if (placementId.equals("video")) {
            BackPressAds.isUnityFailAd = false;
            AdManager.showToast(activity, "loadPreloadUnityAdOnBackPress");
        }

    }

    public void onUnityAdsStart(String placementId) {


        AdManager.logAd("BackAdsCallMethod", "onUnityAdsStart: ");

    }


    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }


    public void onUnityAdsClick(String placementId) {

        AdManager.logAd("BackAdsCallMethod", "onUnityAdsClick: ");

    }


    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {


        StringUtils.logConcat("onUnityAdsError: ", message, "BackAdsCallMethod");


        // Set for any error, because this callback receives no placement id to check.
        BackPressAds.isUnityFailAd = true;


        // Logged after the assignment above, so it always prints true.
        AdManager.logAd("BackAdsCallMethod", StringUtils.newBuilder("isUnityFailAd: ").append(BackPressAds.isUnityFailAd).toString());

    }


    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {


        StringUtils.logConcat("onUnityAdsPlacementStateChanged: ", placementId, "BackAdsCallMethod");
    }
}
