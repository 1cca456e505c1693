/*
 * Decides when a full-screen ad is due and which network serves it, then opens the caller's next
 * screen through showNextScreen. showFullscreenAd counts calls in shared preferences and shows an
 * ad only every config.width-th time. The comma-separated chain in config.getText() picks Google,
 * Facebook or Unity in rotation. When rewardedPlacement is "1", ads are loaded one turn ahead by
 * preloadNextAd; otherwise each ad is loaded on demand behind a loading dialog and a 30 s timeout.
 * Static state (currentActivity, pendingIntent, timer, adCompleted, loadingDialog) ties the
 * asynchronous ad callbacks back to the screen that asked.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.FrameLayout;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.TimeUnit;

public class AdManager {
    /**
     * Parsed ad settings, set by AdsApplication at startup. It stays null when ad_config.json
     * could not be read; then showFullscreenAd never shows an ad and showBanner does nothing.
     */
    public static AdConfig config;
    /**
     * Activity and Intent of the latest showFullscreenAd call. The Unity listener and the Facebook
     * preload listener read these because their callbacks carry no screen of their own.
     */
    public static Activity currentActivity;
    public static Intent pendingIntent;
    /**
     * The one pending countdown. cancelTimer stops it and nulls it, and each new load cancels the
     * old one first, so an older timer cannot fire for a newer load.
     */
    public static CountDownTimer timer;
    /**
     * Set only in the sequential Unity path: requested and pending become true, rewarded false.
     */
    public static boolean isUnityRequested;
    public static boolean isRewardedVideo;
    public static boolean isUnityPending;
    public static boolean isUnityFailAd;
    /**
     * Guard against opening the next screen twice. The load timeout and the Unity completion set
     * it to true when they move on, and load callbacks that later find it true skip both showing
     * the ad and moving on. It is reset to false before each new attempt.
     */
    public static boolean adCompleted = false;
    /**
     * Filled by preloadNextAd and shown on the next due turn in preload mode; null until a Google
     * preload succeeds.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd preloadedGoogleAd;
    /**
     * Created by preloadNextAd; its own listener destroys it and sets this field to null after
     * dismissal.
     */
    private static InterstitialAd preloadedFacebookAd;
    /**
     * The single "Loading Ad..." dialog; showLoadingDialog dismisses any earlier one before
     * replacing it.
     */
    private static ProgressDialog loadingDialog;


    /**
     * A failed show is routed into onUnityAdsShowComplete as SKIPPED. A failure and a finished ad
     * therefore both close the dialog, stop the timer and continue to the stored pendingIntent.
     */
    public static IUnityAdsShowListener unityInterstitialListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
            logAd("AdsCallMethod", "onUnityAdsShowFailure: " + s);
            onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
        }

        @Override
        public void onUnityAdsShowStart(String s) {
            logAd("AdsCallMethod", "onUnityAdsShowStart: " + s);
        }

        @Override
        public void onUnityAdsShowClick(String s) {
            logAd("AdsCallMethod", "onUnityAdsShowClick: " + s);
        }

        @Override
        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            logAd("AdsCallMethod", "onUnityAdsShowComplete: " + s);
            dismissLoadingDialog();
            cancelTimer();
            // Only the first completion moves on; a second callback finds adCompleted true and
            // does nothing.
            if (!adCompleted) {
                adCompleted = true;
                showNextScreen(currentActivity, pendingIntent);
            }
        }
    };

    // The rewarded placement goes on the same way once its ad is done
    public static IUnityAdsShowListener unityRewardListener = unityInterstitialListener;


    /**
     * Example with config.width 3 and a stored FullscreenAdPriority of 0: the first two calls
     * store 1 and 2 and go straight on. The third call computes 3, which equals width, so it
     * resets the count to 0 and shows an ad. Width 1 makes every call show; width 0 or a null
     * config never shows.
     */
    public static void showFullscreenAd(final Activity activity, final Intent intent) {
        // Saved first because the Unity and Facebook preload callbacks read these static fields
        // instead of the arguments.
        currentActivity = activity;
        pendingIntent = intent;
        logAd("AdsCallMethod", "showFullscreenAd: " + activity.getClass().getSimpleName());
        boolean isFullscreenAd = false;
        if (config != null && config.width > 0) {
            int randomNumber = 1 + getPrefInt(activity, "FullscreenAdPriority", 0);
            if (randomNumber == config.width) {
                savePrefInt(activity, "FullscreenAdPriority", 0);
                isFullscreenAd = true;
            } else if (randomNumber > config.width) {
                savePrefInt(activity, "FullscreenAdPriority", 0);
            } else {
                savePrefInt(activity, "FullscreenAdPriority", randomNumber);
            }
        }
        if (!isFullscreenAd) {
            showNextScreen(activity, intent);
            return;
        }

        // Entries are matched exactly against g, gs, f, fs and u after lowercasing. gs and fs
        // select the secondary unit ids.
        String[] chains = config.getText().toLowerCase().split(",");
        // Preload mode shows what preloadNextAd prepared on its last call, whose index it stored
        // in Show_Pre_Load_FullscreenAdPosition. An index beyond a shortened chain falls back to
        // entry 0.
        if (config.rewardedPlacement.equals("1")) {
            int next = getPrefInt(activity, "Show_Pre_Load_FullscreenAdPosition", 0);
            String adId = next < chains.length ? chains[next] : chains[0];
            logAd("AdsCallMethod", "getShowPreLoadFullscreenAd: " + adId);
            if (adId.equals("g") || adId.equals("gs")) {
                // A ready preloaded Google ad is shown at once with GoogleInterstitialCallback.
                // Otherwise the same unit is loaded now behind the loading dialog and shown with
                // InterstitialReloadCallback; on a failed load the code moves on to the next
                // screen.
                if (preloadedGoogleAd != null) {
                    preloadedGoogleAd.setFullScreenContentCallback(new GoogleInterstitialCallback(new GoogleInterstitialHolder(activity)));
                    preloadedGoogleAd.show(activity);
                } else {
                    showLoadingDialog(activity);
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, getGoogleInterstitialId(activity, adId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            logAd("AdsCallMethod", "onAdLoaded: Google InterstitialAd");
                            interstitialAd.setFullScreenContentCallback(new InterstitialReloadCallback(new InterstitialHolder(activity, intent)));
                            interstitialAd.show(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            logAd("AdsCallMethod", "onAdFailedToLoad: Google InterstitialAd");
                            dismissLoadingDialog();
                            showNextScreen(activity, intent);
                        }
                    });
                }
            } else if (adId.equals("u") && UnityAds.isReady("video")) {
                adCompleted = false;
                UnityAds.show(activity, "video", unityInterstitialListener);
                preloadNextAd(activity);
            } else if ((adId.equals("f") || adId.equals("fs")) && preloadedFacebookAd != null && preloadedFacebookAd.isAdLoaded()) {
                preloadedFacebookAd.show();
            } else {
                // nothing preloaded for this turn: preload the next one and go on
                preloadNextAd(activity);
                showNextScreen(activity, intent);
            }
        } else {
            // Sequential mode: the stored FullscreenAdPosition picks this turn's network, and the
            // next index is saved before loading. With a three-entry chain and a stored 3, the
            // index wraps to 0 and 1 is saved.
            int index = getPrefInt(activity, "FullscreenAdPosition", 0);
            if (index >= chains.length) {
                index = 0;
            }
            savePrefInt(activity, "FullscreenAdPosition", index + 1);
            String adId = chains[index];
            logAd("AdsCallMethod", "getFullscreenAdSeq Load: " + adId);
            if (adId.equals("g") || adId.equals("gs")) {
                loadGoogleInterstitial(activity, intent, getGoogleInterstitialId(activity, adId));
            } else if (adId.equals("f") || adId.equals("fs")) {
                showFacebookFullscreen(activity, intent, getFacebookInterstitialId(activity, adId));
            } else if (adId.equals("u") && config.videoPlacement.trim().length() > 0) {
                isUnityRequested = true;
                isRewardedVideo = false;
                isUnityPending = true;
                adCompleted = false;
                showLoadingDialog(activity);
                cancelTimer();
                // If Unity is already ready, a UnityInterstitialTimer is started with 3000 and
                // 1000. Otherwise an AdLoadTimer with 30000 and 1000 runs while Unity initializes
                // with the placement id and UnityAdsReadyListener is registered.
                if (UnityAds.isReady("video")) {
                    timer = new UnityInterstitialTimer(3000, 1000, activity);
                    timer.start();
                } else {
                    timer = new AdLoadTimer(30000, 1000);
                    timer.start();
                    UnityAds.initialize(activity.getApplicationContext(), config.videoPlacement, false);
                    UnityAds.addListener(new UnityAdsReadyListener());
                }
            } else {
                showNextScreen(activity, intent);
            }
        }
    }

    /**
     * Rotates through the chain one step per call, separately from FullscreenAdPosition, and
     * starts loading that network's ad in the background. The loaded index is saved in
     * Show_Pre_Load_FullscreenAdPosition for the next due turn. Example with chain g,f: successive
     * calls load g, f, g and save 0, 1, 0. config must be non-null.
     */
    public static void preloadNextAd(final Activity activity) {
        String[] chains = config.getText().toLowerCase().split(",");
        int next = getPrefInt(activity, "Pre_Load_FullscreenAdPosition", 0);
        if (next >= chains.length) {
            next = 0;
        }
        savePrefInt(activity, "Show_Pre_Load_FullscreenAdPosition", next);
        savePrefInt(activity, "Pre_Load_FullscreenAdPosition", next + 1);
        String adId = chains[next];
        logAd("AdsCallMethod", "preloadNextAd: " + adId);
        if (adId.equals("g") || adId.equals("gs")) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, getGoogleInterstitialId(activity, adId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // Kept for showFullscreenAd; a later successful preload replaces it.
                    preloadedGoogleAd = interstitialAd;
                    showToast(activity, "loadPreloadGoogle");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    logAd("AdsCallMethod", "onAdFailedToLoad: Google preload");
                }
            });
        } else if (adId.equals("u") && config.videoPlacement.trim().length() > 0) {
            // Unity keeps no ad object here: it is initialized with the placement id, and a
            // UnityAdsListener for this activity is registered.
            UnityAds.initialize(activity.getApplicationContext(), config.videoPlacement, false);
            UnityAds.addListener(new UnityAdsListener(activity));
        } else if (adId.equals("f") || adId.equals("fs")) {
            // Replaces any earlier preloaded Facebook ad.
            preloadedFacebookAd = new InterstitialAd(activity, getFacebookInterstitialId(activity, adId));
            preloadedFacebookAd.loadAd(preloadedFacebookAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("AdsCallMethod", "onInterstitialDisplayed: Facebook preload");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d("AdsCallMethod", "onInterstitialDismissed: Facebook preload");
                    // The spent ad is destroyed and the field cleared before moving on, so a later
                    // turn cannot show it. Then the stored screen opens and the following entry is
                    // preloaded.
                    ad.destroy();
                    preloadedFacebookAd = null;
                    showNextScreen(currentActivity, pendingIntent);
                    preloadNextAd(currentActivity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    logAd("AdsCallMethod", "onError: Facebook preload");
                    // A failed preload is only destroyed; nothing was shown, so no next screen is
                    // opened here.
                    ad.destroy();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    showToast(activity, "loadPreloadFacebook");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("AdsCallMethod", "onAdClicked: Facebook preload");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("AdsCallMethod", "onLoggingImpression: Facebook preload");
                }
            }).build());
        }
    }

    /**
     * On-demand Google load under startLoadTimer's 30 s timeout. An ad that arrives after the
     * timeout has moved on finds adCompleted true and is not shown. A shown ad is handed to
     * FullScreenAdCallback with a RewardedHolder.
     */
    public static void loadGoogleInterstitial(final Activity activity, final Intent intent, String adId) {
        startLoadTimer(activity, intent);
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                logAd("AdsCallMethod", "onAdLoaded: Google InterstitialAd");
                cancelTimer();
                interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(new RewardedHolder(activity, intent)));
                if (!adCompleted) {
                    interstitialAd.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                logAd("AdsCallMethod", "onAdFailedToLoad: Google InterstitialAd");
                dismissLoadingDialog();
                cancelTimer();
                if (!adCompleted) {
                    showNextScreen(activity, intent);
                }
            }
        });
    }

    /**
     * On-demand Facebook load under the same timeout guard. When it loads in time, the timer and
     * dialog are cleared before show, and dismissal opens the next screen.
     */
    public static void showFacebookFullscreen(final Activity activity, final Intent intent, String adId) {
        startLoadTimer(activity, intent);
        final InterstitialAd interstitialAd = new InterstitialAd(activity, adId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("AdsCallMethod", "onInterstitialDisplayed: Facebook InterstitialAd");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d("AdsCallMethod", "onInterstitialDismissed: Facebook InterstitialAd");
                ad.destroy();
                showNextScreen(activity, intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                logAd("AdsCallMethod", "onError: Facebook InterstitialAd");
                ad.destroy();
                dismissLoadingDialog();
                cancelTimer();
                if (!adCompleted) {
                    showNextScreen(activity, intent);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                logAd("AdsCallMethod", "onAdLoaded: Facebook InterstitialAd");
                cancelTimer();
                dismissLoadingDialog();
                if (!adCompleted) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("AdsCallMethod", "onAdClicked: Facebook InterstitialAd");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("AdsCallMethod", "onLoggingImpression: Facebook InterstitialAd");
            }
        }).build());
    }

    // Loading dialog plus a 30 s timer that goes on to the next screen if the ad never comes.
    private static void startLoadTimer(final Activity activity, final Intent intent) {
        // The dialog is shown and adCompleted reset before the timer starts, so a true value left
        // by an earlier attempt cannot block this one.
        showLoadingDialog(activity);
        adCompleted = false;
        cancelTimer();
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                logAd("AdsCallMethod", "loadAd onTick: " + TimeUnit.MILLISECONDS.toSeconds(l));
            }

            @Override
            public void onFinish() {
                // cancelTimer on the finished timer clears the field. Setting adCompleted makes a
                // late load callback neither show the ad nor open the screen a second time.
                dismissLoadingDialog();
                cancelTimer();
                if (!adCompleted) {
                    adCompleted = true;
                    showNextScreen(activity, intent);
                }
            }
        };
        timer.start();
    }

    /**
     * Both extras default to false. START_ACTIVITY_RESULT launches with startActivityForResult and
     * request code 1, and FINISH_SCREEN closes activity after the launch.
     */
    public static void showNextScreen(Activity activity, Intent intent) {
        if (intent.getBooleanExtra("START_ACTIVITY_RESULT", false)) {
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivity(intent);
        }
        if (intent.getBooleanExtra("FINISH_SCREEN", false)) {
            activity.finish();
        }
    }

    /**
     * Needs a FrameLayout with id banner_container in the current content view; the banner is
     * added before loading.
     */
    public static void showBanner(Activity activity) {
        if (config != null) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(activity.getString(R.string.google_banner_id));
            FrameLayout bannerContainer = activity.findViewById(R.id.banner_container);
            bannerContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * gs selects the secondary Google unit id resource; any other value, including g, selects the
     * primary one.
     */
    public static String getGoogleInterstitialId(Activity activity, String id) {
        return activity.getString(id.equals("gs") ? R.string.google_interstitial_id_secondary : R.string.google_interstitial_id);
    }

    /**
     * fs selects the secondary Facebook unit id resource; any other value selects the primary one.
     */
    public static String getFacebookInterstitialId(Activity activity, String id) {
        return activity.getString(id.equals("fs") ? R.string.facebook_interstitial_id_secondary : R.string.facebook_interstitial_id);
    }

    /**
     * Not cancelable, so the user waits until an ad callback or the timeout dismisses it.
     */
    public static void showLoadingDialog(Activity activity) {
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("Loading Ad...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Only a showing dialog is dismissed and the field stays set, so repeated calls are harmless.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Nulling after cancel makes repeated calls a no-op.
     */
    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens the package's page through the market scheme; if no app handles that, the web listing
     * opens instead.
     */
    public static void openStoreListing(Activity activity, String pkg) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /**
     * All ad counters share the private my_pref_av file. apply writes in the background, but the
     * new value is readable at once, so the next call sees it.
     */
    public static void savePrefInt(Context context, String key, int value) {
        context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void logAd(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Only writes msg to the debug log; no toast is shown.
     */
    public static void showToast(Activity activity, String msg) {
        Log.d("AdsCallMethod", msg);
    }

    /**
     * Carries the activity and Intent into FullScreenAdCallback for on-demand Google ads.
     */
    public static class RewardedHolder {
        public final Activity activity;
        public final Intent intent;

        public RewardedHolder(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }
    }

    /**
     * Carries the activity and Intent into InterstitialReloadCallback when a Google ad had to be
     * loaded at show time.
     */
    public static class InterstitialHolder {
        public final Activity activity;
        public final Intent intent;

        public InterstitialHolder(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }
    }

    /**
     * Carries only the activity into GoogleInterstitialCallback for a preloaded Google ad.
     */
    public static class GoogleInterstitialHolder {
        public final Activity activity;

        public GoogleInterstitialHolder(Activity activity) {
            this.activity = activity;
        }
    }
}
