/*
 * View binding for the tip dialog layout, exposing its title and content text views, a confirm
 * ButtonView and a cancel ActionButton. The inflate overloads chain as default layout, null
 * parent, attach true, then bind on the result.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TipDialog extends BaseBinding {

    public LinearLayout rootView;

    public TextView contentView;
    public TextView titleView;

    public ButtonView confirmButton;
    public ActionButton cancelButton;

    @Override public View getRootView() {
        return rootView;
    }

    @Override public TipDialog bind(View v, View parent, int pos) {
        // The root is the inflated view when present, otherwise the parent, and must be a
        // LinearLayout for the cast.
        rootView = (LinearLayout) (v != null ? v : parent);
        titleView = rootView.findViewById(R.id.dlg_tip_title);
        contentView = rootView.findViewById(R.id.dlg_tip_content);
        // Confirm and cancel wrap different views, dlg_btn2 and dlg_btn, in different wrapper
        // types.
        confirmButton = new ButtonView().attach(rootView.findViewById(R.id.dlg_btn2));
        cancelButton = new ActionButton().attach(rootView.findViewById(R.id.dlg_btn));

        return this;
    }

    @Override public TipDialog inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.dlg_tip);
    }

    @Override public TipDialog inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override public TipDialog inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override public TipDialog inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attach) {
        return bind(inflateInto(inflater, layout, parent, attach), parent, 0);
    }

    @Override public int getType() {
        return 1;
    }
}
