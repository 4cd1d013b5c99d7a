/*
 * Declares one argument-free callback for reacting to a dialog's dismissal.
 */
package com.gallavex.surface;

public interface DialogCallback {
    void onDismiss();
}
