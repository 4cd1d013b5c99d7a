package com.gallavex.surface;

/**
 * Attribute sets of the custom widgets; ids must ascend for obtainStyledAttributes.
 */
public final class WidgetAttrs {
    public static final class Styleable {
        /**
         * Index 0 of the styled attributes is ctv_rounded. Reordering this array shifts every
         * index read against it.
         */
        public static final int[] CustomTextView = {
                R.attr.ctv_rounded, R.attr.ctv_fill_color, R.attr.ctv_stroke_color, R.attr.ctv_stroke_mode,
                R.attr.ctv_stroke_width, R.attr.ctv_radius, R.attr.ctv_ripple_color
        };
    }
}
