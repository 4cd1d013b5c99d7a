package com.gallavex.surface;

/**
 * @param <T> the type of object returned by {@code get()}
 */
public interface Supplier<T> {

    /**
     * Gets an object.
     */
    T get();
}
