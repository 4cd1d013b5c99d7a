/*
 * Runtime-visible annotation marked by MetaMarker and carrying NonNull3 with when set to ALWAYS.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@NonNull3(when = MatchResult.ALWAYS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaMarker
public @interface NonNull2 {
}
