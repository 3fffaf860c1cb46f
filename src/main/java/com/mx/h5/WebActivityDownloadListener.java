/*
 * Passes each WebView download request to the captured activity's static logEvent, handing over
 * URL, user agent, content disposition, MIME type and length unchanged.
 */
package com.mx.h5;

import android.webkit.DownloadListener;

public final class WebActivityDownloadListener implements DownloadListener {
    public final MXWebActivity activity;

    public WebActivityDownloadListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        MXWebActivity.logEvent(this.activity, url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
