/*
 * View binding for the interstitial layout; it keeps only the root FrameLayout. inflateDefault
 * goes through inflateWithLayout, inflateInGroup with a null group and inflateAttach with
 * attachToRoot true, then bind stores the resulting view.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class InterstitialBinding extends BaseBinding {
    public FrameLayout root;



    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public InterstitialBinding bind(final View inflatedView, final View parent, final int flags) {
        // Uses the parent when the inflated view is null; whichever is used must be a FrameLayout,
        // or the cast throws.
        final View v = inflatedView != null ? inflatedView : parent;
        this.root = ((FrameLayout) v);

        return this;
    }

    @Override
    public InterstitialBinding inflateDefault(final LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_interstitial);
    }

    @Override
    public InterstitialBinding inflateWithLayout(final LayoutInflater inflater, final int layoutId) {
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public InterstitialBinding inflateInGroup(final LayoutInflater inflater, final int layoutId, final ViewGroup group) {
        // Always asks to attach to the root, even when group is null.
        return inflateAttach(inflater, layoutId, group, true);
    }

    @Override
    public InterstitialBinding inflateAttach(final LayoutInflater inflater, final int layoutId, final ViewGroup group, final boolean attachToRoot) {
        final View v = inflateInto(inflater, layoutId, group, attachToRoot);
        return bind(v, group, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
