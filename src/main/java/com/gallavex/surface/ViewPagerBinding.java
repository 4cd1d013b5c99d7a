/*
 * Binds a layout whose root is a single ViewPager. The inflate chain defaults to the view pager
 * layout, no parent and attaching; inflateAttach inflates via BaseBinding.inflateInto and bind
 * casts that root.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerBinding extends BaseBinding {
    public ViewPager viewPager;

    @Override
    public View getRootView() {
        return viewPager;
    }

    @Override
    public ViewPagerBinding bind(View view, View parent, int attachToParent) {
        // The parent is the root only when no view is passed, and a root that is not a ViewPager
        // makes the cast throw.
        if(view == null)
            viewPager = (ViewPager) parent;
        else
            viewPager = (ViewPager) view;

        return this;
    }

    @Override
    public ViewPagerBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.layout_viewpager);
    }

    @Override
    public ViewPagerBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public ViewPagerBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public ViewPagerBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View view = inflateInto(inflater, layout, parent, attachToParent);
        // LayoutInflater.inflate returns a view or throws, so bind takes that view rather than the
        // parent.
        return bind(view, parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
