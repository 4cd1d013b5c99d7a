/*
 * Runtime-retained annotation marking a value as non-null, with when defaulting to
 * MatchResult.ALWAYS.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Constraint
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNull {
  MatchResult when() default MatchResult.ALWAYS;

}
