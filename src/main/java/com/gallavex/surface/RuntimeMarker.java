/*
 * Runtime-retained, documented marker annotation with no elements, itself tagged ElementMarker.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ElementMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
