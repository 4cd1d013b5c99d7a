/*
 * Single-method callback that receives the MapItemBean of a clicked item.
 */
package com.gallavex.surface;

import com.solrovex.subway.bean.MapItemBean;

public interface MapItemListener {
    void onMapItemClick(MapItemBean item);
}
