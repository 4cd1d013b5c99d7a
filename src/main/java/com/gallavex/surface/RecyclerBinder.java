/*
 * View binding whose root is a single RecyclerView. inflateDefault uses layout_recycler and goes
 * through inflateWithLayout with a null parent, inflateInGroup with attach true and inflateAttach.
 * inflateAttach binds the inflated view with flags 0. BaseListFragment later looks up the same
 * R.id.layout_recycler from the bound root.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinder extends BaseBinding {

    public RecyclerView recyclerView;

    @Override
    public View getRootView() {
        return recyclerView;
    }

    @Override
    public RecyclerBinder bind(View view, View parent, int flags) {
        // A null view falls back to the parent. Whichever is used must be a RecyclerView, or the
        // cast throws ClassCastException.
        if (view == null) {
            view = parent;
        }
        recyclerView = (RecyclerView) view;
        return this;
    }

    @Override
    public RecyclerBinder inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.layout_recycler);
    }

    @Override
    public RecyclerBinder inflateWithLayout(LayoutInflater inflater, int layoutId) {
        // Passing a null parent means the inflated layout is not attached anywhere and becomes the
        // root by itself.
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public RecyclerBinder inflateInGroup(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // Attaches to a non-null parent, and the inflated layout itself is bound.
        return inflateAttach(inflater, layoutId, parent, true);
    }

    @Override
    public RecyclerBinder inflateAttach(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach) {
        return bind(inflateInto(inflater, layoutId, parent, attach),parent,0);
    }

    @Override
    public int getType() {
        return 0x01;
    }
}
