/*
 * Runs a Cocos2d-x game as an Android activity. It loads the native cocos2dcpp library and builds
 * a GL surface with a stencil buffer. It forwards each lifecycle callback, the new-intent callback
 * and the activity-result callback to PluginWrapper before the superclass handles it.
 */
package com.pelsania.fruitslink3;

import android.content.Intent;
import android.os.Bundle;

import com.elravik.framework.PluginWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FruitsLink3 extends Cocos2dxActivity {
	static {
		// Loaded in a static initializer, so the native code is present before any activity method
		// runs.
		System.loadLibrary("cocos2dcpp");
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		PluginWrapper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Initialised only after super.onCreate, so forwarded callbacks reach an already set-up
        // PluginWrapper.
        PluginWrapper.init(this);
        PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
	}
	
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // FruitsLink3 should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }

	@Override
	protected void onDestroy() {
		PluginWrapper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		PluginWrapper.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		PluginWrapper.onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		PluginWrapper.onRestart();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		PluginWrapper.onResume();
		super.onResume();
	}

	@Override
	protected void onStop() {
		PluginWrapper.onStop();
		super.onStop();
	}
}
