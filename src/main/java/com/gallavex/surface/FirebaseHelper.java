/*
 * Lazily created process-wide holder for FirebaseAnalytics. init must run first: it initializes
 * Firebase for the app instance, enables collection and logs an init event. Until then analytics
 * is null and logAction throws a NullPointerException.
 */
package com.gallavex.surface;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solrovex.subway.SubWayApp;

public class FirebaseHelper {

    public static final String TAG = "jg";

    public static volatile FirebaseHelper instance;

    public FirebaseAnalytics analytics;

    /**
     * Double-checked locking on the volatile instance creates at most one helper across threads.
     */
    public static FirebaseHelper getInstance() {
        if (instance == null) {
            synchronized (FirebaseHelper.class) {
                if (instance == null) {
                    instance = new FirebaseHelper();
                }
            }
        }
        return instance;
    }

    public void init() {
        FirebaseApp.initializeApp(SubWayApp.instance);
        analytics = FirebaseAnalytics.getInstance(SubWayApp.instance);
        analytics.setAnalyticsCollectionEnabled(true);
        analytics.logEvent("init", new Bundle());
    }

    public void logAction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("use", action);
        analytics.logEvent("action", bundle);
    }

}
