/*
 * Binding for a toolbar header whose root is an AppBarLayout. bind casts the root and looks up the
 * Toolbar inside it. The inflate methods chain from inflateDefault, which uses layout_toolbar,
 * through a null parent and attach true down to inflateAttach, which binds the result with flags
 * 0.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarHolder extends BaseBinding {
    public AppBarLayout appBar;
    public Toolbar toolbar;

    @Override
    public View getRootView() {
        return appBar;
    }

    @Override
    public ToolbarHolder bind(View view, View parent, int flags) {
        // A null view falls back to the parent, which then must be an AppBarLayout.
        if (view == null) {
            view = parent;
        }
        // The cast throws ClassCastException if the root is not an AppBarLayout.
        appBar = (AppBarLayout) view;
        // Looks only inside the app bar. If the layout has no view with this id, `toolbar` is left
        // null without any error.
        toolbar = appBar.findViewById(R.id.layout_toolbar_toolbar);
        return this;
    }

    @Override
    public ToolbarHolder inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.layout_toolbar);
    }

    @Override
    public ToolbarHolder inflateWithLayout(LayoutInflater inflater, int layoutId) {
        // A null parent leaves the inflated app bar detached, so it is returned as a standalone
        // root.
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public ToolbarHolder inflateInGroup(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // Attaches to a non-null parent, and the inflated layout itself is bound.
        return inflateAttach(inflater, layoutId, parent, true);
    }

    @Override
    public ToolbarHolder inflateAttach(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach) {
        return bind(inflateInto(inflater, layoutId, parent, attach),parent,0);
    }

    @Override public int getType() {
        return 1;
    }
}
