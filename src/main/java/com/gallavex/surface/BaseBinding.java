package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for view bindings; each inflate overload fills in defaults and ends in bind.
 */
public abstract class BaseBinding {
    public int state;

    public abstract View getRootView();

    public abstract <T> T bind(View view, View parent, int attachToParent);

    public abstract <T> T inflateDefault(LayoutInflater inflater);

    public abstract <T> T inflateWithLayout(LayoutInflater inflater, int layout);

    public abstract <T> T inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent);

    public abstract <T> T inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent);

    /**
     * Inflates the layout unattached, so that its own root is what gets bound, and adds it to the
     * parent when asked to and there is one.
     */
    public static View inflateInto(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return view;
    }

    // Binds to an already existing view
    public <T> T attach(View view) {
        // A null parent means the given view must be non-null, or subclasses cast null and then
        // fail on child lookups.
        bind(view, null, 0);
        return (T) this;
    }

    public abstract int getType();

    /**
     * Lighter binding type exposing only bind and the root view.
     */
    public static abstract class Binding {
        public int state;

        public abstract <T> T bind(View view, View parent, int attachToParent);

        public abstract View getRootView();
    }
}
