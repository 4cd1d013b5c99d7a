/*
 * Persisted favourites state: the favourited item keys, serialized under the JSON name cache.
 */
package com.gallavex.surface;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FavouriteData extends MapBeanBase {

    @JSONField(name = "cache")
    public List<String> cache;

}
