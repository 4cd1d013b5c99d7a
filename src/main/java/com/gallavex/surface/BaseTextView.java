package com.gallavex.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base for the app's text views.
 */
public class BaseTextView extends TextView {
    /**
     * Only the XML inflation constructor exists, so code must pass attributes.
     */
    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
