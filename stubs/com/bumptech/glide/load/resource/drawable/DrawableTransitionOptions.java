/* Stand-in for Glide's DrawableTransitionOptions: the cross-fade length a request asks for. */
package com.bumptech.glide.load.resource.drawable;

public class DrawableTransitionOptions {
    public int crossFadeMillis;

    public static DrawableTransitionOptions withCrossFade(int durationMillis) {
        DrawableTransitionOptions options = new DrawableTransitionOptions();
        options.crossFadeMillis = durationMillis;
        return options;
    }
}
