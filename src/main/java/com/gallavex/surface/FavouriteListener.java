/*
 * Reports a favourite change for a key; a null item means removal.
 */
package com.gallavex.surface;

import com.solrovex.subway.bean.MapItemBean;

public interface FavouriteListener {
    void onFavouriteChanged(String key, MapItemBean mapItemBean);
}
