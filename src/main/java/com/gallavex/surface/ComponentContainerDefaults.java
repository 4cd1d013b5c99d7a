package com.gallavex.surface;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

/**
 * Static forms of ComponentContainer default methods, taking the receiver as the first argument.
 */
public final class ComponentContainerDefaults {
    /**
     * Class lookups wrap the class as an unqualified key and delegate to the Qualified overload.
     */
    public static Object $default$get(ComponentContainer _this, Class cls) {
        return _this.get(Qualified.unqualified(cls));
    }

    public static Deferred $default$getDeferred(ComponentContainer _this, Class cls) {
        return _this.getDeferred(Qualified.unqualified(cls));
    }

    public static Provider $default$getProvider(ComponentContainer _this, Class cls) {
        return _this.getProvider(Qualified.unqualified(cls));
    }

    public static Set $default$setOf(ComponentContainer _this, Class cls) {
        return _this.setOf(Qualified.unqualified(cls));
    }

    public static Provider $default$setOfProvider(ComponentContainer _this, Class cls) {
        return _this.setOfProvider(Qualified.unqualified(cls));
    }

    /**
     * Returns null when no provider is registered, instead of calling get on it.
     */
    public static Object $default$get(ComponentContainer _this, Qualified qualified) {
        Provider provider = _this.getProvider(qualified);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    /**
     * No null check here, so setOfProvider must return a provider for this to avoid an exception.
     */
    public static Set $default$setOf(ComponentContainer _this, Qualified qualified) {
        return (Set) _this.setOfProvider(qualified).get();
    }
}
