/*
 * Has only three formats, while the Mobile Ads AdFormat also has NATIVE and others.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdFormat (an ad service, not rebuilt): the formats a query is
 * generated for.
 */
public enum AdFormat {
  BANNER,
  INTERSTITIAL,
  REWARDED
}
