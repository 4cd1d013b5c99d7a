/*
 * Annotation carrying a required string value on methods and fields, kept in class files but not
 * readable by reflection.
 */
package com.gallavex.surface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface StringKey {
    String value();
}
