/*
 * Single-item callback; CollectionUtils.forEachNonNull calls it once per non-null entry.
 */
package com.gallavex.surface;

public interface ItemConsumer<T> {
    void accept(final T t);
}
