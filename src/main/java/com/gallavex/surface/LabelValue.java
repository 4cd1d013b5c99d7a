/*
 * Runtime-retained, documented annotation holding one string value, itself marked with Labeled.
 */
package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 表明被注解的元素的含义
 */
@Labeled
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface LabelValue {

    String value() default "";
}
