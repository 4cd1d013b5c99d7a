package com.gallavex.surface;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * Static forms of SupportMenuItem default methods, taking the receiver first.
 */
public final class MenuItemDefaults {
    /**
     * Each method forwards to the item's own setter and returns its result.
     */
    public static MenuItem $default$setContentDescription(SupportMenuItem _this, CharSequence charSequence) {
        return _this.setContentDescription(charSequence);
    }

    public static MenuItem $default$setTooltipText(SupportMenuItem _this, CharSequence charSequence) {
        return _this.setTooltipText(charSequence);
    }
}
