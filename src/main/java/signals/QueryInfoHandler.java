/*
 * Sits between a signal query and its listener. On success it stores the query object first, then
 * passes the query string on.
 */
package signals;

import com.unity3d.scar.adapter.common.a_2;

/**
 * Receives one placement's query result: keeps the query object in the storage and hands the
 * query string to the listener, or hands on the error. The request's metadata is not read here.
 */
public class QueryInfoHandler<T> {
  private final SignalStorage<T> storage;
  private final SignalListener listener;

  public QueryInfoHandler(a_2 metadata, SignalStorage<T> storage, SignalListener listener) {
    this.storage = storage;
    this.listener = listener;
  }

  public void onSuccess(String placementId, T queryInfo, String query) {
    // Stored before notifying, so the listener can already read the object from storage when
    // onSuccess runs.
    storage.put(placementId, queryInfo);
    listener.onSuccess(placementId, query);
  }

  public void onFailure(String errorMessage) {
    listener.onFailure(errorMessage);
  }
}
