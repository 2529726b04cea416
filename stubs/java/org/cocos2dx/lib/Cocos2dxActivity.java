/*
 * Stand-in for the Cocos2d-x engine's activity: it puts the game's view on screen as the engine
 * does. The renderer is not rebuilt, so the view is a plain one.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
