/*
 * Wraps the fragment_debug layout: bind takes the inflated view, or the parent when none was
 * inflated, as the LinearLayout root, then attaches the toolbar binding and finds the input and
 * button inside it. The inflate methods reach bind through the same chain as the other bindings,
 * defaulting to a null parent with attaching requested.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Binding for fragment_debug: a toolbar, the map key input and the apply button.
 */
public final class DebugFragment extends BaseBinding {
    public LinearLayout root;
    /**
     * Kept as a nested binding, not a view, attached to the included layout_toolbar.
     */
    public ToolbarHolder toolbar;
    public EditText input;
    public Button button;

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public DebugFragment bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        root = (LinearLayout) (view != null ? view : parent);
        toolbar = new ToolbarHolder().attach(root.findViewById(R.id.layout_toolbar));
        input = root.findViewById(R.id.fragment_debug_input);
        button = root.findViewById(R.id.fragment_debug_button);
        return this;
    }

    @Override
    public DebugFragment inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.fragment_debug);
    }

    @Override
    public DebugFragment inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public DebugFragment inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public DebugFragment inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        // bind ignores its third argument, so 0 has no effect.
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
