/*
 * Runtime-retained marker carrying NonNull3 with when set to MatchResult.UNKNOWN, plus MetaMarker.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@NonNull3(when = MatchResult.UNKNOWN)
@MetaMarker
public @interface NullabilityUnknown {
}
