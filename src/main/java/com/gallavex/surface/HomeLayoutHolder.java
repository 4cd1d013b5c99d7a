/*
 * Binds the main content layout: a LinearLayout root with a toolbar, a content frame, and home and
 * favourite tabs. As in the other holders, the inflate overloads end in inflateAttach, which
 * inflates through BaseBinding.inflateInto and then calls bind. The shorter overloads use no group
 * and attach true.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrovex.subway.widget.CustomTextView;

public final class HomeLayoutHolder extends BaseBinding {

    public LinearLayout rootLayout;
    public ToolbarHolder toolbar;
    public FrameLayout contentFrame;
    public CustomTextView homeTab;
    public CustomTextView favouriteTab;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public HomeLayoutHolder inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_main_content);
    }

    @Override
    public HomeLayoutHolder inflateWithLayout(LayoutInflater inflater, int res) {
        return inflateInGroup(inflater, res, null);
    }

    @Override
    public HomeLayoutHolder inflateInGroup(LayoutInflater inflater, int res, ViewGroup group) {
        return inflateAttach(inflater, res, group, true);
    }

    @Override
    public HomeLayoutHolder inflateAttach(LayoutInflater inflater, int res, ViewGroup group, boolean attachToParent) {
        View view = inflateInto(inflater, res, group, attachToParent);
        return bind(view, group, 0);
    }

    @Override
    public View getRootView() {
        return rootLayout;
    }

    @Override
    public HomeLayoutHolder bind(View root, View parent, int index) {
        // Every lookup below searches under rootLayout, so it is set first. The root, or the
        // parent when root is null, must be a LinearLayout. The toolbar gets its own
        // ToolbarHolder, attached to the layout_toolbar view.
        rootLayout = (LinearLayout) (root != null ? root : parent);

        // toolbar
        toolbar = new ToolbarHolder().attach(rootLayout.findViewById(R.id.layout_toolbar));
        contentFrame = rootLayout.findViewById(R.id.activity_main_content_fragment);
        homeTab = rootLayout.findViewById(R.id.activity_main_content_home);
        favouriteTab = rootLayout.findViewById(R.id.activity_main_content_favourite);
        return this;
    }
}
