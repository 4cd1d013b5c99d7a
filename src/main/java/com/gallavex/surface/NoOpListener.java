/*
 * EventNotifier listener whose start and finish callbacks do nothing.
 */
package com.gallavex.surface;

public class NoOpListener extends EventNotifier.Listener {
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
