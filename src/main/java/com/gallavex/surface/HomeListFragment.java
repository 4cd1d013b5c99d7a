/*
 * Shows a two-column grid of map items from MapItemManager, with up to three native ads placed at
 * list indices 2, 7 and 12. Loading starts in onViewReady: the loading view is shown and a banner
 * is requested, and only after the banner loads does the fragment register for item updates,
 * request native ads and ask the manager to reload. Item results arrive in onItemsChanged, where
 * null means failure; native ads arrive one at a time and fill the first empty slot. The three ad
 * slot fields are shared by the ad callback, showItems, insertAdItem and the span lookup, and are
 * assigned only inside runOnUiThread blocks.
 */
package com.gallavex.surface;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.solrovex.subway.app.DetailActivity;
import com.solrovex.subway.bean.MapItemBean;

import java.util.List;

/**
 * 首页列表
 */
public class HomeListFragment extends BaseListFragment<HomeView, MapItemBean> implements ItemSelectListener, ItemsListener {

    public static final String TAG = HomeListFragment.class.getSimpleName();

    /**
     * Built on the first call to buildAndLoadAds and reused by retries, so later calls only issue
     * new load requests.
     */
    public AdLoader adLoader;

    /**
     * Counts scheduled native ad retries and is never reset, so the cap applies for the fragment's
     * whole lifetime.
     */
    public int adRetryCount = 0;

    /**
     * Ad rows for list indices 2, 7 and 12; each stays null until a native ad fills it, and is
     * kept across item reloads so showItems can reinsert it.
     */
    public MapItemBean adItemAt2;
    public MapItemBean adItemAt7;
    public MapItemBean adItemAt12;

    /**
     * Uptime in milliseconds when loading was last shown; showLoadFailure measures the minimum
     * loading time from it.
     */
    public long lastRefreshTime;

    @Override
    public HomeView createBinding() {
        return new HomeView();
    }

    @Override
    public void onItemsChanged(List<MapItemBean> items) {
        // A null list signals a failed load; an empty list still goes to showItems as a success.
        if (items == null) {
            showLoadFailure();
        } else {
            showItems(items);
        }
    }

    /**
     * The runnable runs synchronously after the views switch, and the timestamp lets a quick
     * failure keep the loading view up.
     */
    public void showLoadingThen(Runnable runnable) {
        binding.loadFailText.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        lastRefreshTime = SystemClock.uptimeMillis();
        runnable.run();
    }

    public void showLoadFailure() {
        // 加载失败，显示失败信息
        Runnable changeViewVisible = new Runnable() {
            @Override
            public void run() {
                binding.loadFailText.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
            }
        };

        // The failure view waits until at least 3000 ms have passed since loading was shown: a
        // failure after 1200 ms waits 1800 ms, one after 4000 ms shows at once.
        long delay = SystemClock.uptimeMillis() - lastRefreshTime;

        delay = delay > 3000 ? 0 : 3000 - delay;

        postDelayed(changeViewVisible, delay); // 保持3秒，通知界面loading效果
    }

    public void showItems(List<MapItemBean> items) {
        // Runs on the UI thread because it changes views, the item list and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.loadFailText.setVisibility(View.GONE);
                // 加载成功，隐藏Loading和失败信息
                binding.loadingView.setVisibility(View.GONE);

                // The new items replace the shown ones, and the ad items are placed among them again.
                HomeListFragment.this.items.clear();
                HomeListFragment.this.items.addAll(items);
                // hasAttach is cleared first, or insertAdItem would skip ads that were attached to
                // the old list.
                for (MapItemBean adItem : new MapItemBean[]{adItemAt2, adItemAt7, adItemAt12}) {
                    if (adItem != null) {
                        adItem.hasAttach = false;
                    }
                }

                // Ascending order matters: each insert shifts later items, so inserting at 2, then
                // 7, then 12 leaves each ad at its final index. With only 5 items, the ad at 2
                // makes 6 and the ads at 7 and 12 are skipped until a longer list arrives. The
                // inserts are silent because one full refresh follows.
                insertAdItem(adItemAt2, 2, true);
                insertAdItem(adItemAt7, 7, true);
                insertAdItem(adItemAt12, 12, true);

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position, MapItemBean item) {
        // Only map item holders register this fragment as click listener, so ad rows never reach
        // this.
        DetailActivity.openDetail(activity, item);
    }

    @Override
    public void onItemSelected(MapItemBean item) {

    }

