/*
 * Maps banner, interstitial and native slot values to AdMob ad unit id strings held as constants.
 * Each lookup compares the slot with equals on a constant, so any unmatched value, including null,
 * falls to that kind's default unit. The four one-line helpers return their argument unchanged, so
 * the lookups return the constants as they are.
 */
package com.gallavex.surface;

/** Centralized registry of AdMob unit IDs used in the app. */
public class AdUnitIds {

    // Banner
    public static final String bannerHomeUnit = "YOUR_BANNER_HOME_AD_UNIT_ID";
    public static final String bannerFavouriteUnit = "YOUR_BANNER_FAVOURITE_AD_UNIT_ID";
    public static final String bannerDefaultUnit = "YOUR_BANNER_DEFAULT_AD_UNIT_ID";

    // Native
    public static final String nativeHomeUnit = "YOUR_NATIVE_HOME_AD_UNIT_ID";
    public static final String nativeDefaultUnit = "YOUR_NATIVE_DEFAULT_AD_UNIT_ID";

    // Interstitial
    public static final String interstitialDetailUnit = "YOUR_INTERSTITIAL_DETAIL_AD_UNIT_ID";
    public static final String interstitialDefaultUnit = "YOUR_INTERSTITIAL_DEFAULT_AD_UNIT_ID";

    // Not returned by any of the lookups below
    public static final String unusedUnit = "YOUR_UNUSED_AD_UNIT_ID";

    /**
     * BANNER_HOME_ID gives the home unit, BANNER_FAVOURITE_ID gives the favourite unit, and
     * BANNER_DETAIL_ID or null gives the default unit.
     */
    public static String bannerUnitFor(BannerAdId id) {
        if (BannerAdId.BANNER_HOME_ID.equals(id)) return plainUnitId(bannerHomeUnit);
        if (BannerAdId.BANNER_FAVOURITE_ID.equals(id)) return literalUnitId(bannerFavouriteUnit);
        return firstUnitId(bannerDefaultUnit);
    }

    /**
     * Only INTERSTITIAL_GOTO_DETAIL_ID gets the detail unit; every other slot, null included, gets
     * the default.
     */
    public static String interstitialUnitFor(InterstitialAdSlot slot) {
        if (InterstitialAdSlot.INTERSTITIAL_GOTO_DETAIL_ID.equals(slot))
            return rawUnitId(interstitialDetailUnit);
        return interstitialDefaultUnit;
    }

    public static String nativeUnitFor(NativeAdSlot slot) {
        if (NativeAdSlot.NATIVE_HOME_ID.equals(slot)) return nativeHomeUnit;
        return nativeDefaultUnit;
    }

    // Pass-through helpers that return the given unit id unchanged
    public static String plainUnitId(String s) { return s; }
    public static String literalUnitId(String s) { return s; }
    public static String firstUnitId(String s) { return s; }
    public static String rawUnitId(String s) { return s; }
}
