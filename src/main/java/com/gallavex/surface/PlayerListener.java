package com.gallavex.surface;

/**
 * Notified when the player is shown or hidden.
 */
public interface PlayerListener {
    void onShow();
    void onHide();
}
