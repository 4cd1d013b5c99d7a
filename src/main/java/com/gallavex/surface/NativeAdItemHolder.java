/*
 * Shows a native ad stored on a MapItemBean in a list row. bindNativeAd registers the media,
 * headline, body and icon views with the NativeAdView, fills each from the ad, and hands the ad to
 * the NativeAdView last.
 */
package com.gallavex.surface;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.solrovex.subway.bean.MapItemBean;

public class NativeAdItemHolder extends BaseItemHolder<MapItemBean, NativeAdBinding> {
    public static final String TAG = "ue";

    public NativeAdItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MapItemBean bean) {
        super.bind(bean);

        bindNativeAd(bean.mNativeAd);
    }

    public void bindNativeAd(NativeAd nativeAd) {
        // Asset views are registered before setNativeAd so the ads SDK knows which view shows
        // which ad asset.
        binding.nativeAdView.setMediaView(binding.mediaView);
        binding.nativeAdView.setHeadlineView(binding.headlineView);
        binding.nativeAdView.setBodyView(binding.bodyView);
        binding.nativeAdView.setIconView(binding.iconView);
        binding.headlineView.setText(nativeAd.getHeadline());
        final MediaContent mediaContent = nativeAd.getMediaContent();
        Logger.log(TAG, "body", mediaContent);
        // Media content can be absent, in which case the media view is not given any.
        if (mediaContent != null) {
            binding.mediaView.setMediaContent(mediaContent);
        }
        String body = nativeAd.getBody();
        Logger.log(TAG, "body", body);
        // A missing body hides the text but keeps its space, while a missing icon below removes
        // its space entirely.
        if (TextUtils.isEmpty(body)) {
            binding.bodyView.setVisibility(View.INVISIBLE);
        } else {
            binding.bodyView.setVisibility(View.VISIBLE);
            binding.bodyView.setText(body);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        Logger.log(TAG, "icon", icon);
        if (icon == null) {
            binding.iconView.setVisibility(View.GONE);
        } else {
            // Shown again, in case a reused holder had hidden it for an ad without an icon.
            binding.iconView.setVisibility(View.VISIBLE);
            binding.iconView.setImageDrawable(icon.getDrawable());
        }
        binding.nativeAdView.setNativeAd(nativeAd);
    }
}
