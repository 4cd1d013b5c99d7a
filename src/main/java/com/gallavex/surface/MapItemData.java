/*
 * Persisted map item catalogue: the list of map items, serialized under the JSON name mapItemList.
 */
package com.gallavex.surface;

import com.alibaba.fastjson.annotation.JSONField;
import com.solrovex.subway.bean.MapItemBean;

import java.util.List;

public class MapItemData extends MapBeanBase {

    @JSONField(name = "mapItemList")
    public List<MapItemBean> mapItemList;

}
