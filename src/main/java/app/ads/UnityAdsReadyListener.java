/*
 * Unity Ads listener that shows a Unity ad once it is ready. When a Unity interstitial fails, it
 * falls back to another network or goes straight to the next screen. It is driven by shared
 * AdManager state: isRewardedVideo picks interstitial or rewarded, isUnityRequested and
 * isUnityPending mark an open request, and adCompleted records that the flow has already moved on.
 * Ready events call cancelTimer and close the dialog before showing, and errors choose a fallback
 * from config.network.
 */
package app.ads;

import android.util.Log;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.misc.Utilities;

import app.util.StringUtils;

public final class UnityAdsReadyListener implements IUnityAdsExtendedListener {
    public UnityAdsReadyListener() {
    }

    public void onUnityAdsReady(String placementId) {
        AdManager.logAd("AdsCallMethod", "onUnityAdsReady: " + placementId);

        // The placement checks and UnityAds.show run through the SDK's UI-thread helper.
        // placementId is captured from the enclosing call.
        Utilities.runOnUiThread(new Runnable() {
            public void run() {
                // Interstitial branch: needs a non-rewarded flow with isUnityRequested and
                // isUnityPending both true. Example: rewarded false, requested true, pending true,
                // completed false; the timer is cancelled, pending is cleared and the ad is shown
                // with unityInterstitialListener.
                if (placementId.equals(AdManager.currentActivity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
                    if (!AdManager.isRewardedVideo && AdManager.isUnityRequested && AdManager.isUnityPending) {
                        AdManager.cancelTimer();
                        AdManager.dismissLoadingDialog();
                        // Clearing pending means a second ready event for the same placement skips
                        // this block, so the ad is shown at most once per request.
                        AdManager.isUnityPending = false;
                        // If the timer or an error has already advanced the flow, pending is still
                        // cleared but the ready ad is not shown.
                        if (!AdManager.adCompleted) {
                            UnityAds.show(AdManager.currentActivity, placementId, AdManager.unityInterstitialListener);
                        }
                    }
                }

                if (placementId.equals(AdManager.currentActivity.getResources().getString(R.string.unity_ad_placement_rewarded_video))) {
                    // The rewarded branch needs isUnityRequested to be false, the reverse of the
                    // interstitial branch, so at most one branch can match a given state.
                    if (AdManager.isRewardedVideo && !AdManager.isUnityRequested && AdManager.isUnityPending) {
                        AdManager.cancelTimer();
                        AdManager.dismissLoadingDialog();
                        AdManager.isUnityPending = false;
                        if (!AdManager.adCompleted) {
                            UnityAds.show(AdManager.currentActivity, placementId, AdManager.unityRewardListener);
                        }
                    }
                }
            }
        });

    }

    public void onUnityAdsStart(String placementId) {

        Log.e("AdsCallMethod", "onUnityAdsStart: ");

    }


    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }


    public void onUnityAdsClick(String placementId) {

        AdManager.logAd("AdsCallMethod", "onUnityAdsClick: ");

    }


    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // Whatever the state, the dialog is closed. The fallback runs only for a non-rewarded
        // request that is still requested and not yet completed.
        AdManager.logAd("AdsCallMethod", "onUnityAdsError: " + message);
        AdManager.dismissLoadingDialog();
        if (AdManager.isUnityRequested) {
            if (!AdManager.adCompleted) {
                if (!AdManager.isRewardedVideo) {
                    AdManager.isUnityRequested = false;
                    // Clearing isUnityRequested and setting adCompleted keep a later ready event
                    // or AdLoadTimer from showing or navigating again.
                    AdManager.adCompleted = true;

                    // Fall back to the network named in the config, else go straight on
                    if (AdManager.isNetworkAvailable(AdManager.currentActivity)) {
                        // Each check tests connectivity again and trims config.network. "g" and
                        // "gs" go to loadGoogleInterstitial, and "f" and "fs" go to
                        // showFacebookFullscreen, each with the id for that code, and return stops
                        // further checks. Example: " fs " trims to "fs", fails the first three
                        // tests and matches the fourth.
                        if (AdManager.config != null && AdManager.config.network != null && (AdManager.config.network.trim().equals("g"))) {
                            AdManager.loadGoogleInterstitial(AdManager.currentActivity, AdManager.pendingIntent, AdManager.getGoogleInterstitialId(AdManager.currentActivity, "g"));
                            return;
                        }
                    }
                    if (AdManager.isNetworkAvailable(AdManager.currentActivity)) {
                        if (AdManager.config != null && AdManager.config.network != null && (AdManager.config.network.trim().equals("f"))) {
                            AdManager.showFacebookFullscreen(AdManager.currentActivity, AdManager.pendingIntent, AdManager.getFacebookInterstitialId(AdManager.currentActivity, "f"));
                            return;
                        }
                    }

                    if (AdManager.isNetworkAvailable(AdManager.currentActivity)) {
                        if (AdManager.config != null && AdManager.config.network != null && (AdManager.config.network.trim().equals("gs"))) {
                            AdManager.loadGoogleInterstitial(AdManager.currentActivity, AdManager.pendingIntent, AdManager.getGoogleInterstitialId(AdManager.currentActivity, "gs"));
                            return;
                        }
                    }
                    if (AdManager.isNetworkAvailable(AdManager.currentActivity)) {
                        if (AdManager.config != null && AdManager.config.network != null && (AdManager.config.network.trim().equals("fs"))) {
                            AdManager.showFacebookFullscreen(AdManager.currentActivity, AdManager.pendingIntent, AdManager.getFacebookInterstitialId(AdManager.currentActivity, "fs"));
                            return;
                        }
                    }

                    // Reached when offline, when config or network is null, or when the code
                    // matches none of the four, so the user still moves on.
                    AdManager.showNextScreen(AdManager.currentActivity, AdManager.pendingIntent);
                }
            }
        }
    }

    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {


        StringUtils.logConcat("onUnityAdsPlacementStateChanged: ", placementId, "AdsCallMethod");

    }

}
