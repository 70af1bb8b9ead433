/*
 * Connects the game to Google Mobile Ads, using static state shared by every call. initPlugin
 * reads the ad unit ids and banner position from a JSON string and starts the SDK. Numeric type
 * codes then route calls: 0 is the banner, 1 is the interstitial and 4 is the rewarded video.
 * Every ad operation is posted to the UI thread through OpenSDK.s_activity, so that activity must
 * exist before any call. A show call reuses an ad that has already loaded, or else loads a fresh
 * one and shows it as soon as it loads. A rewarded grant is reported back through
 * OpenSDK.invokeCallback with code 3.
 */
package com.pelsania;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.lib.OpenSDK;
import org.json.JSONObject;

public class Admob {
    private static final String TAG = "Admob";
    /**
     * Ad unit ids set by initPlugin and null until then; each show and preload path logs and
     * returns without loading when its id is null or empty.
     */
    private static String bannerId;
    private static String fullId;
    private static String rewardId;
    /**
     * Overwritten by the required "bannerPos" key in initPlugin. addView maps codes 0 to 6 to a
     * gravity, and any other value leaves gravity unset.
     */
    private static int bannerPos = 4;//default bottom
    /**
     * The banner currently created, or null. showBannerAd sets it and hideBannerAd clears it after
     * removing and destroying the view.
     */
    private static AdView s_bannerAd;
    /**
     * Fetched on the first banner show and kept for every later addView and removeView.
     */
    private static WindowManager s_wm;
    /**
     * Hold the interstitial and rewarded ad from the latest preload or show. The hide methods only
     * null these references.
     */
    private static InterstitialAd s_interstitialAd;
    private static RewardedAd s_rewardVideoAd;
    /**
     * Expects
     * {"Admob":{"bannerPos":n,"android":{"bannerId","fullscreenId","rewardVideoId","appId"}}}. A
     * missing key throws and is caught and logged. Fields read before the failing key keep their
     * new values and later ones stay as they were. For example, without "rewardVideoId", bannerId
     * and fullId are set, but rewardId is unchanged and MobileAds.initialize never runs.
     */
    public static void initPlugin(String pluginConfig){
        try {
            JSONObject plugins = new JSONObject(pluginConfig);
            JSONObject admobConfig = plugins.getJSONObject("Admob");
            bannerPos = admobConfig.getInt("bannerPos");
            JSONObject config = admobConfig.getJSONObject("android");
            bannerId = config.getString("bannerId");
            fullId = config.getString("fullscreenId");
            rewardId = config.getString("rewardVideoId");
            String appId = config.getString("appId");
            MobileAds.initialize(OpenSDK.s_activity, appId);
        }catch (Exception e){
            Log.e(TAG, "Admob initPlugin error: "+e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
    /**
     * Only the interstitial (1) and rewarded video (4) can be preloaded; the banner code 0 falls
     * to the unsupported log.
     */
    public static void preloadAds(int type){
        if (type == 1) {
            preloadFullScreenAd();
        } else if (type == 4) {
            preloadRewardVideoAd();
        }else{
            Log.e(TAG, "Unsupported preloadAds Type : "+type);
        }
    }
    /**
     * Codes other than 0, 1 and 4 do nothing beyond the debug log, and hideAds treats them the
     * same way.
     */
    public static void showAds(int type) {
        Log.d(TAG, "showAds: "+type);
        if (type == 1) {
            showFullScreenAd();
        } else if (type == 4) {
            showRewardVideoAd();
        }else if (type == 0) {
            showBannerAd();
        }
    }

    public static void hideAds(int type) {
        Log.d(TAG, "hideAds: "+type);
        if (type == 1) {
            hideFullScreenAd();
        } else if (type == 4) {
            hideRewardVideoAd();
        } else if (type == 0) {
            hideBannerAd();
        }
    }
    /**
     * Builds adCallback first so one instance serves both an immediate show of a loaded ad and the
     * deferred show in the load callback.
     */
    private static void showRewardVideoAd() {
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                    }

                    @Override
                    public void onRewardedAdClosed() {
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        // Reward the user.
                        OpenSDK.invokeCallback(3, reward.getAmount(), reward.getType());
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {}
                };
                // An ad already loaded, for example by preloadAds(4), is shown at once. An ad that
                // is still loading or failed is dropped instead.
                if(s_rewardVideoAd!=null) {
                    if(s_rewardVideoAd.isLoaded()) {
                        s_rewardVideoAd.show(OpenSDK.s_activity, adCallback);
                        return;
                    }
                    // This runs on the UI thread, so Activity.runOnUiThread executes the hide at
                    // once. The reference is cleared before the new ad below is created, not after
                    // it.
                    hideRewardVideoAd();
                }
                if (rewardId == null || rewardId.isEmpty()) {
                    Log.d(TAG, "rewardId is null.");
                    return;
                }
                // The new ad replaces the field before loading. If hideAds(4) or another show
                // replaces it during the load, the callback acts on whatever the field then holds.
                s_rewardVideoAd = new RewardedAd(OpenSDK.s_activity,
                        rewardId);
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        Log.d(TAG, "RewardVideoAD was successfully loaded");
                        // This shows whatever s_rewardVideoAd holds when the load finishes, and
                        // nothing once hideAds(4) has dropped it. The ad plays as soon as it is
                        // ready instead of waiting for another showAds call.
                        if (s_rewardVideoAd != null) {
                            s_rewardVideoAd.show(OpenSDK.s_activity, adCallback);
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "RewardVideoAD failed to load");
                    }
                };
                // Loading is asynchronous. If it fails, the log is the only result, and the
                // unloaded ad stays in the field until the next showAds(4) finds it not loaded and
                // replaces it.
                s_rewardVideoAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            }
        });
    }
    /**
     * Only drops the reference: no ad is closed or destroyed. A load still in flight then finds
     * null in its callback and shows nothing.
     */
    private static void hideRewardVideoAd() {
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                if(s_rewardVideoAd!=null) {
                    s_rewardVideoAd = null;
                }
            }
        });
    }
    /**
     * Unconditionally replaces any current rewarded ad, even one already loaded. The loaded result
     * waits for showAds(4), which finds isLoaded true and shows it.
     */
    private static void preloadRewardVideoAd() {
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (rewardId == null || rewardId.isEmpty()) {
                    Log.d(TAG, "rewardId is null.");
                    return;
                }
                s_rewardVideoAd = new RewardedAd(OpenSDK.s_activity,
                        rewardId);
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        Log.d(TAG, "RewardVideoAD was successfully preloaded");
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "RewardVideoAD failed to preload");
                    }
                };
                s_rewardVideoAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            }
        });
    }
    /**
     * Follows the same reuse-or-load order as the rewarded path: show a loaded interstitial, else
     * drop it and load a new one that shows itself on load.
     */
    private static void showFullScreenAd() {
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                if(s_interstitialAd!=null) {
                    if(s_interstitialAd.isLoaded()) {
                        s_interstitialAd.show();
                        return;
                    }
                    // Runs synchronously here for the same UI-thread reason as the rewarded path,
                    // so the stale ad is cleared before the replacement is built.
                    hideFullScreenAd();
                }
                if (fullId == null || fullId.isEmpty()) {
                    Log.d(TAG, "fullId is null.");
                    return;
                }
                s_interstitialAd = new InterstitialAd(OpenSDK.s_activity);
                s_interstitialAd.setAdUnitId(fullId);
                if(s_interstitialAd!=null) {
                    AdRequest interstitialRequest = new AdRequest.Builder().build();
                    s_interstitialAd.loadAd(interstitialRequest);
                    s_interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Log.d(TAG, "onAdClosed invoked");
                            // Clearing the reference on close makes the next showAds(1) load a
                            // fresh interstitial instead of finding the used one.
                            hideFullScreenAd();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Maps the four listed AdRequest codes to text. Any other code keeps
                            // "Unknown error"; ERROR_CODE_NO_FILL, for example, logs the inventory
                            // message. This path logs at warn level, while the preload and banner
                            // paths use debug.
                            String errorMessage = "Unknown error";
                            switch (errorCode){
                                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                    errorMessage = "Internal error";
                                    break;
                                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                    errorMessage = "The ad request is invalid";
                                    break;
                                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                    errorMessage = "Network error";
                                    break;
                                case AdRequest.ERROR_CODE_NO_FILL:
                                    errorMessage = "The ad request is successful, but no ad was returned due to lack of ad inventory.";
                                    break;
                            }
                            Log.w(TAG, "failed to receive ad : " + errorMessage);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.d(TAG, "onLeaveApplication invoked");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.d(TAG, "onAdOpened invoked");
                        }

                        @Override
                        public void onAdLoaded() {
                            // 只有在广告加载完成时，才能调用 InterstitialAd.show() 方法显示插页式广告。
                            Log.d(TAG, "onAdLoaded invoked");
                            // Checks the field, not the ad that fired. A hideAds(1) during the
                            // load leaves null and nothing is shown. If a newer ad has replaced
                            // this one, the check and show apply to the newer ad.
                            if (s_interstitialAd != null && s_interstitialAd.isLoaded()) {
                                s_interstitialAd.show();
                            }

                        }
                    });
                }
            }
        });
    }
    /**
     * Like hideRewardVideoAd, this only nulls the reference and leaves any interstitial on screen
     * alone.
     */
    private static void hideFullScreenAd() {
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                if(s_interstitialAd!=null) {
                    s_interstitialAd = null;
                }
            }
        });
    }
    /**
     * Replaces any current interstitial. Unlike the show path, its listener only logs, so closing
     * an interstitial shown from this preload does not clear s_interstitialAd.
     */
    private static void preloadFullScreenAd() {
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (fullId == null || fullId.isEmpty()) {
                    Log.d(TAG, "fullId is null.");
                    return;
                }
                s_interstitialAd = new InterstitialAd(OpenSDK.s_activity);
                s_interstitialAd.setAdUnitId(fullId);
                if(s_interstitialAd!=null) {
                    AdRequest interstitialRequest = new AdRequest.Builder().build();
                    s_interstitialAd.loadAd(interstitialRequest);
                    s_interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Log.d(TAG, "onAdClosed invoked");
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            String errorMessage = "Unknown error";
                            switch (errorCode){
                                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                    errorMessage = "Internal error";
                                    break;
                                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                    errorMessage = "The ad request is invalid";
                                    break;
                                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                    errorMessage = "Network error";
                                    break;
                                case AdRequest.ERROR_CODE_NO_FILL:
                                    errorMessage = "The ad request is successful, but no ad was returned due to lack of ad inventory.";
                                    break;
                            }
                            Log.d(TAG, "failed to receive ad : " + errorMessage);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.d(TAG, "onLeaveApplication invoked");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.d(TAG, "onAdOpened invoked");
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.d(TAG, "onAdLoaded invoked");
                        }
                    });
                }
            }
        });
    }

    /**
     * hideBannerAd posts its removal before this method posts the creation. Both run in queue
     * order, or at once when called on the UI thread, so the old banner is removed before a new
     * one is built.
     */
    private static void showBannerAd()
    {
        //make sure there's only one bannerad on screen at the same time.
        hideBannerAd();
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (bannerId == null || bannerId.isEmpty()) {
                    Log.d(TAG, "bannerId is null.");
                    return;
                }
                s_bannerAd = new AdView(OpenSDK.s_activity);
                // SMART_BANNER lets the SDK pick the banner size from the screen.
                s_bannerAd.setAdSize(AdSize.SMART_BANNER);
                s_bannerAd.setAdUnitId(bannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                s_bannerAd.loadAd(adRequest);
                s_bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "onAdClosed invoked");
                        // Closing the banner removes its window and destroys it through the same
                        // path as hideAds(0).
                        hideBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "onAdClosed invoked");
                        String errorMessage = "Unknown error";
                        switch (errorCode){
                            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                errorMessage = "Internal error";
                                break;
                            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                errorMessage = "The ad request is invalid";
                                break;
                            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                errorMessage = "Network error";
                                break;
                            case AdRequest.ERROR_CODE_NO_FILL:
                                errorMessage = "The ad request is successful, but no ad was returned due to lack of ad inventory.";
                                break;
                        }
                        Log.d(TAG, "failed to receive ad : " + errorMessage);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Log.d(TAG, "onLeaveApplication invoked");
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(TAG, "onAdOpened invoked");
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d(TAG, "onAdLoaded invoked");
                    }
                });
                // Cached once and reused, so hideBannerAd can remove the view through the same
                // WindowManager that added it.
                if (s_wm == null) {
                    s_wm = (WindowManager) OpenSDK.s_activity.getSystemService(Context.WINDOW_SERVICE);
                }
                // Called only here, on the UI thread, after s_bannerAd and s_wm are both set,
                // which is the state addView relies on.
                addAdView();
            }
        });
    }
    /**
     * Places the banner in its own panel window above the activity rather than in the game's view
     * tree, using the position chosen by bannerPos.
     */
    private static void addAdView() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The window takes the size of the smart banner.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The banner window never takes key focus, so input keeps going to the game window.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // For example, bannerPos 2 gives TOP|LEFT and 6 gives BOTTOM|RIGHT. A value such as 9
        // matches no case and leaves gravity unset.
        switch (bannerPos) {
            case 0 :
                params.gravity = Gravity.CENTER;
                break;
            case 1 :
                params.gravity = Gravity.TOP;
                break;
            case 2 :
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 3 :
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 4 :
                params.gravity = Gravity.BOTTOM;
                break;
            case 5 :
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 6 :
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        try {
            // A failed addView is logged. s_bannerAd stays set, so a later hideBannerAd still
            // destroys it.
            s_wm.addView(s_bannerAd, params);
        } catch (Exception e) {
            Log.e(TAG, "Admob addView error: "+e.getLocalizedMessage());
        }
    }
    /**
     * A removeView failure, for example when addView threw and the view was never attached, is
     * swallowed, so destroy and the reset to null still run. s_wm stays cached for the next
     * banner.
     */
    private static void hideBannerAd() {
        OpenSDK.s_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (s_bannerAd != null) {
                    if (s_wm != null) {
                        try {
                            s_wm.removeView(s_bannerAd);
                        } catch (Exception e) {
                        }
                    }
                    s_bannerAd.destroy();
                    s_bannerAd = null;
                }
            }
        });
    }
}
