/*
 * Decides on each back press whether to show a fullscreen ad before the activity closes, and which
 * network serves it. showBackPressAd counts presses in the "my_pref_av" shared preferences against
 * config.height. When the count is reached, it either shows an ad that
 * loadPreloadSequenceOnBackPress loaded earlier (when rewardedPlacement is "1") or loads one on
 * demand, taking the next code from the comma-separated config.url sequence. Each outcome ends in
 * finishActivity, called directly, from an ad's dismiss or error callback, or when the countdown
 * stored in AdManager.timer expires. The timers and listeners share the static flags, above all
 * actionDone, so that a late timer or callback does not repeat a show or finish.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.TimeUnit;

public class BackPressAds {
    /**
     * Set while showBackPressAd waits for an on-demand Unity initialization; UnityAdsListener2
     * shows the ad only while this is true and clears it, so a later ready event does not show a
     * second ad.
     */
    public static boolean isWaitingForUnityReady;
    /**
     * This and the next two flags are tested together by UnityCountdownTimer.onFinish, which
     * finishes the activity only when an ad was requested and is loading but not yet shown.
     */
    public static boolean isUnityAdShown;
    public static boolean isUnityAdLoading;
    public static boolean isUnityAdRequested;
    /**
     * Set by unityAdsShowCompleteListener once it has handled a completion, and reset to false
     * just before each preloaded Unity show, so each show is handled once.
     */
    public static boolean dismiss = false;
    /**
     * True once some path has finished the activity or given up on the ad; each new ad attempt
     * resets it to false, and timers and load callbacks check it before showing or finishing.
     */
    public static boolean actionDone = false;
    /**
     * Activity from the most recent showBackPressAd call; the shared Unity listeners and the
     * preload dismiss callbacks finish this activity, not the one that started the load.
     */
    public static Activity currentActivity;
    /**
     * Set only when loadPreloadGoogle succeeds, and cleared by GooglePreloadCallback after the ad
     * is dismissed, so a null value means no ad is ready to show.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd preloadInterstitialAdGoogle;
    /**
     * Assigned as soon as loadPreloadFacebook starts a request, before the ad has loaded, which is
     * why the show path also checks isAdLoaded.
     */
    public static InterstitialAd preloadInterstitialAdFacebook;
    /**
     * Set by UnityAdsListener2 on an error and cleared when the placement becomes ready.
     */
    public static boolean isUnityFailAd;


    /**
     * Listener for Unity ads shown on demand, both after the 3-second delay and from
     * UnityAdsListener2; a show failure is passed on as a SKIPPED completion so the activity still
     * closes.
     */
    public static IUnityAdsShowListener unityAdsShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsShowFailure: " + s);
            onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
        }

        @Override
        public void onUnityAdsShowStart(String s) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsShowStart: " + s);
        }

        @Override
        public void onUnityAdsShowClick(String s) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsShowClick: " + s);
        }

        @Override
        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsFinish:001 BackPress " + s);
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            // actionDone keeps a second completion event, or one after a timer has already acted,
            // from finishing the activity again.
            if (!actionDone) {
                // For the "video" placement any completion state finishes the activity; for other
                // placements only SKIPPED or COMPLETED do.
                if (s.equals("video") || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
                    actionDone = true;
                    finishActivity(currentActivity);
                }
            }
        }
    };

    /**
     * Listener for the preloaded Unity ad; unlike unityAdsShowListener it starts loading the next
     * ad in the sequence before finishing, and needs both dismiss and actionDone to be false.
     */
    public static IUnityAdsShowListener unityAdsShowCompleteListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsShowFailure: " + s);
            onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
        }

        @Override
        public void onUnityAdsShowStart(String s) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsShowStart: " + s);
        }

        @Override
        public void onUnityAdsShowClick(String s) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsShowClick: " + s);
        }

        @Override
        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            AdManager.logAd("BackAdsCallMethod", "onUnityAdsFinish:002 BackPress " + s);
            AdManager.logAd("BackAdsCallMethod", "discontinueAd_onBackPress: " + actionDone);
            if (!dismiss && !actionDone) {
                if (s.equals("video") || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
                    dismiss = true;
                    actionDone = true;
                    AdManager.logAd("BackAdsCallMethod", "onUnityAdsFinish: onBackPress 1");
                    loadPreloadSequenceOnBackPress(currentActivity);
                    finishActivity(currentActivity);
                }
            }
        }
    };


    /**
     * Entry point for a back press: it finishes the activity at once or starts an ad whose
     * callbacks or timer finish it later.
     */
    public static void showBackPressAd(final Activity activity) {
        currentActivity = activity;
        AdManager.logAd("BackAdsCallMethod", "onBackPress: " + currentActivity.getClass().getSimpleName());
        boolean isBackPressAd = false;
        if (AdManager.config != null && AdManager.config.height > 0) {
            AdConfig adConfig = AdManager.config;
            if (adConfig != null && adConfig.height > 0) {
                SharedPreferences shared = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                // Adds this press to the stored counter. With height 3 and a stored 0, the presses
                // save 1 and then 2, and the third press reaches 3, resets the counter to 0 and
                // shows an ad, so every third press gets one. A stored value above height (for
                // example after the config lowered it) resets to 0 without an ad.
                int randomNumber = 1 + shared.getInt("FullscreenAdBackButtonPriority", 0);
                AdManager.logAd("BackAdsCallMethod", "getRandomNumber: " + randomNumber);
                if (randomNumber == AdManager.config.height) {
                    AdManager.savePrefInt(activity, "FullscreenAdBackButtonPriority", 0);
                    isBackPressAd = true;
                } else if (randomNumber > AdManager.config.height) {
                    AdManager.savePrefInt(activity, "FullscreenAdBackButtonPriority", 0);
                } else {
                    AdManager.savePrefInt(activity, "FullscreenAdBackButtonPriority", randomNumber);
                }
            }

            if (isBackPressAd) {
                String adId = "";
                String adArray = AdManager.config.rewardedPlacement;
                // rewardedPlacement "1" selects the preloaded mode; any other value loads an ad on
                // demand.
                if (adArray.equals("1")) {
                    adArray = AdManager.config.url.toLowerCase();  //fullscreen

                    // Picks the code at the index that loadPreloadSequenceOnBackPress saved when
                    // it started the preload, so the shown network matches the loaded one. With
                    // url "g,f,u" and a saved 1 this gives "f"; an index past the end falls back
                    // to the first code.
                    String serverSequence = adArray;
                    if (serverSequence != null && !serverSequence.equals("")) {
                        String[] chains = serverSequence.split(",");
                        if (chains != null && chains.length > 0) {
                            SharedPreferences pref = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                            int next = pref.getInt("Show_Pre_Load_FullscreenAdPosition_OnBackpress", 0);

                            if (next < chains.length) {
                                adArray = chains[next];
                                AdManager.logAd("BackAdsCallMethod", "getShowPreLoadFullscreenLoadAd Load: " + adArray);
                            } else {
                                adArray = chains[0];
                                AdManager.logAd("BackAdsCallMethod", "getShowPreLoadFullscreenLoadAd Load: " + adArray);
                            }
                        }
                    }

                    // "g" and "gs" mean Google, "f" and "fs" Facebook, "u" Unity; any other code
                    // finishes without an ad. When the matching preload is not ready, a new
                    // preload starts for the next press and the activity finishes now.
                    if (adArray.equals("g") || adArray.equals("gs")) {
                        if (preloadInterstitialAdGoogle != null) {
                            // The activity is finished later by GooglePreloadCallback when this ad
                            // is dismissed.
                            preloadInterstitialAdGoogle.show(activity);
                        }else {
                            loadPreloadSequenceOnBackPress(activity);
                            finishActivity(activity);
                        }
                    } else if (adArray.equals("f") || adArray.equals("fs")) {
                        if (preloadInterstitialAdFacebook != null && preloadInterstitialAdFacebook.isAdLoaded()) {
                            // The activity is finished later by the listener that
                            // loadPreloadFacebook attached, when this ad is dismissed.
                            preloadInterstitialAdFacebook.show();
                        }else {
                            loadPreloadSequenceOnBackPress(activity);
                            finishActivity(activity);
                        }
                    } else if (adArray.equals("u")) {
                        if (UnityAds.isReady("video")) {
                            // Cleared so that unityAdsShowCompleteListener handles the completion
                            // of this show.
                            dismiss=false;
                            actionDone=false;
                            UnityAds.show(activity, "video", unityAdsShowCompleteListener);
                        } else {
                            loadPreloadSequenceOnBackPress(activity);
                            finishActivity(activity);
                        }
                    } else {
                        finishActivity(activity);
                    }
                } else {
                    // On-demand mode keeps its own position in FullscreenAdPosition_OnBackpress
                    // and advances it by one each time. With "g,u": position 0 gives "g" and saves
                    // 1, then "u" saves 2, then 2 is past the end, so "g" is used and 1 saved.
                    adArray = AdManager.config.url.toLowerCase();
                    if (adArray != null && !adArray.equals("")) {
                        String[] arrayOfAds = adArray.split(",");
                        if (arrayOfAds != null && arrayOfAds.length > 0) {
                            SharedPreferences sharedPref = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                            int index = sharedPref.getInt("FullscreenAdPosition_OnBackpress", 0);

                            if (index < arrayOfAds.length) {
                                adId = arrayOfAds[index];
                                AdManager.logAd("BackAdsCallMethod", "getBackPressFullscreenAdSeq Load: " + adId);
                                AdManager.savePrefInt(activity, "FullscreenAdPosition_OnBackpress", index + 1);
                            } else {
                                adId = arrayOfAds[0];
                                AdManager.savePrefInt(activity, "FullscreenAdPosition_OnBackpress", 1);
                                AdManager.logAd("BackAdsCallMethod", "getBackPressFullscreenAdSeq Load: " + adId);
                            }
                        }
                    }
                    // An empty sequence leaves adId empty, which reaches the final else and
                    // finishes the activity.
                    if (adId.equals("g")) {
                        loadGoogleInterstitial(activity, AdManager.getGoogleInterstitialId(activity, "g"));
                    }else if (adId.equals("u")) {
                        // Unity needs a non-blank videoPlacement, which is passed to
                        // UnityAds.initialize; without one the activity finishes.
                        if (AdManager.config.videoPlacement != null && AdManager.config.videoPlacement.trim().length() > 0) {
                            isUnityAdRequested = true;
                            isUnityAdShown = false;
                            // When the placement is ready, a loading dialog shows for 3 seconds
                            // before the ad. The timer is kept in AdManager.timer so that
                            // AdManager.cancelTimer can stop it from other callbacks.
                            if (UnityAds.isReady("video")) {
                                AdManager.showLoadingDialog(activity);
                                AdManager.cancelTimer();

                                AdManager.logAd("BackAdsCallMethod", "Show UnityAds: >>>>>>");
                                AdManager.timer = new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        AdManager.logAd("BackAdsCallMethod", "Unity InterstitialAd onTick: " + TimeUnit.MILLISECONDS.toSeconds(l));
                                    }

                                    @Override
                                    public void onFinish() {
                                        AdManager.dismissLoadingDialog();
                                        AdManager.cancelTimer();
                                        dismiss=false;
                                        actionDone=false;
                                        UnityAds.show(activity, "video", unityAdsShowListener);
                                    }
                                };
                                AdManager.timer.start();
                            } else {
                                // Not ready yet: Unity is initialized and UnityAdsListener2 shows
                                // the ad once it reports ready, while a 30-second
                                // UnityCountdownTimer finishes the activity if that never happens.
                                // isUnityAdRequested and isUnityAdLoading, both now true, are what
                                // let that timer act.
                                isUnityAdLoading = true;
                                if (AdManager.config.videoPlacement != null && AdManager.config.videoPlacement.trim().length() > 0) {
                                    AdManager.showLoadingDialog(activity);
                                    actionDone = false;
                                    isWaitingForUnityReady = true;
                                    AdManager.cancelTimer();
                                    AdManager.timer = new UnityCountdownTimer(30000, 1000, activity);
                                    AdManager.timer.start();
                                    AdManager.logAd("BackAdsCallMethod", "loadPreloadUnityAd:>>>>>>>>>>>>");
                                    UnityAds.initialize(activity.getApplicationContext(), AdManager.config.videoPlacement, false);
                                    UnityAds.addListener(new UnityAdsListener2(activity));
                                } else {
                                    AdManager.logAd("BackAdsCallMethod", "loadPreloadUnityAd: no ad id found");
                                }
                            }
                        } else {
                            finishActivity(activity);
                        }
                    }  else if (adId.equals("f")) {
                        loadFacebookInterstitial(activity, AdManager.getFacebookInterstitialId(activity, "f"));
                    } else if (adId.equals("gs")) {
                        loadGoogleInterstitial(activity, AdManager.getGoogleInterstitialId(activity, "gs"));
                    } else if (adId.equals("fs")) {
                        loadFacebookInterstitial(activity, AdManager.getFacebookInterstitialId(activity, "fs"));
                    } else {
                        finishActivity(activity);
                    }
                }
            } else {
                finishActivity(activity);
            }
        } else {
            finishActivity(activity);
        }

    }


    /**
     * Picks the next code in config.url and loads that ad in the background without showing it.
     * Two indices are kept: Show_Pre_Load_... holds the index being loaded, which showBackPressAd
     * reads to choose the network, and Pre_Load_... holds the next one. With "g,f": pointer 0
     * loads g and saves 0 and 1, then f saves 1 and 2, then 2 is past the end, so g loads again
     * and 0 and 1 are saved. Nothing happens unless url is non-blank and height is positive.
     */
    public static void loadPreloadSequenceOnBackPress(Activity activity) {
        if (AdManager.config != null && AdManager.config.url != null && AdManager.config.url.trim().length() > 0 &&
                AdManager.config.height > 0) {
            String adId = "";
            String serverSequence = AdManager.config.url.toLowerCase();
            if (serverSequence != null && !serverSequence.equals("")) {
                String[] chains = serverSequence.split(",");
                if (chains != null && chains.length > 0) {
                    SharedPreferences pref = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                    int next = pref.getInt("Pre_Load_FullscreenAdPosition_OnBackpress", 0);

                    if (next < chains.length) {
                        adId = chains[next];
                        AdManager.logAd("BackAdsCallMethod", "getNextPreLoadFullscreenLoadAd Load: " + adId);
                        AdManager.savePrefInt(activity, "Show_Pre_Load_FullscreenAdPosition_OnBackpress", next);
                        AdManager.savePrefInt(activity, "Pre_Load_FullscreenAdPosition_OnBackpress", next + 1);
                    } else {
                        adId = chains[0];
                        AdManager.savePrefInt(activity, "Show_Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                        AdManager.savePrefInt(activity, "Pre_Load_FullscreenAdPosition_OnBackpress", 1);
                        AdManager.logAd("BackAdsCallMethod", "getNextPreLoadFullscreenLoadAd Load: " + adId);
                    }
                }
            }
            AdManager.logAd("BackAdsCallMethod", "loadPreloadSequnceOnBackPress: " + adId);
            if (adId.equals("g")) {
                loadPreloadGoogle(activity, AdManager.getGoogleInterstitialId(activity, "g"));
            } else if (adId.equals("u")) {
                // For Unity, preloading only initializes the SDK and registers
                // BackPressUnityAdsListener; showBackPressAd later tests UnityAds.isReady before
                // showing.
                if (AdManager.config.videoPlacement != null && AdManager.config.videoPlacement.trim().length() > 0) {
                    actionDone=false;
                    AdManager.logAd("BackAdsCallMethod", "loadPreloadUnityAdOnBackPress:-------> ");
                    UnityAds.initialize(activity.getApplicationContext(), AdManager.config.videoPlacement, false);
                    UnityAds.addListener(new BackPressUnityAdsListener(activity));
                } else {
                    AdManager.logAd("BackAdsCallMethod", "loadPreloadUnityAd: no ad id found");
                }
            } else if (adId.equals("f")) {
                loadPreloadFacebook(activity, AdManager.getFacebookInterstitialId(activity, "f"));
            } else if (adId.equals("gs")) {
                loadPreloadGoogle(activity, AdManager.getGoogleInterstitialId(activity, "gs"));
            } else if (adId.equals("fs")) {
                loadPreloadFacebook(activity, AdManager.getFacebookInterstitialId(activity, "fs"));
            }
        }
    }


    /**
     * Loads a Facebook interstitial and shows it as soon as it arrives, behind a loading dialog. A
     * 30-second timer finishes the activity if neither a load nor an error is reported by then; a
     * blank id finishes at once.
     */
    public static void loadFacebookInterstitial(final Activity activity, final String adId) {
        if (adId != null && adId.trim().length() > 0) {
            AdManager.showLoadingDialog(activity);
            actionDone = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long l) {
                    AdManager.logAd("BackAdsCallMethod", "loadFacebook onTick: " + TimeUnit.MILLISECONDS.toSeconds(l));
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Setting actionDone stops a late onAdLoaded from showing the ad after the
                    // activity has been finished.
                    if (!actionDone) {
                        actionDone = true;
                        finishActivity(activity);
                    }
                }
            };
            AdManager.timer.start();

            final InterstitialAd interstitialAd = new InterstitialAd(activity, adId);


            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.d("BackAdsCallMethod", "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.d("BackAdsCallMethod", "onInterstitialDismissed: Facebook InterstitialAd");
                    // Closing the ad is what finishes the activity on the success path.
                    ad.destroy();
                    finishActivity(activity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    AdManager.logAd("BackAdsCallMethod", "onError: Facebook InterstitialAd");
                    ad.destroy();
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    finishActivity(activity);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    AdManager.logAd("BackAdsCallMethod", "onAdLoaded: Facebook InterstitialAd");
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    // actionDone is true here only if the timer already fired, in which case the
                    // late ad is not shown.
                    if (!actionDone) {

                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("BackAdsCallMethod", "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("BackAdsCallMethod", "onLoggingImpression: Facebook InterstitialAd");
                }
            };

            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

        } else {
            AdManager.logAd("BackAdsCallMethod", "loadFacebook: no ad id found");
            finishActivity(activity);
        }
    }

    /**
     * Loads and shows a Google interstitial on demand, using the same 30-second timer and loading
     * dialog as the Facebook path. The dialog stays open while the ad shows, and
     * GoogleInterstitialCallback2 closes it and finishes the activity when the ad is dismissed.
     */
    public static void loadGoogleInterstitial(final Activity activity, final String adId) {
        if (adId != null && adId.trim().length() > 0) {
            AdManager.showLoadingDialog(activity);
            actionDone = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long l) {
                    AdManager.logAd("BackAdsCallMethod", "loadGoogle onTick: " + TimeUnit.MILLISECONDS.toSeconds(l));
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!actionDone) {
                        finishActivity(activity);
                        actionDone = true;
                    }
                }
            };
            AdManager.timer.start();

            AdRequest adRequest = new AdRequest.Builder().build();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    AdManager.logAd("BackAdsCallMethod", "onAdLoaded: Google InterstitialAd");
                    AdManager.cancelTimer();
                    // The callback is attached before show so that the dismissal is reported and
                    // the activity finishes.
                    interstitialAd.setFullScreenContentCallback(new GoogleInterstitialCallback2(activity));
                    if (!actionDone) {
                        interstitialAd.show(activity);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdManager.logAd("BackAdsCallMethod", "onAdFailedToLoad: Google InterstitialAd");
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    finishActivity(activity);
                }
            });

        } else {
            AdManager.logAd("BackAdsCallMethod", "loadGoogle: no ad id found");
            finishActivity(activity);
        }
    }

    /**
     * Loads a Facebook interstitial into preloadInterstitialAdFacebook without showing it. A load
     * error only destroys the ad, leaving an unloaded object that the show path treats as missing.
     */
    public static void loadPreloadFacebook(final Activity activity, final String adId) {
        if (adId != null && adId.trim().length() > 0) {

            AdManager.logAd("BackAdsCallMethod", "loadPreloadFacebookOnBackPress:-------> ");
            preloadInterstitialAdFacebook = new InterstitialAd(activity, adId);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.d("BackAdsCallMethod", "onInterstitialDisplayed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.d("BackAdsCallMethod", "onInterstitialDismissed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");
                    // After dismissal the used ad is dropped and the next one in the sequence is
                    // loaded; the activity finished is currentActivity, because this listener can
                    // outlive the activity that started the load.
                    ad.destroy();

                    preloadInterstitialAdFacebook = null;
                    loadPreloadSequenceOnBackPress(currentActivity);
                    finishActivity(currentActivity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    AdManager.logAd("BackAdsCallMethod", "onError: Facebook InterstitialAd");
                    ad.destroy();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    AdManager.logAd("BackAdsCallMethod", "onAdLoaded: Facebook InterstitialAd");
                    AdManager.showToast(activity, "loadPreloadFacebook:loadPreloadFacebookOnBackPress");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("BackAdsCallMethod", "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("BackAdsCallMethod", "onLoggingImpression: Facebook InterstitialAd");
                }
            };

            preloadInterstitialAdFacebook.loadAd(
                    preloadInterstitialAdFacebook.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

        } else {
            AdManager.logAd("BackAdsCallMethod", "loadPreloadFacebookOnBackPress: no ad id found");
        }
    }

    /**
     * Loads a Google interstitial in the background and stores it only on success, attaching
     * GooglePreloadCallback to handle its later dismissal. A failed load leaves the field
     * unchanged, so the next press finds no ad, finishes the activity and starts another preload.
     */
    public static void loadPreloadGoogle(final Activity activity, final String adId) {
        if (adId != null && adId.trim().length() > 0) {
            AdManager.logAd("BackAdsCallMethod", "loadPreloadSequnceOnBackPress:-------> ");
            AdRequest adRequest = new AdRequest.Builder().build();


            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    AdManager.logAd("BackAdsCallMethod", "onAdLoaded:loadPreloadGoogle Google loadPreloadGoogleOnBackPress");
                    BackPressAds.preloadInterstitialAdGoogle = interstitialAd;

                    AdManager.showToast(activity, "loadPreloadGoogleOnBackPress");
                    BackPressAds.preloadInterstitialAdGoogle.setFullScreenContentCallback(new GooglePreloadCallback(this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdManager.logAd("BackAdsCallMethod", "onAdFailedToLoad: Google onBackPress_interstitialAd");
                }
            });

        } else {
            AdManager.logAd("BackAdsCallMethod", "loadPreloadGoogle: no ad id found");
        }
    }

    /**
     * Any exception, such as a null activity passed from currentActivity, is logged instead of
     * thrown, so callbacks can call this without checks.
     */
    public static void finishActivity(Activity currentActivity) {
        try {
            AdManager.logAd("BackAdsCallMethod", "onBackPress1: " + currentActivity.getClass().getSimpleName());
            currentActivity.finish();
            if (!currentActivity.isDestroyed()) {
                currentActivity.finish();
            }
        } catch (Exception ex) {
            AdManager.logAd("BackAdsCallMethod", "onBackPress:Exception " + ex.getMessage());
        }
    }

}
