package com.gallavex.surface;

import android.os.Handler;

/**
 * Posting and cancelling tasks on a handler.
 */
public final class HandlerScheduler {
    public static void post(Handler handler, Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Handler handler, Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Same as postDelayed; the delay counts from this call.
     */
    public static void schedule(Handler handler, Runnable task, long delayMillis) {
        postDelayed(handler, task, delayMillis);
    }

    public static void removeCallbacks(Handler handler, Runnable task) {
        handler.removeCallbacks(task);
    }

    /**
     * Drops every pending task and message of the handler.
     */
    public static void cancel(Handler handler) {
        // A null token matches every callback and message, whatever token it was posted with.
        handler.removeCallbacksAndMessages(null);
    }
}
