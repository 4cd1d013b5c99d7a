/*
 * Item whose name, size and key map to JSON fields of the same names; the image and zip URLs, the
 * attach flag and the native ad are left out of serialized output.
 */
package com.solrovex.subway.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.android.gms.ads.nativead.NativeAd;

public class MapItemBean extends BaseBean {
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "size")
    public long size;
    @JSONField(name = "key")
    public String key;
    @JSONField(serialize = false)
    public String imageUrl;
    @JSONField(serialize = false)
    public String zipUrl;
    @JSONField(serialize = false)
    public boolean hasAttach;
    /**
     * Setting this does not change getViewType, which checks only mNativeView.
     */
    @JSONField(serialize = false)
    public NativeAd mNativeAd;
}
