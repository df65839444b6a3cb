package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

/**
 * Stand-in for the Unity engine, which is not part of this code. Its view is a plain view and the
 * game itself does not run; UnitySendMessage writes what the game would receive to the Android log
 * under the tag "Unity".
 */
public class UnityPlayer {

	private final View view;
	private final Bundle settings = new Bundle();

	public UnityPlayer(Activity activity) {
		view = new View(activity);
		view.setFocusable(true);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}

	public Bundle getSettings() {
		return settings;
	}

	public void init(int glesMode, boolean trueColor) {
	}

	public View getView() {
		return view;
	}

	public void configurationChanged(Configuration configuration) {
	}

	/**
	 * Always false here, where the engine passes keys to the game.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void quit() {
	}
}
