/*
 * Holds static state shared by the plugins and their host activity. init stores the activity in
 * OpenSDK.s_activity, where plugins read it. setGLSurfaceView supplies the view that runOnGLThread
 * queues work on. Each activity event method forwards its arguments to every listener added so
 * far, in the order addListener received them.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import org.cocos2dx.lib.OpenSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the game's activity and GL view to the plugins, and each activity event to the plugin
 * listeners, in the order they were added.
 */
public class PluginWrapper {
	private static final List<PluginListener> sListeners = new ArrayList<PluginListener>();
	/**
	 * Null until setGLSurfaceView runs, so a runOnGLThread call before then throws
	 * NullPointerException.
	 */
	private static GLSurfaceView sGLSurfaceView;

	public static void init(Activity activity) {
		OpenSDK.s_activity = activity;
	}

	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}

	public static void runOnGLThread(Runnable r) {
		sGLSurfaceView.queueEvent(r);
	}

	/**
	 * Listeners are never removed, and one added twice hears each event twice; do not call this
	 * from inside a listener callback, as the for-each loops below would then throw
	 * ConcurrentModificationException.
	 */
	public static void addListener(PluginListener listener) {
		sListeners.add(listener);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (PluginListener listener : sListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onDestroy() {
		for (PluginListener listener : sListeners) {
			listener.onDestroy();
		}
	}

	public static void onNewIntent(Intent intent) {
		for (PluginListener listener : sListeners) {
			listener.onNewIntent(intent);
		}
	}

	public static void onPause() {
		for (PluginListener listener : sListeners) {
			listener.onPause();
		}
	}

	public static void onRestart() {
		for (PluginListener listener : sListeners) {
			listener.onRestart();
		}
	}

	public static void onResume() {
		for (PluginListener listener : sListeners) {
			listener.onResume();
		}
	}

	public static void onStop() {
		for (PluginListener listener : sListeners) {
			listener.onStop();
		}
	}
}
