package com.gallavex.surface;

import com.google.common.collect.SortedMultiset;

import java.util.Set;
import java.util.SortedSet;

public final class SortedMultisetKt {
    /**
     * Both default methods forward to elementSet_3, so they return the same set.
     */
    public static Set $default$elementSet(SortedMultiset _this) {
        return _this.elementSet_3();
    }

    public static SortedSet $default$elementSet_2(SortedMultiset _this) {
        return _this.elementSet_3();
    }
}
