/*
 * Callbacks from an ad web view: link taps, page errors and load completion.
 */
package core;

/**
 * Receives what an AdWebView's page does.
 */
public interface WebViewHost {
    void onOpenUrl(String url);

    void onError(String description);

    void onPageLoaded();
}
