/*
 * Binds a feed item layout that holds an image and a name label. The inflate overloads narrow step
 * by step to inflateAttach, which inflates through BaseBinding.inflateInto and then finds the
 * child views in bind. The shorter overloads pass no group and true for attaching.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovex.subway.widget.RatioImageView;

public final class FeedItemHolder extends BaseBinding {

    public LinearLayout root;
    public TextView name;
    public RatioImageView image;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public FeedItemHolder inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_main_item);
    }

    @Override
    public FeedItemHolder inflateWithLayout(LayoutInflater inflater, int res) {
        return inflateInGroup(inflater, res, null);
    }

    @Override
    public FeedItemHolder inflateInGroup(LayoutInflater inflater, int res, ViewGroup group) {
        return inflateAttach(inflater, res, group, true);
    }

    @Override
    public FeedItemHolder inflateAttach(LayoutInflater inflater, int res, ViewGroup group, boolean attachToParent) {
        View view = inflateInto(inflater, res, group, attachToParent);
        return bind(view, group, 0);
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public FeedItemHolder bind(View root, View parent, int index) {
        // When root is null the parent is bound instead; either one must be a LinearLayout or the
        // cast throws, and index is not used.
        this.root = (LinearLayout) (root != null ? root : parent);
        image = this.root.findViewById(R.id.activity_main_item_image);
        name = this.root.findViewById(R.id.activity_main_item_name);
        return this;
    }
}
