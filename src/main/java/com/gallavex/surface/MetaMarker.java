/*
 * Marker annotation that may be applied only to other annotation types.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.ANNOTATION_TYPE})
public @interface MetaMarker {
}
