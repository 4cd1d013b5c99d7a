package com.gallavex.surface;

/**
 * Asked by the drawer menu to show the home list or the privacy policy page.
 */
public interface PlayerListener {
    void showPrivacyPolicy();
    void showHome();
}
