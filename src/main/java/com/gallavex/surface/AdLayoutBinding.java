/*
 * Binds a layout whose root is a single FrameLayout, used as the ad container. The inflate chain
 * supplies the ad layout, no parent and attaching, then inflateAttach inflates through
 * BaseBinding.inflateInto and calls bind, which only casts the root.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AdLayoutBinding extends BaseBinding {
    public FrameLayout adContainer;

    @Override
    public View getRootView() {
        return adContainer;
    }

    @Override
    public AdLayoutBinding bind(View view, View parent, int attachToParent) {
        // The root is cast directly, so a view that is not a FrameLayout throws
        // ClassCastException.
        if(view == null)
            adContainer = (FrameLayout) parent;
        else
            adContainer = (FrameLayout) view;

        return this;
    }

    @Override
    public AdLayoutBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_ad_layout);
    }

    @Override
    public AdLayoutBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        // A null parent means inflateInto adds the view nowhere, even though attaching is
        // requested.
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public AdLayoutBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public AdLayoutBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View view = inflateInto(inflater, layout, parent, attachToParent);
        return bind(view, parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
