/*
 * Holds the views of the home layout used by HomeListFragment: a FrameLayout root, a
 * RecyclerBinder on the recycler, and the ad container, loading view and failure text. The inflate
 * methods form a chain: inflateDefault passes the home layout to inflateWithLayout, which passes a
 * null container to inflateInGroup, which sets attachToRoot to true. inflateAttach then inflates
 * through inflateInto and hands the result and container to bind.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrovex.subway.widget.CustomLoading;

public final class HomeView extends BaseBinding {
    public FrameLayout rootLayout; // 主布局容器

    public RecyclerBinder recyclerBinder;
    public FrameLayout adContainer;
    public CustomLoading loadingView;
    public TextView loadFailText;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public View getRootView() {
        return rootLayout;
    }

    @Override
    public HomeView bind(View view, View parent, int type) {
        // A null view falls back to the parent.
        view = view == null ? parent : view;

        // The bound view must be a FrameLayout, or this cast throws.
        this.rootLayout = (FrameLayout) view;

        // The recycler is looked up from view and the others from rootLayout; both refer to the
        // same object here.
        this.recyclerBinder = new RecyclerBinder().attach(view.findViewById(R.id.layout_recycler));
        this.adContainer = rootLayout.findViewById(R.id.fragment_home_ad);
        this.loadingView = rootLayout.findViewById(R.id.fragment_home_loading);
        this.loadFailText = rootLayout.findViewById(R.id.fragment_home_load_fail);

        return this;
    }

    @Override
    public HomeView inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.fragment_home);
    }

    @Override
    public HomeView inflateWithLayout(LayoutInflater inflater, int layoutId) {
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public HomeView inflateInGroup(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return inflateAttach(inflater, layoutId, container, true);
    }

    @Override
    public HomeView inflateAttach(LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        return bind(inflateInto(inflater, layoutId, container, attachToRoot), container, 0);
    }
}
