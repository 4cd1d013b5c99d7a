/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package com.gallavex.surface;

public interface DoneCallback {
    void onDone();
}
