/*
 * Callback receiving a reflected Type through its single onType method.
 */
package com.gallavex.surface;

import java.lang.reflect.Type;

public interface TypeCallback {
  void onType(Type type);
}
