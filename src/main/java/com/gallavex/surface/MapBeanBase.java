/*
 * Subclass of BaseBean that adds nothing of its own.
 */
package com.gallavex.surface;

import com.solrovex.subway.bean.BaseBean;

public class MapBeanBase extends BaseBean {
}
