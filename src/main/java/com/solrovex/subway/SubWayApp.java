package com.solrovex.subway;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.gallavex.surface.AppConfigManager;
import com.gallavex.surface.FirebaseHelper;

/**
 * Application entry: keeps the static instance the helpers read and starts analytics and the
 * remote config.
 */
public class SubWayApp extends Application {
    public static SubWayApp instance;
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so any helper that reads the static instance during them
        // finds it set.
        instance = this;
        // Bound to the main looper, so post runs tasks on the main thread whatever thread calls
        // it.
        handler = new Handler(Looper.getMainLooper());
        FirebaseHelper.getInstance().init();
        AppConfigManager.getInstance().loadConfig();
    }

    /**
     * Runs the task on the main thread.
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
