/*
 * Runtime constraint annotation that applies to numbers. Its nested validator returns ALWAYS for a
 * Number that is not negative and NEVER for a negative Number or for any value that is not a
 * Number.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 不是负数的
 */
@Documented
@Constraint(applicableTo = Number.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNegative {

    MatchResult when() default MatchResult.ALWAYS;

    class NonNegativeValidator implements AnnotationChecker<NonNegative> {

        @Override
        public MatchResult check(NonNegative annotation, Object annotated) {
            // null fails here too, since instanceof is false for null.
            if (!(annotated instanceof Number)) {
                return MatchResult.NEVER;
            }

            Number number = (Number) annotated;
            boolean condition;
            if (number instanceof Long) {
                condition = number.longValue() >= 0;
            } else if (number instanceof Double) {
                // Written as "not less than zero", so NaN and -0.0 both pass; the Float branch
                // behaves the same way.
                condition = !(number.doubleValue() < 0);
            } else if (number instanceof Float) {
                condition = !(number.floatValue() < 0);
            } else if (number instanceof BigDecimal) {
                // signum compares exactly, with no conversion to a primitive that could lose
                // range.
                condition = ((BigDecimal) number).signum() >= 0;
            } else if (number instanceof BigInteger) {
                condition = ((BigInteger) number).signum() >= 0;
            } else {
                // Other Number types are compared through intValue.
                condition = number.intValue() >= 0;
            }

            return condition ? MatchResult.ALWAYS : MatchResult.NEVER;
        }
    }
}
