/*
 * View binding for the image pager layout; it keeps the root LinearLayout, the image view and the
 * ad container frame as fields. inflateDefault passes down through inflateWithLayout,
 * inflateInGroup and inflateAttach, which add a null group and attachToRoot true. bind then picks
 * up the inflated view.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ImagePagerBinding extends BaseBinding {
    public LinearLayout root;
    public ImageView content;

    public FrameLayout adContainer;



    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public ImagePagerBinding bind(final View inflatedView, final View parent, final int flags) {
        // Falls back to the parent when nothing was inflated; the root must be a LinearLayout or
        // the cast throws.
        final View v = inflatedView != null ? inflatedView : parent;
        this.root = ((LinearLayout) v);
        this.content = v.findViewById(R.id.activity_image_pager_content);

        // findViewById yields null if the layout lacks this id, and so does the content lookup
        // above.
        this.adContainer = v.findViewById(R.id.activity_image_pager_ad);

        return this;
    }

    @Override
    public ImagePagerBinding inflateDefault(final LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.activity_image_pager);
    }

    @Override
    public ImagePagerBinding inflateWithLayout(final LayoutInflater inflater, final int layoutId) {
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public ImagePagerBinding inflateInGroup(final LayoutInflater inflater, final int layoutId, final ViewGroup group) {
        return inflateAttach(inflater, layoutId, group, true);
    }

    @Override
    public ImagePagerBinding inflateAttach(final LayoutInflater inflater, final int layoutId, final ViewGroup group, final boolean attachToRoot) {
        final View v = inflateInto(inflater, layoutId, group, attachToRoot);
        return bind(v, group, 0);
    }

    @Override
    public int getType() {
        return 1;
    }
}
