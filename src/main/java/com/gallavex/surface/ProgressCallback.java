/*
 * Callbacks for start, pause, resume, stop, progress by position and duration, and completion.
 */
package com.gallavex.surface;

public interface ProgressCallback {
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onProgress(long position, long duration);

    void onComplete();
}
