/*
 * Static helpers that forward one-shot and repeating schedule calls unchanged to the given
 * ListeningScheduledExecutorService and return its ScheduledFuture.
 */
package com.gallavex.surface;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static default method implementations for {@link ListeningScheduledExecutorService}.
 */
public final class ListeningScheduledExecutorDefaults {

  public static ScheduledFuture defaultSchedule(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long delay,
      TimeUnit unit
  ) {
    return executor.schedule(command, delay, unit);
  }

  public static ScheduledFuture defaultSchedule(
      ListeningScheduledExecutorService executor,
      Callable callable,
      long delay,
      TimeUnit unit
  ) {
    return executor.schedule(callable, delay, unit);
  }

  /**
   * Fixed rate counts from each start: initialDelay 1 and period 5 seconds start runs at 1, 6 and
   * 11 seconds, unless a run overruns.
   */
  public static ScheduledFuture defaultScheduleAtFixedRate(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long initialDelay,
      long period,
      TimeUnit unit
  ) {
    return executor.scheduleAtFixedRate(command, initialDelay, period, unit);
  }

  /**
   * Fixed delay counts from each end: with delay 5, a run ending at 3 seconds is followed by one
   * starting at 8.
   */
  public static ScheduledFuture defaultScheduleWithFixedDelay(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long initialDelay,
      long delay,
      TimeUnit unit
  ) {
    return executor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
  }
}
