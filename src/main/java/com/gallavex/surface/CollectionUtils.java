package com.gallavex.surface;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionUtils {

    public static <T> void forEachNonNull(final Collection<T> collection, final ItemConsumer<T> consumer) {
        // A null collection is a no-op; entries are visited in iterator order.
        if(collection == null) {
            return;
        }
        final Iterator<T> it = collection.iterator();
        while (it.hasNext()) {
            // A failing next, as when the collection changed under the loop, ends it with that error.
            final T item = it.next();
            try {
                // null entries are dropped from the collection
                if (item == null) {
                    // Removal goes through the iterator, so the collection must support remove.
                    it.remove();
                    continue;
                }
                // A failing consumer is only logged, so later items are still visited.
                try {
                    consumer.accept(item);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            } catch (final Exception ex) {
            }
        }
    }
}
