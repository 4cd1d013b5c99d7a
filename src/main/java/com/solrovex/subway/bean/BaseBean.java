/*
 * Base item carrying a view type. Once a native view is attached, getViewType reports VIEW_TYPE_AD
 * (11) instead of the stored type, and fastjson leaves the type and the holder key out of its
 * output.
 */
package com.solrovex.subway.bean;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseBean {

    public static final int TYPE_BOTTOM_TYPE = 1;

    @JSONField(serialize = false)
    public int mViewType;

    public View mNativeView;

    public BaseBean(int viewType) {
        this.mViewType = viewType;
    }

    public BaseBean() {
    }

    public static final int VIEW_TYPE_AD = 11;

    /**
     * 本地holder的map key
     */
    @JSONField(serialize = false)
    public String getHolderMapKey() {
        return "";
    }

    /**
     * BaseBean does not override equals, so unless a subclass does, this compares identity.
     */
    public boolean areContentsTheSame(BaseBean item) {
        return equals(item);
    }

    @JSONField(serialize = false)
    public int getViewType() {
        if (mNativeView != null) return VIEW_TYPE_AD;
        else
            return mViewType;
    }

    @JSONField(serialize = false)
    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }

}
