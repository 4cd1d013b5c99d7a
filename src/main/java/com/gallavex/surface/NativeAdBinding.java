/*
 * Holds the native ad root and the four asset views it contains, resolved by id from the inflated
 * layout. The inflation calls cascade from the default layout to inflateAttach, each supplying the
 * next default, and end in bind, which fills the fields. getRootView returns null until bind has
 * run.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding for activity_native_ad: the native ad view and its asset views.
 */
public final class NativeAdBinding extends BaseBinding {
    public NativeAdView nativeAdView;
    public MediaView mediaView;
    public TextView headlineView;
    public TextView bodyView;
    public ImageView iconView;

    @Override
    public View getRootView() {
        return nativeAdView;
    }

    @Override
    public NativeAdBinding bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        nativeAdView = (NativeAdView) (view != null ? view : parent);
        // Each asset view is looked up under the root; the cast to NativeAdView above throws
        // ClassCastException if the layout root, or the parent used in its place, is of another
        // type.
        mediaView = nativeAdView.findViewById(R.id.activity_native_ad_media);
        headlineView = nativeAdView.findViewById(R.id.activity_native_ad_headline);
        bodyView = nativeAdView.findViewById(R.id.activity_native_ad_body);
        iconView = nativeAdView.findViewById(R.id.activity_native_ad_icon);
        return this;
    }

    @Override
    public NativeAdBinding inflateDefault(LayoutInflater inflater) {
        // Default path: no parent and attach true; with a null parent there is nothing to attach
        // to.
        return inflateWithLayout(inflater, R.layout.activity_native_ad);
    }

    @Override
    public NativeAdBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public NativeAdBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        // Attach defaults to true once a parent is given; callers who need false go to
        // inflateAttach directly.
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public NativeAdBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
