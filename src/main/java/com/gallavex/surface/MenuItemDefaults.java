/*
 * Static helpers that forward a content description or tooltip text to a SupportMenuItem and
 * return whatever menu item its setter returns.
 */
package com.gallavex.surface;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemDefaults {
    public static MenuItem defaultSetContentDescription(SupportMenuItem item, CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    public static MenuItem defaultSetTooltipText(SupportMenuItem item, CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }
}
