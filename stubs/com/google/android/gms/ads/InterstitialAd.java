/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves and this project does not rebuild
 * (see README). Loads always succeed, later, on the main looper; no ad is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener mListener = new AdListener() {};
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mLoaded = true;
                mListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Opens the loaded ad and closes it again; a shown ad is spent. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mListener.onAdOpened();
        mListener.onAdClosed();
    }
}
