/*
 * Wraps the dlg_btn layout as a binding whose root view is the button itself, so neutralButton is
 * both the root and the only view it holds. Inflation runs down a chain: inflateDefault picks the
 * layout, inflateWithLayout passes a null parent, inflateInGroup asks to attach, and inflateAttach
 * hands the inflated view to bind.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for dlg_btn, whose root is the single neutral button.
 */
public final class ActionButton extends BaseBinding {
    public TextView neutralButton;

    @Override
    public View getRootView() {
        return neutralButton;
    }

    @Override
    public ActionButton bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        neutralButton = (TextView) (view != null ? view : parent);
        return this;
    }

    @Override
    public ActionButton inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.dlg_btn);
    }

    @Override
    public ActionButton inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public ActionButton inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public ActionButton inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        // bind ignores its third argument, so passing 0 here has no effect on the result.
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
