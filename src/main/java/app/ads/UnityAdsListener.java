/*
 * Unity Ads listener for the main flow. It keeps AdManager.isUnityFailAd in step with the "video"
 * placement: a ready event on "video" clears the flag and shows a toast, and any error sets it.
 * The other callbacks only log, and finish does nothing.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAdsListener implements IUnityAdsExtendedListener {
    public final Activity activity;

    public UnityAdsListener(Activity ad) {
        activity = ad;
    }


    public void onUnityAdsReady(String placementId) {


        AdManager.logAd("AdsCallMethod", "onUnityAdsReady: " + placementId);

        // Readiness of any other placement leaves the flag untouched.
        if (placementId.equals("video")) {
            AdManager.isUnityFailAd = false;
            AdManager.showToast(activity, "loadPreloadUnityAd");

        }

    }

    public void onUnityAdsStart(String placementId) {


        Log.e("AdsCallMethod", "onUnityAdsStart: ");

    }


    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {


    }


    public void onUnityAdsClick(String placementId) {


        Log.e("AdsCallMethod", "onUnityAdsClick: ");

    }


    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {


        AdManager.logAd("AdsCallMethod", "onUnityAdsError: " + message);


        // Printed before the assignment below, so it shows the previous value, not the one this
        // error sets.
        Log.e("AdsCallMethod", "isUnityFailAd: " + AdManager.isUnityFailAd);


        // Set for every error, since the callback receives no placement id.
        AdManager.isUnityFailAd = true;

    }


    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {


        Log.e("AdsCallMethod", "onUnityAdsPlacementStateChanged: " + placementId);

    }
}
