/*
 * Loads an ad creative into a JavaScript-enabled WebView and forwards page finish, load errors and
 * navigations to a WebViewHost. load skips a repeat request for the same source once a page has
 * finished, which lets a preloaded view be reused. Every navigation the page starts is cancelled
 * in this view and handed to the host instead.
 */
package core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView for a creative (a URL or HTML). A link the page opens goes to the host, not the view.
 */
@SuppressLint("ViewConstructor")
public class AdWebView extends WebView {
    public boolean loaded;
    private String source;
    private WebViewHost host;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The flag is set before the host is notified, so the host already sees loaded as
                // true.
                loaded = true;
                if (host != null) {
                    host.onPageLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (host != null) {
                    host.onError(description);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (host != null) {
                    host.onOpenUrl(url);
                }
                // Returning true cancels the navigation here even when no host is set, in which
                // case the link goes nowhere.
                return true;
            }
        });
    }

    /** Loads the creative, unless this view has already loaded it (preloaded). */
    public void load(String source) {
        // loaded turns true only in onPageFinished, so loading the same source again while the
        // first load is still running starts it over.
        if (loaded && source.equals(this.source)) {
            return;
        }
        this.source = source;
        loaded = false;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            loadUrl(source);
        } else {
            loadDataWithBaseURL(null, source, "text/html", "utf-8", null);
        }
    }

    public void setWebViewHost(WebViewHost host) {
        this.host = host;
    }
}
