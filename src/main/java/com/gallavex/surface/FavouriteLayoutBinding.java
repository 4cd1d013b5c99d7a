/*
 * Binds the favourites screen layout: a root frame holding a recycler section, an ad frame, a
 * loading spinner and a load-failure text. The inflate chain defaults to the favourites layout, no
 * parent and attaching, then inflateAttach inflates via BaseBinding.inflateInto and calls bind,
 * which looks each child up by id under the root.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrovex.subway.widget.CustomLoading;

public final class FavouriteLayoutBinding extends BaseBinding {
  public FrameLayout container;
  public RecyclerBinder recycler;
  public FrameLayout adContainer;
  public CustomLoading loadingView;
  public TextView loadFailView;

  @Override
  public View getRootView() {
    return container;
  }

  @Override
  public FavouriteLayoutBinding bind(View view, View parent, int attachToParent) {
    // The parent is used as root only when no view is given, and the root must be a FrameLayout.
    if (view == null) {
      container = (FrameLayout) parent;
    } else {
      container = (FrameLayout) view;
    }

    // The recycler section is wrapped in its own RecyclerBinder instead of being stored as a view.
    recycler = new RecyclerBinder().attach(container.findViewById(R.id.layout_recycler));
    adContainer = container.findViewById(R.id.activity_favourite_layout_ad);
    loadingView = container.findViewById(R.id.activity_favourite_layout_loading);
    loadFailView = container.findViewById(R.id.activity_favourite_layout_load_fail);

    return this;
  }

  @Override
  public FavouriteLayoutBinding inflateDefault(LayoutInflater inflater) {
    return inflateWithLayout(inflater, R.layout.activity_favourite_layout);
  }

  @Override
  public FavouriteLayoutBinding inflateWithLayout(LayoutInflater inflater, int layout) {
    return inflateInGroup(inflater, layout, null);
  }

  @Override
  public FavouriteLayoutBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
    return inflateAttach(inflater, layout, parent, true);
  }

  @Override
  public FavouriteLayoutBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
    View view = inflateInto(inflater, layout, parent, attachToParent);
    return bind(view, parent, 0);
  }

  @Override
  public int getType() {
    return 1;
  }
}
