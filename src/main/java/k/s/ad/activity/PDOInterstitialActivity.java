/*
 * Full-screen activity that shows an ad page described by the VideoData in its intent. onCreate
 * loads that data and the listener registered under its request id. It then takes the AdWebView
 * cached for that id, or builds a new one, attaches it to the content container and loads the
 * source. The web view's host callbacks report clicks, errors and page loads to the listener. The
 * close button appears after three seconds, and a loading dialog stays up until the page loads or
 * ten seconds pass. onDestroy unregisters the listener, reports the close and destroys the web
 * view.
 */
package k.s.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import core.ActivityHelper;
import core.AdLinkOpener;
import core.AdListener;
import core.AdListenerRegistry;
import core.AdWebView;
import core.ErrorLogger;
import core.LoadingDialog;
import core.WebViewCache;
import core.WebViewHost;

import k.s.ad.view.AdChoiceView;

import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import sdk.ad.data.VideoData;

/**
 * 广告播放页面
 */
public class PDOInterstitialActivity extends Activity {
    public static final int INITIAL_STATE = 0;
    public LoadingDialog dialog;
    public AdWebView webView;
    public View closeView;
    public Handler handler;
    /**
     * Filled by loadVideoData and read by onCreate and onDestroy.
     */
    public VideoData videoData;
    /**
     * Looked up in AdListenerRegistry by request id. It is null when nothing is registered, so
     * every callback checks it first.
     */
    public AdListener adListener;

    /**
     * Returns false when the intent or request id is missing, or when anything throws. Otherwise it
     * resolves the listener registered under the request id, and returns false if the content
     * source is missing.
     */
    public final boolean loadVideoData() {
        try {
            Intent intent = getIntent();
            if (intent == null) return false;
            videoData = intent.getParcelableExtra("videoData");
            if (videoData == null || TextUtils.isEmpty(videoData.requestId)) return false;
            AdListenerRegistry registry = AdListenerRegistry.getInstance();
            String requestId = videoData.requestId;
            AdListener listener;
            if (TextUtils.isEmpty(requestId)) {
                listener = null;
            } else {
                // The registry map is read under registry.lock, the same lock onDestroy holds when
                // it removes the entry.
                synchronized (registry.lock) {
                    listener = registry.listeners.get(requestId);
                }
            }
            adListener = listener;
            // A found listener is kept even when this returns false, which lets onCreate report
            // the failure to it.
            return videoData.content != null && !TextUtils.isEmpty(videoData.content.source);
        } catch (Exception e) {
            // Exceptions are swallowed and the method falls through to false, so onCreate finishes
            // the activity.
            ErrorLogger.getInstance();
        }
        return false;
    }

