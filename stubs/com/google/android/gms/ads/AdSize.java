/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves and this project does not rebuild
 * (see README). Loads always succeed, later, on the main looper; no ad is fetched or drawn.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
