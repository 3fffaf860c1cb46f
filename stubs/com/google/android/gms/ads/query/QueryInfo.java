/*
 * Always succeeds with a locally built query, while the Mobile Ads generate can also call
 * onFailure.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' QueryInfo (an ad service, not rebuilt): generate makes a query
 * string from the app, the format and the request, and calls back later on the main thread.
 */
public class QueryInfo {
  private final String query;

  private QueryInfo(String query) {
    this.query = query;
  }

  public String getQuery() {
    return query;
  }

  public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new QueryInfo("format=" + format.name()
        + "&app=" + context.getPackageName() + "&request=" + request.getRequestId())));
  }
}
