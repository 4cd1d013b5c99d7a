/*
 * Holds the views of a screen with a toolbar over a fragment container and an ad container. bind
 * casts the root to LinearLayout, wraps the toolbar subview in its own nested binding and finds
 * the two frames by id. The inflate methods reach bind through the same cascade of defaults,
 * ending with no parent and attach true for inflateDefault.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Binding for activity_webview: a toolbar over a fragment container, with an ad container below.
 */
public final class ToolbarFrameBinding extends BaseBinding {
    public LinearLayout root;
    public ToolbarHolder toolbar;
    public FrameLayout fragmentContainer;
    public FrameLayout adContainer;

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public ToolbarFrameBinding bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        root = (LinearLayout) (view != null ? view : parent);
        // The toolbar is a nested binding attached to the included subview, so screens reach the
        // widget as toolbar.toolbar.
        toolbar = new ToolbarHolder().attach(root.findViewById(R.id.layout_toolbar));
        // Screens pass this container's id to showFragment, so it must be present in any layout
        // used.
        fragmentContainer = root.findViewById(R.id.activity_webview_fragment);
        adContainer = root.findViewById(R.id.activity_webview_ad);
        return this;
    }

    @Override
    public ToolbarFrameBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_webview);
    }

    @Override
    public ToolbarFrameBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public ToolbarFrameBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public ToolbarFrameBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
