/*
 * Ties a placement id to one query generation request, since the library callback receives only
 * the QueryInfo. On success it forwards the id, the QueryInfo and its query string to the handler.
 */
package app.ads.scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.QueryInfoHandler;

/**
 * The query callback of one placement: passes the generated QueryInfo, or the error, to the handler.
 */
public class PlacementQueryInfoCallback extends QueryInfoGenerationCallback {
  private final String placementId;
  private final QueryInfoHandler<QueryInfo> handler;

  public PlacementQueryInfoCallback(String placementId, QueryInfoHandler<QueryInfo> handler) {
    this.placementId = placementId;
    this.handler = handler;
  }

  @Override
  public void onSuccess(QueryInfo queryInfo) {
    handler.onSuccess(placementId, queryInfo, queryInfo.getQuery());
  }

  @Override
  public void onFailure(String errorMessage) {
    // Failures reach the handler without the placement id.
    handler.onFailure(errorMessage);
  }
}
