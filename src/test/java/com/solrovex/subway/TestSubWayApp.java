package com.solrovex.subway;

import com.gallavex.surface.AppConfigManager;
import com.gallavex.surface.DialogManager;
import com.gallavex.surface.DisplayHelper;
import com.gallavex.surface.FavouriteManager;
import com.gallavex.surface.ImageLoader;
import com.gallavex.surface.MapItemManager;
import com.gallavex.surface.ToastManager;

import org.robolectric.shadows.ShadowChoreographer;

import server.ContentServer;

/**
 * Robolectric's test application (found by name): each test gets a fresh app, so the singletons
 * that read the app's files are dropped first, and the content stand-in is serving.
 */
public class TestSubWayApp extends SubWayApp {
    @Override
    public void onCreate() {
        // Frames come only as the looper's clock moves, so a spinner's frame loop can't spin idle().
        ShadowChoreographer.setPaused(true);
        try {
            ContentServer.start();
        } catch (Exception e) {
            // Another sandbox's copy may hold the port already; it serves the same files.
            e.printStackTrace();
        }
        // The singletons are cleared before super.onCreate, so anything it builds reads this app's
        // files and not a previous test's.
        AppConfigManager.instance = null;
        MapItemManager.instance = null;
        FavouriteManager.instance = null;
        DialogManager.instance = null;
        DisplayHelper.instance = null;
        ToastManager.instance = null;
        ImageLoader.instance = null;
        super.onCreate();
    }
}
