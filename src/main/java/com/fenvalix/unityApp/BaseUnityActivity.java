/*
 * Landscape full-screen activity that hosts a Unity player view inside a FrameLayout and forwards
 * lifecycle, configuration and key events to the player. onCreate must run before the other
 * overrides, since it creates the player that each of them dereferences. Subclasses reach the
 * layout through getContentLayout to place their own views over the player.
 */
package com.fenvalix.unityApp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import unnamed.StringDecoder;

public class BaseUnityActivity extends Activity
{
    /**
     * Assigned in onCreate; null before then.
     */
    private FrameLayout contentLayout;

    protected final FrameLayout getContentLayout() {
        return contentLayout;
    }

    private UnityPlayer unityPlayer;

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Theme and window features are set before setContentView, which Android requires for
        // requestWindowFeature.
        this.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        unityPlayer = new UnityPlayer(this);
        // The GLES mode is read from the player's own settings, falling back to 1 when none is
        // stored.
        int glesMode = unityPlayer.getSettings().getInt(StringDecoder.decode(-1944100550), 1);
        unityPlayer.init(glesMode, false);
        View playerView = unityPlayer.getView();
        FrameLayout layout = new FrameLayout(this);
        layout.addView(playerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        this.contentLayout = layout;
        setContentView(layout);
        playerView.requestFocus();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unityPlayer.quit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key handling is delegated entirely, and the player's return value decides whether the
        // event counts as consumed.
        return unityPlayer.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return unityPlayer.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        unityPlayer.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        unityPlayer.resume();
    }
}
