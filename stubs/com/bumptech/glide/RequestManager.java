/* Stand-in for Glide's RequestManager: starts requests for one Glide instance. */
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {
    public final Glide glide;

    RequestManager(Glide glide) {
        this.glide = glide;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<Drawable>(glide, model);
    }
}
