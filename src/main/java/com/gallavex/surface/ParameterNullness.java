package com.gallavex.surface;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The default nullness for parameters. */
@DefaultTarget(ElementType.PARAMETER)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@NonNull3
public @interface ParameterNullness {}
