package com.elravik.framework;

import android.content.Intent;

/**
 * The activity events a plugin hears, registered with PluginWrapper.addListener.
 */
public interface PluginListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onDestroy();

	void onNewIntent(Intent intent);

	void onPause();

	void onRestart();

	void onResume();

	void onStop();
}
