/*
 * Shows the favourite maps in a two-column grid: the favourite keys are walked in stored order and
 * each is looked up in the full map list, so the grid can only fill once that list is loaded.
 * Setup shows the loading view, starts a banner ad and registers with both managers. List and
 * favourite changes both rebuild the grid on the UI thread, a null list shows the failure view,
 * and onDestroy unregisters.
 */
package com.gallavex.surface;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.solrovex.subway.app.DetailActivity;
import com.solrovex.subway.bean.MapItemBean;

import java.util.List;

/**
 * The favourite maps: the keys FavouriteManager holds, looked up in MapItemManager.
 */
public class FavouriteListFragment extends BaseListFragment<FavouriteLayoutBinding, MapItemBean> implements ItemsListener, FavouriteListener {

    @Override
    public FavouriteLayoutBinding createBinding() {
        return new FavouriteLayoutBinding();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        binding.loadFailView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        new BannerAdLoader().setActivity(activity)
                .setHandler(handler)
                .attachTo(binding.adContainer, BannerAdId.BANNER_FAVOURITE_ID)
                .setAdListener(new AdListener() {
                })
                .loadAd();
        FavouriteManager.getInstance().addItemsListener(this);
        MapItemManager.getInstance().addItemsListener(this);
        // A list already downloaded is shown at once; otherwise it is asked for.
        if (MapItemManager.getInstance().downloadFinished) {
            showFavourites();
        } else {
            MapItemManager.getInstance().loadItems();
        }
    }

    /**
     * A null list stands for a failed load; any non-null list, even empty, rebuilds the
     * favourites.
     */
    @Override
    public void onItemsChanged(List<MapItemBean> items) {
        if (items == null) {
            // Views are only changed on the UI thread, as showFavourites also does.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadFailView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            showFavourites();
        }
    }

    @Override
    public void onFavouriteChanged(String key, MapItemBean mapItemBean) {
        showFavourites();
    }

    public void showFavourites() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.loadingView.setVisibility(View.GONE);
                binding.loadFailView.setVisibility(View.GONE);
                items.clear();
                // Keys missing from the map list are skipped: with cached keys a, b, c and no map
                // for b, the grid shows a then c.
                for (String key : FavouriteManager.getInstance().bean.cache) {
                    MapItemBean item = MapItemManager.getInstance().getItem(key);
                    if (item != null) items.add(item);
                }
                // A full refresh is needed because items is rebuilt from scratch.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.activity_main_item;
    }

    @Override
    public BaseItemHolder createHolder(View view, int viewType) {
        return new MapItemHolder(view);
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onItemClick(View itemView, int position, MapItemBean item) {
        DetailActivity.openDetail(activity, item);
    }

    @Override
    public void onItemLongClick(View itemView, int position, MapItemBean item) {
    }

    @Override
    public void onDestroy() {
        // Unregistering balances onViewReady, so the managers stop calling into this fragment once
        // it is destroyed.
        super.onDestroy();
        FavouriteManager.getInstance().removeItemsListener(this);
        MapItemManager.getInstance().removeItemsListener(this);
    }
}
