package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: ad events, empty by default (not on Maven Central). */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
