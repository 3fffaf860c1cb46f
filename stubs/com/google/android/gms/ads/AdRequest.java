/*
 * This Builder offers only build(), while the Mobile Ads Builder also has setters.
 */
package com.google.android.gms.ads;

import java.util.UUID;

/**
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt): a request with its own
 * id, made by the Builder.
 */
public class AdRequest {
  private final String requestId;

  private AdRequest(String requestId) {
    this.requestId = requestId;
  }

  public String getRequestId() {
    return requestId;
  }

  public static class Builder {
    public AdRequest build() {
      return new AdRequest(UUID.randomUUID().toString());
    }
  }
}
