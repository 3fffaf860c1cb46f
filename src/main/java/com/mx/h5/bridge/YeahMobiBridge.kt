package com.mx.h5.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

class YeahMobiBridge(
    private val context: Context,
    private val adView: WebView
) {
    fun getAdView(): WebView = adView


    // Asks the page whether it defines its own back handler and, if so, calls it.
    fun evaluateJavascript() = adView.evaluateJavascript(
        "( function() { return  !!window['clickBackButton']; } )()"
    ) { value ->
        if ("true" == value) {
            // The result of the page's handler is ignored.
            adView.evaluateJavascript("window['clickBackButton']() ") {}
        }
    }


    /**
     * Only methods carrying this annotation can be called from page JavaScript once the object is
     * registered on the WebView.
     */
    @JavascriptInterface
    fun goBack() {

    }
}