    @Override
    public void setupViews(LayoutInflater inflater) {
        super.setupViews(inflater);

        int dp5 = DisplayHelper.getInstance().dpToPx(5f);
        recyclerView.setPadding(dp5, dp5, dp5, dp5);

        // 点击失败信息，重新加载
        binding.loadFailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingThen(new Runnable() {
                    @Override
                    public void run() {
                        reloadItems();
                    }
                });
            }
        });
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        showLoadingThen(new Runnable() {
            @Override
            public void run() {
                new BannerAdLoader().setActivity(activity)
                        .setHandler(handler)
                        .attachTo(binding.adContainer, BannerAdId.BANNER_HOME_ID)
                        .setAdListener(new AdListener() {

                            @Override
                            public void onAdLoaded() {
                                // This listener handles only a successful banner load, so the item
                                // load and native ad requests start after one.
                                MapItemManager.getInstance().addItemsListener(HomeListFragment.this);

                                buildAndLoadAds();

                                reloadItems();
                            }
                        })
                        .loadAd();
            }
        });
    }

    /**
     * Requests native ads, building the loader on first use. It asks for 3 while slot 2 is empty,
     * 2 while slot 7 is empty, and 1 otherwise.
     */
    private void buildAndLoadAds() {
        if (adLoader == null) {
            adLoader = new AdLoader.Builder(activity, AdUnitIds.nativeUnitFor(NativeAdSlot.NATIVE_HOME_ID))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Logger.log("AdLoader", "onNativeAdLoaded", nativeAd);

                            // Slot filling is posted to the UI thread because it changes the list
                            // and notifies the adapter.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each native ad fills the first empty slot in 2, 7, 12 order;
                                    // ads beyond three are destroyed.
                                    if (adItemAt2 == null && nativeAd != null) {
                                        adItemAt2 = new MapItemBean();
                                        adItemAt2.setViewType(MapItemBean.VIEW_TYPE_AD);
                                        adItemAt2.mNativeAd = nativeAd;

                                        // Notified individually because the list may already be on
                                        // screen; if the list is empty or too short, the insert is
                                        // skipped and showItems places the ad later.
                                        insertAdItem(adItemAt2, 2, false);
                                    } else if (adItemAt7 == null && nativeAd != null) {
                                        adItemAt7 = new MapItemBean();
                                        adItemAt7.setViewType(MapItemBean.VIEW_TYPE_AD);
                                        adItemAt7.mNativeAd = nativeAd;

                                        insertAdItem(adItemAt7, 7, false);
                                    } else if (adItemAt12 == null && nativeAd != null) {
                                        adItemAt12 = new MapItemBean();
                                        adItemAt12.setViewType(MapItemBean.VIEW_TYPE_AD);
                                        adItemAt12.mNativeAd = nativeAd;

                                        insertAdItem(adItemAt12, 12, false);
                                    } else if (nativeAd != null) {
                                        nativeAd.destroy();
                                    }
                                }
                            });
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Logger.log(HomeListFragment.TAG, "onAdFailedToLoad", adLoader.isLoading(), adError);

                            // A failure while the loader is still loading other ads from the same
                            // request does not trigger a retry.
                            if (adLoader.isLoading()) {
                                return;
                            }

                            // The count goes from 0 up to 8, allowing at most eight retries, each
                            // scheduled 5000 ms after a failure.
                            if (adRetryCount > 7) {
                                return;
                            }

                            adRetryCount++;

                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reuses the existing loader and recomputes the number of ads
                                    // to request from the slots that are still empty.
                                    buildAndLoadAds();
                                }
                            }, 5000);
                        }
                    })
                    .withNativeAdOptions(
                            new NativeAdOptions.Builder()
                                    // 方法可用于请求特定类型的素材。
                                    .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()) // 静音播放
                                    .build()
                    )
                    .build();
        }

        // 根据尚未填充的广告位数量决定本次请求的广告数
        adLoader.loadAds(new AdManagerAdRequest.Builder().build(),
                adItemAt2 == null ? 3 : (adItemAt7 == null ? 2 : 1)
        );
    }

    /**
     * 将广告项插入列表，silent为true时不单独通知插入
     */
    private void insertAdItem(MapItemBean item, int initIdx, boolean silent) {
        // An ad is never placed into an empty list or past its end: index 7 appends to a list of 7
        // items and is skipped for a list of 6.
        if (items.isEmpty() || initIdx > items.size()) {
            return;
        }

        // hasAttach stops the same ad from being inserted twice; showItems clears it after
        // replacing the list.
        if (item != null && !item.hasAttach) {
            Logger.log(TAG, "imageBean.mNativeAd", item.mNativeAd);
            items.add(initIdx, item);
            item.hasAttach = true;
            if (!silent) {
                adapter.notifyItemInserted(initIdx);
            }
        }
    }

    private void destroyNativeAd(MapItemBean item) {
        if (item == null) {
            return;
        }

        if (item.mNativeAd == null) {
            return;
        }

        item.mNativeAd.destroy();
    }

    private void reloadItems() {
        MapItemManager.getInstance().loadItems();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns; the ad rows at 2, 7 and 12 span both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span depends on the position and on whether that slot field is filled, not
                // on the row's view type.
                if (position == 2 && adItemAt2 != null) {
                    return 2;
                }

                if (position == 7 && adItemAt7 != null) {
                    return 2;
                }

                if (position == 12 && adItemAt12 != null) {
                    return 2;
                }

                return 1;
            }
        });

        return gridLayoutManager;
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        if (MapItemBean.VIEW_TYPE_AD == viewType) {
            return R.layout.activity_native_ad;
        }

        return R.layout.activity_main_item;
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public BaseItemHolder createHolder(View view, int viewType) {
        if (MapItemBean.VIEW_TYPE_AD == viewType) {
            return new NativeAdItemHolder(view);
        }

        // Only map item holders get this fragment as click listener, so their clicks reach
        // onItemClick.
        MapItemHolder mapItemHolder = new MapItemHolder(view);
        mapItemHolder.setClickListener(this);
        return mapItemHolder;
    }

    @Override
    public void onItemLongClick(View itemView, int position, MapItemBean item) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The native ads are destroyed and the fragment unregisters, so later item callbacks no
        // longer reach it.
        destroyNativeAd(adItemAt2);
        destroyNativeAd(adItemAt7);
        destroyNativeAd(adItemAt12);

        MapItemManager.getInstance().removeItemsListener(this);
    }
}
