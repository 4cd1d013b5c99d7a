/* Stand-in for Glide's DiskCacheStrategy: whether downloaded bytes are kept in the disk-cache folder. */
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(true);

    public final boolean useDisk;

    private DiskCacheStrategy(boolean useDisk) {
        this.useDisk = useDisk;
    }
}
