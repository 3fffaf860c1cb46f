package com.google.android.gms.ads.query;

/**
 * Stand-in for Google Mobile Ads' QueryInfoGenerationCallback (an ad service, not rebuilt): hears
 * the generated QueryInfo or the error.
 */
public abstract class QueryInfoGenerationCallback {
  public abstract void onSuccess(QueryInfo queryInfo);

  public abstract void onFailure(String errorMessage);
}
