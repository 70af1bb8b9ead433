/*
 * Checks that an Admob config lacking a key logs one init error and leaves the interstitial id
 * unset, so asking for an interstitial logs the missing-id line and opens nothing.
 */
package com.pelsania;

import static org.junit.Assert.assertEquals;

import com.pelsania.fruitslink3.FruitsLink3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Its own class, so that Admob's ids start unread in a fresh JVM (surefire's reuseForks=false). */
@RunWith(RobolectricTestRunner.class)
public class AdmobInitTest {
    @Test
    public void aConfigLackingAKeyLeavesLaterIdsUnreadAndTheirAdsUnshown() {
        Robolectric.setupActivity(FruitsLink3.class);
        Admob.initPlugin("{\"Admob\":{\"bannerPos\":1,\"android\":{\"bannerId\":\"banner\"}}}");
        assertEquals(1, AdmobTest.logged("Admob initPlugin error"));

        // Type 1 is the interstitial; idle() runs whatever was posted to the main looper before
        // the logs are counted.
        Admob.showAds(1);
        AdmobTest.idle();
        assertEquals(1, AdmobTest.logged("fullId is null."));
        assertEquals(0, AdmobTest.logged("onAdOpened invoked"));
    }
}
