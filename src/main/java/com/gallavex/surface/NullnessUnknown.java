package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the nullness of the annotated element as unknown. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaMarker
@NonNull3(when = MatchResult.UNKNOWN)
public @interface NullnessUnknown {}
