package com.gallavex.surface;

/**
 * A download as seen by its listener: failure, progress and whether it is cancelled.
 */
public interface MediaListener {
    void onFailure();

    void onProgress(long position, long duration, boolean completed);

    boolean isCancelled();
}
