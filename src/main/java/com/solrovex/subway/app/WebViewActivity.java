package com.solrovex.subway.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.gallavex.surface.BannerAdId;
import com.gallavex.surface.BannerAdLoader;
import com.gallavex.surface.R;
import com.gallavex.surface.ToolbarFrameBinding;
import com.gallavex.surface.WebViewFragment;

/**
 * Shows the privacy policy page in a WebViewFragment with a banner ad below it.
 */
public class WebViewActivity extends BaseActivity {
    
    public  ToolbarFrameBinding binding = new ToolbarFrameBinding();

    public static void start(Context context) {
        launch(context, WebViewActivity.class, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while building the screen, including the ad setup, prints the trace and
        // closes the activity instead of leaving a half-built screen.
        try {
            binding.inflateDefault(getLayoutInflater());
            setContentView(binding.getRootView());
            // A recreated activity keeps the page fragment that the fragment manager restored.
            if (savedInstanceState == null) {
                Fragment frag = new WebViewFragment();
                Bundle args = new Bundle();
                // WebViewFragment reads the page address from the "url" argument key.
                args.putString("url", "https://app-policy.example/privacy.html");
                frag.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.activity_webview_fragment, frag).commit();
            }
            binding.toolbar.toolbar.setTitle(R.string.text_privacy_policy);
            binding.toolbar.toolbar.setNavigationIcon(R.drawable.icon_back_white);
            binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            new BannerAdLoader()
                    .setActivity(activity)
                    .setHandler(handler)
                    .attachTo(binding.adContainer, BannerAdId.BANNER_FAVOURITE_ID)
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }
                    }).loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
    
    @Override
    public void onBackPressed() {
        // The page steps back through its history, or closes the screen when it has none.
        ((WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.activity_webview_fragment)).onBackPressed();
    }
}