    public final void showLoadingDialog() {
        try {
            // An existing dialog is dismissed before a new one replaces it, so the old one is not
            // left on screen.
            if (dialog != null) {
                dismissDialog();
                dialog = null;
            }
            dialog = new LoadingDialog(this);
            dialog.loadingView.setIconRes(DrawableIds.loadingIcon);
            dialog.loadingView.setText(getString(StringIds.loadingText));
            // Back presses and outside touches cannot cancel the dialog.
            dialog.cancelable = false;
            dialog.canceledOnTouchOutside = false;
            dialog.show();
        } catch (Exception e) {
            ErrorLogger.getInstance();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before layout. onWindowFocusChanged applies the full immersive
        // flags once the window gains focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(LayoutIds.interstitialActivity);
        try {
            // On failure the listener, if one was found, gets code 1007 with "play failure", and
            // then the activity closes.
            if (!loadVideoData()) {
                if (adListener != null) {
                    adListener.onError(1007, "play failure");
                }
                finish();
                return;
            }
            if (adListener != null) {
                // onShown fires before any view setup, so it is reported even if a later step
                // throws and the activity finishes.
                adListener.onShown();
            }
            closeView = findViewById(ViewIds.closeButton);
            FrameLayout contentLayout = findViewById(ViewIds.contentContainer);
            AdChoiceView adChoiceView = findViewById(ViewIds.adChoiceView);
            if (videoData.adChoice != null && adChoiceView != null) {
                adChoiceView.setChoiceView(videoData.adChoice);
            }
            handler = new Handler(getMainLooper());
            // The close button is made visible after 3000 ms. onDestroy clears this handler, so
            // the task does not run after teardown.
            handler.postDelayed(() -> showCloseButton(), 3000);
            closeView.setOnClickListener(v -> onCloseClicked(v));
            if (contentLayout != null) {
                // The shared WebViewCache is created lazily with double-checked locking.
                if (WebViewCache.instance == null) {
                    synchronized (WebViewCache.class) {
                        if (WebViewCache.instance == null) {
                            WebViewCache.instance = new WebViewCache();
                        }
                    }
                }
                WebViewCache cache = WebViewCache.instance;
                String requestId = videoData.requestId;
                AdWebView localWebView;
                // A web view cached under this request id is taken while holding the cache lock.
                // Without one, a new AdWebView is built for this activity.
                if (TextUtils.isEmpty(requestId)) {
                    localWebView = null;
                } else {
                    synchronized (cache.lock) {
                        localWebView = cache.webViews.get(requestId);
                    }
                }
                webView = localWebView != null ? localWebView : new AdWebView(this);
                // 预加载的 WebView 可能仍挂在旧的父布局上
                if (localWebView != null && localWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) localWebView.getParent()).removeView(localWebView);
                }
                // The loading dialog is shown only when the web view reports that it has not
                // loaded yet.
                if (!webView.loaded) {
                    showLoadingDialog();
                }
                contentLayout.addView(
                        webView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webView.load(videoData.content.source);
                webView.setWebViewHost(new WebViewHost() {
                    @Override
                    public final void onOpenUrl(String url) {
                        // The link is opened through AdLinkOpener first, and then the click is
                        // reported.
                        AdLinkOpener.open(PDOInterstitialActivity.this, null, url, new LinkOpenCallback());
                        if (adListener != null) {
                            adListener.onClicked();
                        }
                    }

                    @Override
                    public final void onError(String description) {
                        // Acts only while ActivityHelper.isActive accepts this activity. The error
                        // path dismisses the dialog and passes the description to the listener
                        // with code 1007.
                        if (ActivityHelper.isActive(PDOInterstitialActivity.this)) {
                            dismissDialog();
                            if (adListener != null) {
                                adListener.onError(1007, description);
                            }
                        }
                    }

                    @Override
                    public final void onPageLoaded() {
                        // A finished page load only dismisses the dialog and sends nothing to the
                        // listener.
                        if (ActivityHelper.isActive(PDOInterstitialActivity.this)) {
                            dismissDialog();
                        }
                    }
                });
                //10秒去除dialog
                handler.postDelayed(() -> dismissDialog(), 10_000);
            }
        } catch (Exception e) {
            // Any failure during setup closes the activity, and the listener is not told about it.
            finish();
            ErrorLogger.getInstance();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // The registry entry for this request id is removed, so the registry no longer holds
            // the listener once this screen is gone.
            if (videoData != null && !TextUtils.isEmpty(videoData.requestId)) {
                AdListenerRegistry registry = AdListenerRegistry.getInstance();
                String requestId = videoData.requestId;
                if (!TextUtils.isEmpty(requestId)) {
                    synchronized (registry.lock) {
                        registry.listeners.remove(requestId);
                    }
                }
            }
            if (adListener != null) {
                // onClosed is sent, and the field is then cleared so a later call cannot send it
                // again.
                adListener.onClosed();
                adListener = null;
            }
            if (handler != null) {
                // A null token removes every pending callback, including the delayed close-button
                // and dialog-dismiss tasks.
                handler.removeCallbacksAndMessages(null);
            }
            if (webView != null) {
                // The web view is destroyed here even when it came from the cache.
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            ErrorLogger.getInstance();
        }
        // super.onDestroy sits outside the try block, so it runs even when cleanup throws.
        super.onDestroy();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void showCloseButton() {
        closeView.setVisibility(View.VISIBLE);
    }

    public final void dismissDialog() {
        // Does nothing once the activity is finishing, and the dialog field is left unchanged.
        if (dialog == null || isFinishing()) return;
        dialog.dismiss();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed here, so the back key does not leave the screen
        // and the close button is the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied each time the window regains focus, keeping the status
        // and navigation bars hidden.
        if (hasFocus) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    );
        }
    }
}
