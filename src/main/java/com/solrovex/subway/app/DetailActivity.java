/*
 * Shows one map chosen elsewhere: openDetail stores the item in MapItemManager, and onCreate reads
 * it back before building the screen from ActivityDetailBinding. The screen loads the map image,
 * keeps the favourite icon in step with FavouriteManager and runs GameDataLoader.launchMap behind
 * a loading overlay that either callback hides again. It also loads a banner ad into its
 * container.
 */
package com.solrovex.subway.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gallavex.surface.ActivityDetailBinding;
import com.gallavex.surface.BannerAdId;
import com.gallavex.surface.BannerAdLoader;
import com.gallavex.surface.FavouriteManager;
import com.gallavex.surface.GameDataLoader;
import com.gallavex.surface.ImageLoader;
import com.gallavex.surface.MapItemManager;
import com.gallavex.surface.ModUseCallback;
import com.gallavex.surface.R;
import com.gallavex.surface.ToastManager;
import com.google.android.gms.ads.AdListener;
import com.solrovex.subway.bean.MapItemBean;

/**
 * One map: its image, a favourite toggle and the button that applies it to the game.
 */
public class DetailActivity extends BaseActivity {

    public ActivityDetailBinding binding = new ActivityDetailBinding();
    public MapItemBean item;

    /**
     * The item is handed on through MapItemManager's selected item.
     */
    public static void openDetail(Activity activity, MapItemBean item) {
        MapItemManager.getInstance().setSelectedItem(item);
        launch(activity, DetailActivity.class, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view is built, as the title and image come from it; the item comes from
        // the manager, not from intent extras.
        item = MapItemManager.getInstance().getSelectedItem();
        // Inflated before setContentView, which needs the root view, and before the toolbar is
        // used as the action bar.
        binding.inflateDefault(getLayoutInflater());
        setContentView(binding.getRootView());
        // Made the support action bar first, so the title set on the next line goes to this
        // toolbar.
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setTitle(item.name);
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.icon_back_white);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new ImageLoader.ImageRequestBuilder().setContext(this).setModel(item.imageUrl)
                .placeholder(R.color.color_bg).setView(binding.contentImage).start();

        binding.favouriteIcon.setSelected(FavouriteManager.getInstance().isFavourite(item.key));
        binding.favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item removes the favourite.
                boolean favourite = FavouriteManager.getInstance().isFavourite(item.key);
                FavouriteManager.getInstance().onFavouriteChanged(item.key, favourite ? null : item);
                // The icon is set from the manager's state after the change rather than by
                // flipping it, so it matches what was stored.
                v.setSelected(FavouriteManager.getInstance().isFavourite(item.key));
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown before the call and hidden again in each of the two
                // callbacks.
                binding.loadingContainer.setVisibility(View.VISIBLE);
                // activity is set by BaseActivity.onCreate, which has already run through
                // super.onCreate.
                GameDataLoader.launchMap(activity, item, new ModUseCallback() {
                    @Override
                    public void onSuccess() {
                        binding.loadingContainer.setVisibility(View.GONE);
                        ToastManager.getInstance().showStringResource(R.string.text_apply_success);
                    }

                    @Override
                    public void onFailure() {
                        binding.loadingContainer.setVisibility(View.GONE);
                        ToastManager.getInstance().showStringResource(R.string.text_apply_fail);
                    }
                });
            }
        });

        // The handler is BaseActivity's main-thread handler; the listener overrides nothing, so it
        // adds no handling.
        new BannerAdLoader().setActivity(activity)
                .setHandler(handler)
                .attachTo(binding.bannerContainer, BannerAdId.BANNER_DETAIL_ID)
                .setAdListener(new AdListener() {
                })
                .loadAd();
    }
}
