/*
 * Wraps the drawer menu layout: bind takes the inflated view, or the parent when none was
 * inflated, as the LinearLayout panel, then finds the logo, six menu entries and the version line
 * inside it by id. The inflate methods run from inflateDefault through a null parent and attaching
 * requested to inflateAttach, which hands the new view to bind.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for activity_main_menu, the drawer panel with its logo, items and version line.
 */
public final class DrawerMenuBinding extends BaseBinding {
    /**
     * The panel is the root returned by getRootView; every other field is found beneath it.
     */
    public LinearLayout menuPanel;
    public ImageView logoView;
    public TextView homeItem;
    public TextView privacyItem;
    public TextView storeItem;
    public TextView shareItem;
    public TextView feedbackItem;
    public TextView debugItem;
    public TextView versionView;

    @Override
    public View getRootView() {
        return menuPanel;
    }

    @Override
    public DrawerMenuBinding bind(View view, View parent, int attachToParent) {
        // With no inflated view the parent is used as root.
        menuPanel = (LinearLayout) (view != null ? view : parent);
        // findViewById gives null for an id the layout lacks, so a field can be null if the layout
        // changes.
        logoView = menuPanel.findViewById(R.id.activity_main_menu_logo);
        homeItem = menuPanel.findViewById(R.id.activity_main_menu_home);
        privacyItem = menuPanel.findViewById(R.id.activity_main_menu_privacy);
        storeItem = menuPanel.findViewById(R.id.activity_main_menu_store);
        shareItem = menuPanel.findViewById(R.id.activity_main_menu_share);
        feedbackItem = menuPanel.findViewById(R.id.activity_main_menu_feedback);
        debugItem = menuPanel.findViewById(R.id.activity_main_menu_debug);
        versionView = menuPanel.findViewById(R.id.activity_main_menu_version);
        return this;
    }

    @Override
    public DrawerMenuBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_main_menu);
    }

    @Override
    public DrawerMenuBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public DrawerMenuBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public DrawerMenuBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        // bind ignores its third argument, so 0 has no effect.
        return bind(inflateInto(inflater, layout, parent, attachToParent), parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
