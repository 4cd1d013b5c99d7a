/*
 * View binding for the init layout; it keeps only the root LinearLayout. inflateDefault runs the
 * same chain as the other bindings: inflateWithLayout, inflateInGroup with a null group, then
 * inflateAttach with attachToRoot true, ending in bind.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class InitBinding extends BaseBinding {
    public LinearLayout root;



    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public InitBinding bind(final View inflatedView, final View parent, final int flags) {
        // Uses the parent when the inflated view is null; whichever is used must be a
        // LinearLayout, or the cast throws.
        final View v = inflatedView != null ? inflatedView : parent;
        this.root = ((LinearLayout) v);

        return this;
    }

    @Override
    public InitBinding inflateDefault(final LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_init);
    }

    @Override
    public InitBinding inflateWithLayout(final LayoutInflater inflater, final int layoutId) {
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public InitBinding inflateInGroup(final LayoutInflater inflater, final int layoutId, final ViewGroup group) {
        // Always asks to attach to the root, even when group is null.
        return inflateAttach(inflater, layoutId, group, true);
    }

    @Override
    public InitBinding inflateAttach(final LayoutInflater inflater, final int layoutId, final ViewGroup group, final boolean attachToRoot) {
        final View v = inflateInto(inflater, layoutId, group, attachToRoot);
        return bind(v, group, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
