package com.gallavex.surface;

/**
 * Holds the listener type told when an event starts and finishes.
 */
public class EventNotifier {
    /**
     * Both methods are abstract, so every listener must handle both start and finish.
     */
    public abstract static class Listener {
        public abstract void onStart();

        public abstract void onFinish();
    }
}
