/*
 * JSON bean whose fields fastjson maps by the given names. AppConfigManager fills the version and
 * update fields from a remote fetch and switches the display flags on locally.
 */
package com.gallavex.surface;

import com.alibaba.fastjson.annotation.JSONField;

public class AppConfig extends MapBeanBase {
    @JSONField(name = "versionCode")
    public int versionCode;

    @JSONField(name = "updateLog")
    public String updateLog;

    /**
     * The initializer values are what a fresh instance holds when nothing overwrites them.
     */
    @JSONField(name = "updateCancelable")
    public boolean updateCancelable = true;

    @JSONField(name = "openDrawer")
    public boolean openDrawer = false;

    @JSONField(name = "showNotice")
    public boolean showNotice = false;

    @JSONField(name = "showRateUs")
    public boolean showRateUs = false;

    @JSONField(name = "showShare")
    public boolean showShare = false;
}
