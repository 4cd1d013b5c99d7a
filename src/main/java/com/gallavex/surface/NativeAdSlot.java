package com.gallavex.surface;

/**
 * Native ad slots; every slot without its own mapping uses the default unit.
 */
public enum NativeAdSlot {
    NATIVE_HOME_ID
}
