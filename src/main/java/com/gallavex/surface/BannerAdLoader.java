/*
 * Loads an adaptive anchored banner ad into a parent view and reports completion to a caller's
 * AdListener. The builder-style setters must run in order: setActivity computes the width,
 * attachTo creates the AdView with that width, setAdListener registers this object on the AdView,
 * and setHandler supplies the handler that loadAd schedules the timeout on. Success, failure and
 * the timeout all go through timeoutRunnable, whose loaded flag makes later runs return early once
 * the first has reported.
 */
package com.gallavex.surface;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAdLoader extends com.google.android.gms.ads.AdListener {
    public static final String TAG = "tf";
    /**
     * Set by the first run of timeoutRunnable; later runs see it and do nothing.
     */
    public AtomicBoolean loaded = new AtomicBoolean(false);
    public Activity activity;
    public Handler handler;
    public AdView adView;
    public AdListener adListener;
    public int adWidth;

    public void loadAd() {
        try {
            adView.loadAd(new AdRequest.Builder().build());
            // Report the ad as loaded after 5 seconds even if no callback arrives.
            HandlerScheduler.postDelayed(handler, timeoutRunnable, 5000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BannerAdLoader attachTo(ViewGroup parent, BannerAdId bannerAdId) {
        adView = new AdView(activity);
        adView.setAdUnitId(AdUnitIds.bannerUnitFor(bannerAdId));
        parent.addView(adView);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        return this;
    }

    public BannerAdLoader setAdListener(AdListener adListener) {
        this.adListener = adListener;
        adView.setAdListener(this);
        return this;
    }

    public BannerAdLoader setActivity(Activity activity) {
        this.activity = activity;
        final Display display = this.activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Width in dp, truncated by the cast: a 1080 px screen at density 2.75 gives 392.72,
        // stored as 392.
        adWidth = (int) (adWidthPixels / density);
        return this;
    }

    public BannerAdLoader setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Logger.log(TAG, "onAdFailedToLoad", loadAdError);

        // A failed load is reported to the caller as loaded, so the caller carries on either way.
        onAdLoaded();
    }

    @Override
    public void onAdLoaded() {
        Logger.log(TAG, "onAdLoaded");
        if (timeoutRunnable != null) {
            timeoutRunnable.run();
        }
    }

    /**
     * Created with the object, so it already exists when loadAd schedules it.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log(TAG, "run", loaded.get());
            if (loaded.get()) return;

            loaded.set(true);
            // Cancels the pending delayed run when an ad callback got here first.
            HandlerScheduler.removeCallbacks(handler, this);
            adListener.onAdLoaded();
        }
    };
}
