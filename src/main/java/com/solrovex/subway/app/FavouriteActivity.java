/*
 * Shows the favourites list in the fragment container of the toolbar-and-frame layout, with the
 * toolbar's back arrow closing the screen.
 */
package com.solrovex.subway.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gallavex.surface.FavouriteListFragment;
import com.gallavex.surface.FragmentProvider;
import com.gallavex.surface.R;
import com.gallavex.surface.ToolbarFrameBinding;

/**
 * Lists the favourite maps under a toolbar with a back arrow.
 */
public class FavouriteActivity extends BaseActivity {

    public ToolbarFrameBinding binding = new ToolbarFrameBinding();

    public static void start(Context context) {
        launch(context, FavouriteActivity.class, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView, as the root only exists after binding.
        binding.inflateDefault(getLayoutInflater());
        setContentView(binding.getRootView());
        // The title is set on the toolbar itself; this screen does not make it the support action
        // bar.
        binding.toolbar.toolbar.setTitle(R.string.text_favourite);
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.icon_back_white);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The container id comes from the layout the binding inflated; with null as the existing
        // fragment, a new FavouriteListFragment is added each time onCreate runs.
        showFragment(R.id.activity_webview_fragment, new FragmentProvider() {
            @Override
            public Fragment createFragment() {
                return new FavouriteListFragment();
            }
        }, null);
    }
}
