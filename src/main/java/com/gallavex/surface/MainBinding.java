/*
 * Holds the views of the main screen: the drawer root plus two nested bindings attached to its
 * menu and content children. The inflate methods chain from the default layout down to
 * inflateAttach, each filling in the next default (no parent, then attach true). bind then casts
 * the root and looks up the children, so it must run before getRootView or any field is read.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Binding for activity_main: the drawer root with the home content and the drawer menu.
 */
public final class MainBinding extends BaseBinding {
    public DrawerLayout drawerLayout;
    public DrawerMenuBinding menu;
    public HomeLayoutHolder content;

    @Override
    public View getRootView() {
        return drawerLayout;
    }

    @Override
    public MainBinding bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        drawerLayout = (DrawerLayout) (view != null ? view : parent);
        // The menu and content children are found by id under the root, so a layout passed to
        // inflateWithLayout must contain both ids.
        menu = new DrawerMenuBinding().attach(drawerLayout.findViewById(R.id.activity_main_menu));
        content = new HomeLayoutHolder().attach(drawerLayout.findViewById(R.id.activity_main_content));
        return this;
    }

    @Override
    public MainBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_main);
    }

    @Override
    public MainBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public MainBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public MainBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        // Whatever inflateInto returns becomes the root; if it is null, bind falls back to the
        // parent.
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
