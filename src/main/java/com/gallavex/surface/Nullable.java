package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value that may or may not be null, through the MAYBE form of NonNull3.
 */
@NonNull3(when = MatchResult.MAYBE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaMarker
public @interface Nullable {
}
