/*
 * The two final outcomes of a collection: a placement's query string, or an error message.
 */
package signals;

/**
 * Hears how a signal collection ended: the placement's query, or why there is none.
 */
public interface SignalListener {
  void onSuccess(String placementId, String query);

  void onFailure(String errorMessage);
}
