/*
 * Holds one integer resource id, used for the ad container view.
 */
package app.resources;

public final class ResourceIds {
  public static final int adContainer = 2131362030;
}
