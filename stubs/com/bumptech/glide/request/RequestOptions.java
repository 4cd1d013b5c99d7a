/* Stand-in for Glide's RequestOptions: the settings of one load; each setter returns this. */
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public Priority priority = Priority.NORMAL;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;
    public int placeholderId;
    public int errorId;
    public Transformation transformation;
    public boolean skipMemoryCache;
    public int overrideWidth;
    public int overrideHeight;

    public RequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public RequestOptions error(int resId) {
        this.errorId = resId;
        return this;
    }

    public RequestOptions transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }
}
