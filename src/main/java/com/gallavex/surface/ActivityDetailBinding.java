/*
 * Gives typed access to the views of the detail screen: a root frame, a nested toolbar holder, a
 * banner frame, a content image, an action text view, a favourite icon and a loading frame with
 * its spinner. The inflate methods fall through one another, each adding a default (the detail
 * layout, then no parent, then attaching), until inflateAttach inflates through
 * BaseBinding.inflateInto and hands the result to bind. bind can also be reached for an existing
 * view through attach. The view fields stay null until bind has run.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrovex.subway.widget.CustomLoading;
import com.solrovex.subway.widget.CustomTextView;

public final class ActivityDetailBinding extends BaseBinding {
    public FrameLayout container;
    public ToolbarHolder toolbar;
    public FrameLayout bannerContainer;
    public ImageView contentImage;
    public CustomTextView actionButton;
    public ImageView favouriteIcon;
    public FrameLayout loadingContainer;
    public CustomLoading loadingView;

    @Override
    public View getRootView() {
        return container;
    }

    @Override
    public ActivityDetailBinding bind(View view, View parent, int attachToParent) {
        // With no view the parent becomes the root, and whichever is used must be a FrameLayout or
        // the cast throws.
        if(view == null)
            container = (FrameLayout) parent;
        else
            container = (FrameLayout) view;

        // The toolbar subtree is handed to a separate ToolbarHolder rather than kept as a plain
        // view.
        toolbar = new ToolbarHolder().attach(container.findViewById(R.id.layout_toolbar));
        bannerContainer = container.findViewById(R.id.activity_detail_banner);
        contentImage = container.findViewById(R.id.activity_detail_content);
        actionButton = container.findViewById(R.id.activity_detail_btn);
        favouriteIcon = container.findViewById(R.id.activity_detail_favourite);
        loadingContainer = container.findViewById(R.id.activity_detail_loading_layout);
        loadingView = container.findViewById(R.id.activity_detail_loading);

        return this;
    }

    @Override
    public ActivityDetailBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_detail);
    }

    @Override
    public ActivityDetailBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public ActivityDetailBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public ActivityDetailBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View view = inflateInto(inflater, layout, parent, attachToParent);
        // inflateInto returns the inflated layout root, so the parent passed here only matters to
        // bind when no view is given.
        return bind(view, parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
