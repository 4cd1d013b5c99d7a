package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for Google Mobile Ads' NativeAd: a plain test ad with a headline only (not on Maven Central). */
public class NativeAd {
    public static final String TEST_HEADLINE = "Test ad";
    private boolean destroyed;

    public String getHeadline() {
        return destroyed ? null : TEST_HEADLINE;
    }

    public String getBody() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
