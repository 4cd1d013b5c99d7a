/*
 * View binding for the rate-us dialog layout that wraps its confirm button. Each inflate overload
 * fills in a default and calls the next: the default layout, then a null parent, then attach true,
 * ending in bind on the inflated view.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class RateUsDialogBinding extends BaseBinding {

    public LinearLayout rootView;

    public ButtonView confirmButton;

    @Override public View getRootView() {
        return rootView;
    }

    @Override public RateUsDialogBinding bind(View v, View parent, int pos) {
        // The inflated view is used when present, else the parent; either must be a LinearLayout
        // or the cast fails.
        rootView = (LinearLayout) (v != null ? v : parent);
        confirmButton = new ButtonView().attach(rootView.findViewById(R.id.dlg_btn2));
        return this;
    }

    @Override public RateUsDialogBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.dlg_rate_us);
    }

    @Override public RateUsDialogBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override public RateUsDialogBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override public RateUsDialogBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attach) {
        return bind(inflateInto(inflater, layout, parent, attach), parent, 0);
    }

    @Override public int getType() {
        return 1;
    }
}
