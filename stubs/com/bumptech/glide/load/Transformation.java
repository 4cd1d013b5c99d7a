/* Stand-in for Glide's Transformation: turns a decoded bitmap into the one shown. */
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    // Part of the memory-cache key: equal keys must give equal results.
    String key();
}
