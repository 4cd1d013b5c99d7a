package com.gallavex.surface;

import com.google.common.collect.SortedMultisetBridge;

import java.util.Set;

public final class SortedMultisetBridgeKt {
    /**
     * Forwards to the bridge's own elementSet.
     */
    public static Set $default$elementSet(SortedMultisetBridge _this) {
        return _this.elementSet();
    }
}
