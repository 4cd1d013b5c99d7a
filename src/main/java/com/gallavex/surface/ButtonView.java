package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for dlg_btn2, the two-button row. The ok button is both the negative (action) and
 * the rate-us button; the cancel button is both the positive and the cancel button.
 */
public final class ButtonView extends BaseBinding {
    public LinearLayout container;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView rateUsButton;
    public TextView cancelButton;

    @Override
    public View getRootView() {
        return container;
    }

    @Override
    public ButtonView bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        container = (LinearLayout) (view != null ? view : parent);
        // The ids cross over: positive uses the cancel id and negative uses the ok id.
        positiveButton = container.findViewById(R.id.dlg_btn2_cancel);
        negativeButton = container.findViewById(R.id.dlg_btn2_ok);
        // These are aliases for the same views, so a listener set through one replaces the
        // listener set through the other.
        rateUsButton = negativeButton;
        cancelButton = positiveButton;
        return this;
    }

    @Override
    public ButtonView inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.dlg_btn2);
    }

    @Override
    public ButtonView inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public ButtonView inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        // This overload always attaches to the parent.
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public ButtonView inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
