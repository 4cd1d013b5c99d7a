package com.gallavex.surface;

/**
 * Result of applying a map to the game; exactly one is called, on the main thread.
 */
public interface ModUseCallback {
    void onSuccess();

    void onFailure();
}
