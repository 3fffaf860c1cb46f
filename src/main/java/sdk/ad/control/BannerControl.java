/*
 * Receives a banner's load result and puts the creative on screen. onAdLoaded builds an AdWebView,
 * wires its page events to the BannerAdListener, replaces whatever the BannerAdView held and loads
 * the HTML. Load failures are logged and forwarded as an AdError.
 */
package sdk.ad.control;

import android.content.Context;
import android.view.ViewGroup;

import ads.AdError;
import ads.BannerAdListener;
import ads.BannerAdView;
import common.AdInfo;
import common.Logger;
import core.AdLinkOpener;
import core.AdWebView;
import core.WebViewHost;

/**
 * Loads a banner's ad and shows its creative inside the BannerAdView.
 */
public final class BannerControl implements AdLoadTask.Callback {
    public final Context context;
    private final BannerAdView view;
    public String placementId;
    public BannerAdListener listener;
    public AdInfo adInfo;

    public BannerControl(Context context, BannerAdView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        this.adInfo = adInfo;
        AdWebView webView = new AdWebView(context);
        webView.setWebViewHost(new WebViewHost() {
            @Override
            public void onOpenUrl(String url) {
                AdLinkOpener.open(context, url);
                if (listener != null) {
                    listener.onBannerAdClicked();
                }
            }

            @Override
            public void onError(String description) {
                // Page errors are only logged; the listener hears nothing.
                Logger.log("banner creative error, id = " + placementId + ", error = " + description);
            }

            @Override
            public void onPageLoaded() {
                if (listener != null) {
                    listener.onBannerAdShow();
                }
            }
        });
        // Any earlier creative is removed, so the banner holds a single web view at child index 0.
        view.removeAllViews();
        view.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.load(adInfo.html);
        // Loaded is reported right after the HTML is handed over, before the page finishes.
        // onBannerAdShow follows later, from onPageLoaded.
        if (listener != null) {
            listener.onBannerAdLoaded(placementId);
        }
    }

    @Override
    public void notifyLoadFail(int code, String msg) {
        Logger.log("banner load failed, id = " + placementId + ", code = " + code + ", error = " + msg);
        if (listener != null) {
            listener.onBannerAdLoadFail(new AdError(code, msg));
        }
    }
}
