package com.gallavex.surface;

/**
 * Playback controls as seen by a listener: stop, seek and play state.
 */
public interface MediaListener {
    void onStop();

    void onSeek(long position, long duration, boolean completed);

    boolean isPlaying();
}
