/*
 * Binds a layout whose root is a single ImageView, used for one image pager page. The inflate
 * chain defaults to the pager item layout, no parent and attaching; inflateAttach inflates through
 * BaseBinding.inflateInto and bind only casts the root.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImagePagerItemBinding extends BaseBinding {
    public ImageView image;

    @Override
    public View getRootView() {
        return image;
    }

    @Override
    public ImagePagerItemBinding bind(View view, View parent, int attachToParent) {
        // The root must be an ImageView; any other view type makes the cast throw.
        if(view == null)
            image = (ImageView) parent;
        else
            image = (ImageView) view;

        return this;
    }

    @Override
    public ImagePagerItemBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_image_pager_item);
    }

    @Override
    public ImagePagerItemBinding inflateWithLayout(LayoutInflater inflater, int layout) {
        // With no parent the inflated view stays detached from any view group.
        return inflateInGroup(inflater, layout, null);
    }

    @Override
    public ImagePagerItemBinding inflateInGroup(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflateAttach(inflater, layout, parent, true);
    }

    @Override
    public ImagePagerItemBinding inflateAttach(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View view = inflateInto(inflater, layout, parent, attachToParent);
        return bind(view, parent, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
