/*
 * Drives Admob through a launched game activity and checks banners (type 0), interstitials (1) and
 * reward videos (4), using window views, Admob's log lines and a shadow of OpenSDK's native
 * callback as evidence. Ad loads are posted to the main looper, so tests idle it to let them
 * finish; an assertion made before an idle shows what showAds did synchronously.
 */
package com.pelsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelsania.fruitslink3.FruitsLink3;

import org.cocos2dx.lib.OpenSDK;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdmobTest.ShadowOpenSDK.class)
public class AdmobTest {
    /** Stands in for the game's C++ side, which receives OpenSDK's callbacks. */
    @Implements(OpenSDK.class)
    public static class ShadowOpenSDK {
        /**
         * Static, since the shadow is reached through a static native method; startTheGame clears
         * it after init so each test counts only its own callbacks.
         */
        static final List<String> received = new ArrayList<String>();

        @Implementation
        protected static void nativeInvokeCallback(int type, int value, String data) {
            // Recorded as "type value data", so a reward of 25 coins arrives as "3 25 coins".
            received.add(type + " " + value + " " + data);
        }
    }

    static final String CONFIG = "{\"Admob\":{\"bannerPos\":%d,\"android\":{\"bannerId\":\"banner\","
            + "\"fullscreenId\":\"full\",\"rewardVideoId\":\"reward\",\"appId\":\"app\"}}}";

    @Before
    public void startTheGame() {
        Robolectric.setupActivity(FruitsLink3.class);
        Admob.initPlugin(String.format(CONFIG, 4));
        ShadowOpenSDK.received.clear();
    }

    /** How many of Admob's log lines begin with this text. */
    static int logged(String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Admob")) {
            count += item.msg.startsWith(start) ? 1 : 0;
        }
        return count;
    }

    static void idle() {
        // Runs everything posted to the main looper, which is where the ad classes deliver their
        // load callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<AdView> banners() {
        List<AdView> banners = new ArrayList<AdView>();
        // Banners are looked up as top-level window views, because each is expected to sit in its
        // own panel window rather than in the activity's layout.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof AdView) {
                banners.add((AdView) view);
            }
        }
        return banners;
    }

    @Test
    public void bannerShowsInOnePanelAtTheConfiguredPositionAndHides() {
        // The index is bannerPos: 0 expects CENTER, 4 BOTTOM, and 7, past the named positions,
        // expects the default gravity of a fresh LayoutParams.
        List<Integer> gravities = Arrays.asList(Gravity.CENTER, Gravity.TOP, Gravity.TOP | Gravity.LEFT,
                Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM, Gravity.BOTTOM | Gravity.LEFT,
                Gravity.BOTTOM | Gravity.RIGHT, new WindowManager.LayoutParams().gravity);
        AdView earlier = null;
        for (int pos = 0; pos < gravities.size(); pos++) {
            Admob.initPlugin(String.format(CONFIG, pos));
            Admob.showAds(0);
            idle();
            List<AdView> shown = banners();
            assertEquals(1, shown.size());
            // Exactly one banner each round and never the earlier one means each re-init and show
            // replaces the previous AdView.
            assertNotSame(earlier, shown.get(0));
            earlier = shown.get(0);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) earlier.getLayoutParams();
            assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, params.type);
            assertEquals("bannerPos " + pos, (int) gravities.get(pos), params.gravity);
        }
        Admob.hideAds(0);
        idle();
        assertTrue(banners().isEmpty());
    }

    @Test
    public void interstitialShowsPreloadedOrOnceLoadedAndIsUsedOnce() {
        Admob.hideAds(1);
        Admob.preloadAds(1);
        idle();
        Admob.showAds(1);
        assertEquals(1, logged("onAdOpened invoked"));

        // The preloaded ad is spent, so this show only starts a load, and the ad opens once idle
        // delivers it.
        Admob.showAds(1);
        assertEquals(1, logged("onAdOpened invoked"));
        idle();
        assertEquals(2, logged("onAdOpened invoked"));

        Admob.showAds(1);
        idle();
        assertEquals(3, logged("onAdOpened invoked"));
        assertEquals(3, logged("onAdClosed invoked"));

        Admob.preloadAds(1);
        idle();
        // hideAds discards the loaded interstitial, so the next show opens nothing synchronously.
        Admob.hideAds(1);
        Admob.showAds(1);
        assertEquals(3, logged("onAdOpened invoked"));
    }

    @Test
    public void rewardVideoHandsTheGrantedRewardToTheGame() {
        // Without setReward the shown ad grants nothing and no callback would reach the game.
        RewardedAd.setReward(25, "coins");
        Admob.hideAds(4);
        Admob.showAds(4);
        // Nothing was loaded yet, so the reward callback arrives only after idle.
        assertTrue(ShadowOpenSDK.received.isEmpty());
        idle();
        assertEquals(Arrays.asList("3 25 coins"), ShadowOpenSDK.received);

        Admob.preloadAds(4);
        idle();
        Admob.showAds(4);
        assertEquals(2, ShadowOpenSDK.received.size());

        Admob.preloadAds(4);
        idle();
        Admob.hideAds(4);
        Admob.showAds(4);
        assertEquals(2, ShadowOpenSDK.received.size());

        Admob.showAds(4);
        // A show still waiting on its load is cancelled by hideAds before idle delivers it.
        Admob.hideAds(4);
        idle();
        assertEquals(2, ShadowOpenSDK.received.size());

        Admob.preloadAds(2);
        assertEquals(1, logged("Unsupported preloadAds Type"));
    }
}
