/*
 * Keeps the list of favourited item keys in a persisted bean cache singleton and relays changes to
 * registered listeners. Callers report a change by calling onFavouriteChanged on the manager
 * itself, which updates the key list, calls saveAsync and then passes the same key and item to
 * every listener. onLoaded guarantees a non-null bean and key list, which isFavourite and
 * onFavouriteChanged rely on.
 */
package com.gallavex.surface;

import com.solrovex.subway.bean.MapItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FavouriteManager extends BeanCache<FavouriteData, FavouriteListener> implements FavouriteListener {
    public static volatile FavouriteManager instance;

    public static FavouriteManager getInstance() {
        if(instance == null)
            synchronized (FavouriteManager.class) {
                if(instance == null)
                    instance = new FavouriteManager();
            }

        return instance;
    }

    @Override
    public void onFavouriteChanged(final String key, final MapItemBean item) {
        // A null item means unfavourite; a key already stored is not added again.
        if(item == null)
            bean.cache.remove(key);
        else if(!bean.cache.contains(key))
            bean.cache.add(key);

        saveAsync();

        CollectionUtils.forEachNonNull(listeners, new ItemConsumer<FavouriteListener>() {
            @Override
            public void accept(FavouriteListener listener) {
                listener.onFavouriteChanged(key, item);
            }
        });
    }

    @Override
    public Type resolveType() {
        return FavouriteData.class;
    }

    /**
     * A null bean or null key list is replaced with empty ones here.
     */
    @Override
    public void onLoaded() {
        if(bean == null)
            bean = new FavouriteData();

        if(bean.cache == null)
            bean.cache = new ArrayList<>();
    }

    @Override
    public String getCacheFileName() {
        return "subway_favourite.conf";
    }

    public boolean isFavourite(String key) {
        return bean.cache.contains(key);
    }
}
