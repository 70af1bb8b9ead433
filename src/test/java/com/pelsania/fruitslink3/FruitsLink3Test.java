/*
 * Launches the game activity under Robolectric and checks three things: its first content child is
 * the engine's GL view, the activity reaches OpenSDK.s_activity, and a listener added with
 * PluginWrapper.addListener hears each activity event in the order the controller drives them.
 */
package com.pelsania.fruitslink3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.elravik.framework.PluginListener;
import com.elravik.framework.PluginWrapper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.OpenSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FruitsLink3Test {
    @Test
    public void launchShowsTheGameViewAndHandsTheActivityToThePlugins() {
        FruitsLink3 activity = Robolectric.setupActivity(FruitsLink3.class);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Cocos2dxGLSurfaceView keeps its last constructed instance, so this shows that the view
        // the activity built is the one displayed.
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        assertSame(activity, OpenSDK.s_activity);
    }

    @Test
    public void activityEventsReachARegisteredPlugin() {
        // setup runs create, start and resume before the listener is added, so those calls are not
        // recorded.
        ActivityController<FruitsLink3> controller = Robolectric.buildActivity(FruitsLink3.class).setup();
        final List<String> events = new ArrayList<String>();
        PluginWrapper.addListener(new PluginListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                events.add("result " + requestCode + " " + resultCode + " " + data.getAction());
            }

            public void onDestroy() {
                events.add("destroy");
            }

            public void onNewIntent(Intent intent) {
                events.add("newIntent " + intent.getAction());
            }

            public void onPause() {
                events.add("pause");
            }

            public void onRestart() {
                events.add("restart");
            }

            public void onResume() {
                events.add("resume");
            }

            public void onStop() {
                events.add("stop");
            }
        });

        Intent request = new Intent("request");
        // The request must be started first, because receiveResult matches it against the started
        // intents to deliver requestCode 7.
        controller.get().startActivityForResult(request, 7);
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent("picked"));
        controller.newIntent(new Intent("open")).pause().stop().restart().resume().pause().stop().destroy();

        // RESULT_OK shows as -1; since the controller calls each step once, the list also proves
        // no event is doubled, dropped or reordered.
        assertEquals(Arrays.asList("result 7 -1 picked", "newIntent open", "pause", "stop", "restart",
                "resume", "pause", "stop", "destroy"), events);
    }
}
