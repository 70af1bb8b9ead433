/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves and this project does not rebuild
 * (see README). Loads always succeed, later, on the main looper; no ad is fetched or drawn.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private static RewardItem sReward;
    private boolean mLoaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** The reward that shown ads grant from now on; until it is set, they grant none. */
    public static void setReward(final int amount, final String type) {
        sReward = new RewardItem() {
            public int getAmount() {
                return amount;
            }

            public String getType() {
                return type;
            }
        };
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mLoaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Opens the loaded ad, grants the reward and closes it; a shown ad is spent. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        callback.onRewardedAdOpened();
        if (sReward != null) {
            callback.onUserEarnedReward(sReward);
        }
        callback.onRewardedAdClosed();
    }
}
