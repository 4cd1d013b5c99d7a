/*
 * Binds a layout whose root is a FrameLayout, with no child lookups. The inflate overloads funnel
 * into inflateAttach, which inflates through BaseBinding.inflateInto and hands the view to bind.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameLayoutHolder extends BaseBinding {

    public FrameLayout frameLayout;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public FrameLayoutHolder inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_layout_frame);
    }

    @Override
    public FrameLayoutHolder inflateWithLayout(LayoutInflater inflater, int res) {
        return inflateInGroup(inflater, res, null);
    }

    @Override
    public FrameLayoutHolder inflateInGroup(LayoutInflater inflater, int res, ViewGroup group) {
        return inflateAttach(inflater, res, group, true);
    }

    @Override
    public FrameLayoutHolder inflateAttach(LayoutInflater inflater, int res, ViewGroup group, boolean attachToParent) {
        View view = inflateInto(inflater, res, group, attachToParent);
        return bind(view, group, 0);
    }

    @Override
    public View getRootView() {
        return frameLayout;
    }

    @Override
    public FrameLayoutHolder bind(View root, View parent, int index) {
        // If the inflated view is null the parent is bound instead, and it must then be a
        // FrameLayout or the cast throws; index is ignored.
        frameLayout = (FrameLayout) (root != null ? root : parent);
        return this;
    }
}
