/*
 * Holds the root and title view of the one-line title dialog. Inflation cascades from the default
 * layout through inflateWithLayout and inflateInGroup to inflateAttach. bind then takes the
 * inflated view, or the parent if there is none, as the LinearLayout root and finds the title text
 * under it.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for dlg_title, a dialog showing one title line.
 */
public final class TitleDialogBinding extends BaseBinding {
    public LinearLayout root;
    public TextView titleView;

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public TitleDialogBinding bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        root = (LinearLayout) (view != null ? view : parent);
        // Looked up under the root, so any layout given to inflateWithLayout must contain this id
        // for titleView to be set.
        titleView = root.findViewById(R.id.dlg_title_text);
        return this;
    }

    @Override
    public TitleDialogBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.dlg_title);
    }

    @Override
    public TitleDialogBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public TitleDialogBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public TitleDialogBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        // Every inflate path shown here passes 0 as bind's int argument.
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
