/*
 * Drives one full-screen ad placement. load checks SDK state, then either reuses an unexpired ad
 * or sends an AdRequest through AdLoadTask, whose main-thread result lands in onAdLoaded or
 * notifyLoadFail. For HTML creatives, onAdLoaded keeps the AdInfo and preloads a web view into
 * WebViewCache. show registers an AdListener under the ad's request id and starts the video or
 * interstitial screen, which finds that listener and drives the AdCallback through it. The
 * registry entry and the cached web view share that request id as their key.
 */
package sdk.ad.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import common.AdCallback;
import common.AdInfo;
import common.AdManager;
import common.AdSdkImpl;
import core.AdListener;
import core.AdListenerRegistry;
import core.AdWebView;
import core.WebViewCache;
import k.s.BuildConfig;
import k.s.ad.activity.PDOInterstitialActivity;
import k.s.ad.activity.PDOVideoActivity;
import sdk.ad.data.VideoData;

/**
 * Loads and shows a full-screen ad (interstitial, or rewarded when the flag is set).
 */
public final class AdControl implements AdLoadTask.Callback {
    private final Context context;
    public final String placementId;
    private final AdCallback callback;
    private final boolean rewarded;
    /**
     * The last loaded ad. It stays set after show, but show marks it expired, so isReady turns
     * false.
     */
    public AdInfo adInfo;

    public AdControl(Context context, String placementId, AdCallback callback, boolean rewarded) {
        this.context = context;
        this.placementId = placementId;
        this.callback = callback;
        this.rewarded = rewarded;
    }

    /** The same checks and codes as BannerAdView.loadAd. */
    public void load() {
        AdSdkImpl sdk = AdSdkImpl.get();
        if (!sdk.initialized) {
            notifyLoadFail(1004, "sdk is not initialized");
            return;
        }
        // This is checked before appId and placementId. An unexpired ad is therefore reported
        // loaded again at once, synchronously and with no new request.
        if (isReady()) {
            callback.onLoaded(placementId);
            return;
        }
        if (TextUtils.isEmpty(sdk.appId)) {
            notifyLoadFail(1003, "appId is empty");
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            notifyLoadFail(1003, "placementId is empty");
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.appId = sdk.appId;
        builder.channel = sdk.channel;
        builder.placementId = placementId;
        builder.versionCode = BuildConfig.NM_SDK_VERSION_CODE;
        builder.sdkVersion = BuildConfig.NM_SDK_VERSION_NAME;
        builder.personalized = sdk.personalized;
        // Rewarded requests send ad type 4, interstitial ones 3.
        builder.adType = rewarded ? 4 : 3;
        AdLoadTask task = new AdLoadTask(context, new AdRequest(builder));
        // The callback is set before the task is queued, so every posted result has a receiver.
        task.callback = this;
        AdManager.execute(task);
    }

    public boolean isReady() {
        // Expiry is set either by the lifetime timer that AdLoadTask posts or by show.
        return adInfo != null && !adInfo.expired;
    }

    /**
     * Opens the ad screen (the video screen for a video creative); the listener registered under
     * the ad's request id forwards its events.
     */
    public void show(Activity activity) {
        AdInfo info = adInfo;
        // Marking the ad expired first means a later load fetches a new ad instead of reporting
        // this one again.
        info.expired = true;
        AdListenerRegistry registry = AdListenerRegistry.getInstance();
        // The listener is registered before the screen starts, because the screen's onCreate looks
        // it up by request id and sends no events if it is absent.
        synchronized (registry.lock) {
            registry.listeners.put(info.requestId, new AdListener() {
                @Override
                public void onShown() {
                    callback.onShow();
                }

                @Override
                public void onClicked() {
                    callback.onClick();
                }

                @Override
                public void onClosed() {
                    // Closing drops the preloaded web view for this request id. For a video ad
                    // nothing was cached, and the remove does nothing.
                    WebViewCache cache = WebViewCache.getInstance();
                    synchronized (cache.lock) {
                        cache.webViews.remove(info.requestId);
                    }
                    callback.onClose();
                }

                @Override
                public void onError(int code, String message) {
                    callback.onPlayFailed(code, message);
                }

                @Override
                public void onPlayStart() {
                    callback.onPlayStart();
                }

                @Override
                public void onPlayEnd() {
                    callback.onPlayEnd();
                }
            });
        }
        // A non-empty videoUrl selects the video screen, which also needs the whole AdInfo as JSON
        // for its click URL. Otherwise the HTML goes to the interstitial screen as VideoData's
        // source.
        if (!TextUtils.isEmpty(info.videoUrl)) {
            activity.startActivity(new Intent(activity, PDOVideoActivity.class)
                    .putExtra("videoData", new VideoData(info.videoUrl, info.requestId, info.adChoice))
                    .putExtra("adInfo", new Gson().toJson(info)));
            return;
        }
        activity.startActivity(new Intent(activity, PDOInterstitialActivity.class)
                .putExtra("videoData", new VideoData(info.html, info.requestId, info.adChoice)));
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        this.adInfo = adInfo;
        // Video ads are reported loaded with nothing preloaded.
        if (!TextUtils.isEmpty(adInfo.videoUrl)) {
            callback.onLoaded(placementId);
            return;
        }
        // Preloads the creative for PDOInterstitialActivity, which takes it from the cache.
        AdWebView webView = new AdWebView(context);
        webView.load(adInfo.html);
        WebViewCache cache = WebViewCache.getInstance();
        synchronized (cache.lock) {
            cache.webViews.put(adInfo.requestId, webView);
        }
        // onLoaded comes after the web view is cached, so a screen started from inside the
        // callback can already take it from the cache.
        callback.onLoaded(placementId);
    }

    @Override
    public void notifyLoadFail(int code, String msg) {
        callback.onError(code, msg);
    }
}
