/*
 * Base for network-specific collectors. Subclasses implement collection with or without a
 * placement and use signalError to report a failure to the listener.
 */
package signals;

import android.content.Context;

import adformat.AdUnitFormat;

import com.unity3d.scar.adapter.common.a_2;

/**
 * Collects an ad network's query signal for a placement and tells the listener how it went.
 */
public abstract class SignalCollector {
  public abstract void collectSignal(Context context, String placementId, AdUnitFormat format, a_2 metadata, SignalListener listener);

  public abstract void collectSignalWithoutPlacement(Context context, AdUnitFormat format, a_2 metadata, SignalListener listener);

  /** Reports a collection that could not be made. */
  protected void signalError(String message, a_2 metadata, SignalListener listener) {
    // The metadata argument is ignored; only the message is passed on.
    listener.onFailure(message);
  }
}
