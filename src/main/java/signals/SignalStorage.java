/*
 * A concurrent map of the latest signal per placement. put replaces any earlier value, and a null
 * id or signal throws, because ConcurrentHashMap allows no nulls.
 */
package signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest signal object of each placement, by placement id.
 */
public class SignalStorage<T> {
  private final Map<String, T> byPlacement = new ConcurrentHashMap<>();

  public void put(String placementId, T signal) {
    byPlacement.put(placementId, signal);
  }

  public T get(String placementId) {
    return byPlacement.get(placementId);
  }
}
