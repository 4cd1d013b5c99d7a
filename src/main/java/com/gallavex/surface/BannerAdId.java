/*
 * Banner slots; AdUnitIds gives BANNER_DETAIL_ID the default banner unit.
 */
package com.gallavex.surface;

public enum BannerAdId {
    BANNER_HOME_ID,
    BANNER_FAVOURITE_ID,
    BANNER_DETAIL_ID
}
