/*
 * Marks values that must compile as regular expressions, with a nested Validator that checks a
 * candidate by compiling it.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Denotes that the annotated value should be a valid regex {@link java.util.regex.Pattern pattern}.
 *
 */
@Documented
@QualifierAlias("RegEx")
@Retention(RetentionPolicy.RUNTIME)
@MetaMarker
public @interface RegexPattern {
  MatchResult when() default MatchResult.ALWAYS;

  class Validator implements AnnotationChecker<RegexPattern> {

    @Override
    public MatchResult check(RegexPattern annotation, Object qualifies) {
      // Anything but a String, including null, yields NEVER; "[a-" fails to compile and yields
      // NEVER, while "a+b" compiles and yields ALWAYS.
      if (!(qualifies instanceof String)) {
        return MatchResult.NEVER;
      }

      try {
        Pattern.compile((String) qualifies);
      } catch (PatternSyntaxException e) {
        return MatchResult.NEVER;
      }

      return MatchResult.ALWAYS;
    }
  }
}
