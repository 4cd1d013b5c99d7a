package com.gallavex.surface;

import android.util.Log;

/**
 * Debug logging, off until enabled (the menu logo turns it on and off).
 */
public class Logger {
    public static boolean enabled = false;

    public static void log(String tag, Object... args) {
        if (!enabled) return;
        StringBuilder builder = new StringBuilder();
        // Every argument is appended with a trailing space, and a null shows as "null".
        for (Object arg : args) builder.append(arg).append(' ');
        Log.d(tag, builder.toString());
    }

    public static void d(String tag, Object... args) {
        log(tag, args);
    }
}
