/*
 * Runtime-retained, documented marker annotation tagged QualifierMarker, with DefaultTarget naming
 * method parameters.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@QualifierMarker
@DefaultTarget(ElementType.PARAMETER)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterAnnotation {
}
