/*
 * Opens a screen that only hosts DebugPage, added straight into the activity's content view with
 * no layout of its own.
 */
package com.solrovex.subway.app;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gallavex.surface.DebugPage;
import com.gallavex.surface.FragmentProvider;

/**
 * Hosts DebugPage, which applies a map by its key.
 */
public class DebugActivity extends BaseActivity {

    public static void start(Context context) {
        launch(context, DebugActivity.class, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With null as the existing fragment, the provider is asked for a new page, which is added
        // into android.R.id.content.
        showFragment(android.R.id.content, new FragmentProvider() {
            @Override
            public Fragment createFragment() {
                return new DebugPage();
            }
        }, null);
    }
}
