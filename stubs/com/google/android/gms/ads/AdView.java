/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves and this project does not rebuild
 * (see README). Loads always succeed, later, on the main looper; no ad is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener mListener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        mListener = new AdListener() {};
    }
}
