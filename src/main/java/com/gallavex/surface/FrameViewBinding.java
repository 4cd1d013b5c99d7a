/*
 * View binding whose root is a single FrameLayout. The inflate methods chain from inflateDefault,
 * which uses layout_frame, to inflateWithLayout with no parent, to inflateInGroup with attach
 * true, to inflateAttach. inflateAttach binds the inflated view with flags 0.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameViewBinding extends BaseBinding {

    public FrameLayout frame;

    @Override
    public View getRootView() {
        return frame;
    }

    @Override
    public FrameViewBinding bind(View view, View parent, int flags) {
        // A null view falls back to the parent. Whichever is used must be a FrameLayout, or the
        // cast throws ClassCastException.
        if (view == null) {
            view = parent;
        }
        frame = (FrameLayout) view;
        return this;
    }

    @Override
    public FrameViewBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.layout_frame);
    }

    @Override
    public FrameViewBinding inflateWithLayout(LayoutInflater inflater, int layoutId) {
        // With a null parent there is nothing to attach to, so the attach flag passed further down
        // has no parent to act on.
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public FrameViewBinding inflateInGroup(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // Attaches to a non-null parent, and the inflated layout itself is bound.
        return inflateAttach(inflater, layoutId, parent, true);
    }

    @Override
    public FrameViewBinding inflateAttach(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach) {
        return bind(inflateInto(inflater, layoutId, parent, attach),parent,0);
    }

    @Override
    public int getType() {
        return 0x01;
    }
}
