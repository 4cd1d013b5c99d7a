/*
 * Empty public class declaring no fields, constructors or methods.
 */
package com.gallavex.surface;

public class PlaceholderC {}
