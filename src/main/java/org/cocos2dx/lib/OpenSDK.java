package org.cocos2dx.lib;

import android.app.Activity;

import com.elravik.framework.PluginWrapper;

/**
 * The plugins' link to the game: the activity they work on, and callbacks that go to the game's
 * native code (libcocos2dcpp) on the GL thread.
 */
public class OpenSDK {
    public static Activity s_activity;

    public static void invokeCallback(final int type, final int value, final String data) {
        PluginWrapper.runOnGLThread(new Runnable() {
            public void run() {
                nativeInvokeCallback(type, value, data);
            }
        });
    }

    private static native void nativeInvokeCallback(int type, int value, String data);
}
