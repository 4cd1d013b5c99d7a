/*
 * Callback receiving the map item that was selected.
 */
package com.gallavex.surface;

import com.solrovex.subway.bean.MapItemBean;

public interface ItemSelectListener {
    void onItemSelected(MapItemBean item);
}
