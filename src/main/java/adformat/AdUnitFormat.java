/*
 * values() yields BANNER, INTERSTITIAL, REWARDED in declaration order, with ordinals 0 to 2.
 */
package adformat;

/**
 * The ad unit formats the backend asks signals for.
 */
public enum AdUnitFormat {
  BANNER,
  INTERSTITIAL,
  REWARDED
}
