package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' MediaContent: an ad's media (not on Maven Central). */
public interface MediaContent {
}
