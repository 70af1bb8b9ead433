/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves and this project does not rebuild
 * (see README). Loads always succeed, later, on the main looper; no ad is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
