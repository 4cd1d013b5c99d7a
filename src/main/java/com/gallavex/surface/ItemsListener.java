/*
 * Callback receiving the whole current list of map items, which may be null.
 */
package com.gallavex.surface;

import com.solrovex.subway.bean.MapItemBean;

import java.util.List;

public interface ItemsListener {
    void onItemsChanged(List<MapItemBean> items);
}
