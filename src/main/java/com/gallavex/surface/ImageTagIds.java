package com.gallavex.surface;

/**
 * View tag keys: the model last requested for an image view and the one it displays.
 */
public final class ImageTagIds {
    /**
     * Two separate keys, so one view can hold both models at once.
     */
    public static final int requested = R.id.image_tag_requested;
    public static final int displayed = R.id.image_tag_displayed;
}
