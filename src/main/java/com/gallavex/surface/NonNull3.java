/*
 * Runtime constraint annotation whose nested validator returns NEVER for a null value and ALWAYS
 * for any other value.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 表明被注解的元素不能为{@code null}。
 */
@Documented
@Constraint
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNull3 {

    MatchResult when() default MatchResult.ALWAYS;

    class NonNullValidator implements AnnotationChecker<NonNull3> {
        @Override
        public MatchResult check(NonNull3 annotation, Object annotated) {
            return annotated == null ? MatchResult.NEVER : MatchResult.ALWAYS;
        }
    }

}
