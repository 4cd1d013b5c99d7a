/*
 * Runtime-retained annotation taking a required string value and an optional when that defaults to
 * ALWAYS; its Constraint lists CharSequence.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Constraint(
        applicableTo = {
                CharSequence.class
        }
)
@Retention(RetentionPolicy.RUNTIME)
public @interface QualifierAlias {
  String value();

  MatchResult when() default MatchResult.ALWAYS;
}
