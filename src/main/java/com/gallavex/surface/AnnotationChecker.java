/*
 * Contract for judging a value against an annotation, yielding a non-null MatchResult.
 */
package com.gallavex.surface;

import java.lang.annotation.Annotation;

public interface AnnotationChecker<A extends Annotation> {
    @NonNull3
    MatchResult check(@NonNull3 A annot, Object value);
}
