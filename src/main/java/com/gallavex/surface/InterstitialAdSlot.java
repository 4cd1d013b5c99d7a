package com.gallavex.surface;

/**
 * Interstitial ad slots; every slot without its own mapping uses the default unit.
 */
public enum InterstitialAdSlot {
    /**
     * A new constant falls back to the default unit until it is given its own mapping.
     */
    INTERSTITIAL_GOTO_DETAIL_ID
}
