/*
 * Static helpers that forward each submit overload, for a Runnable, a Runnable with a result value
 * or a Callable, straight to the given ListeningExecutorService and return its future as a raw
 * Future.
 */
package com.gallavex.surface;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Static default method implementations for {@link ListeningExecutorService}.
 */
public final class ListeningExecutorDefaults {

  public static Future defaultSubmit(ListeningExecutorService executor, Runnable task) {
    return executor.submit(task);
  }

  public static Future defaultSubmit(
      ListeningExecutorService executor, Runnable task, Object result) {
    return executor.submit(task, result);
  }

  public static Future defaultSubmit(
      ListeningExecutorService executor, Callable task) {
    return executor.submit(task);
  }
}
