package com.MINEVIK.KBL.BME;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import ads.AdSdk;
import ads.AdServerHost;
import com.unity3d.player.UnityPlayer;
import k.s.ad.activity.PDOInterstitialActivity;
import sdk.ad.server.AdServerStandIn;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays Unity's part for the interstitial adapter: the engine sets UnityPlayer.currentActivity, and
 * the game's C# script makes the adapter, hands it a listener proxy and calls load, isReady and show.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExampleUnityAdapter {
    private final StringBuilder events = new StringBuilder();

    /** What the C# AndroidJavaProxy would get: each call printed. */
    private final BMEAdListener listener = new BMEAdListener() {
        public void onAdLoaded(double ecpm) { event("onAdLoaded(" + ecpm + ")"); }
        public void onAdLoadFailed(int code, String message) { event("onAdLoadFailed(" + code + ", " + message + ")"); }
        public void onAdShow() { event("onAdShow"); }
        public void onAdShowFailed(int code, String message) { event("onAdShowFailed(" + code + ", " + message + ")"); }
        public void onAdClicked() { event("onAdClicked"); }
        public void onAdClosed() { event("onAdClosed"); }
    };

    private void event(String text) {
        System.out.println("  <- " + text);
        events.append(text).append('\n');
    }

    private void waitFor(String event) throws InterruptedException {
        AdServerHost.waitFor(() -> events.indexOf(event) >= 0);
    }

    /** The screen that show started, as Android would create it. */
    private ActivityController<PDOInterstitialActivity> screen(Activity game) {
        return Robolectric.buildActivity(PDOInterstitialActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    @Test
    public void unityGame() throws Exception {
        AdServerStandIn server = AdServerStandIn.start();
        AdServerHost.use(server);
        server.noFill("inter-none");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        AdSdk.getInstance().init(game, "app-unity");

        System.out.println("== constructors (currentActivity = game)");
        System.out.println("(unitId): activity is game " + (new BMEInterstitiaAdapter("inter-1").activity == game));
        System.out.println("(unitId, null): activity is game " + (new BMEInterstitiaAdapter("inter-1", null).activity == game));
        System.out.println("(unitId, other): activity is other " + (new BMEInterstitiaAdapter("inter-1", other).activity == other));

        System.out.println("== load and show");
        BMEInterstitiaAdapter adapter = new BMEInterstitiaAdapter("inter-1");
        adapter.setListener(listener);
        System.out.println("isReady() = " + adapter.isReady() + "; show():");
        adapter.show();
        adapter.load();
        waitFor("onAdLoaded");
        System.out.println("isReady() = " + adapter.isReady() + "; show():");
        adapter.show();
        ActivityController<PDOInterstitialActivity> screen = screen(game);
        PDOInterstitialActivity activity = screen.get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageFinished(activity.webView, "about:blank");
        System.out.println("tap on the creative's link:");
        client.shouldOverrideUrlLoading(activity.webView, server.baseUrl() + "/landing/x");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("close:");
        activity.closeView.performClick();
        screen.pause().stop().destroy();
        System.out.println("isReady() after show = " + adapter.isReady() + "; show() again:");
        adapter.show();

        System.out.println("== second load replaces the first ad");
        Object first = adapter.interstitialAd;
        events.setLength(0);
        adapter.load();
        waitFor("onAdLoaded");
        System.out.println("same ad object: " + (adapter.interstitialAd == first) + ", ad requests: " + server.hits("/ad"));

        System.out.println("== creative fails to load on the screen (play error)");
        adapter.show();
        PDOInterstitialActivity failing = screen(game).get();
        shadowOf(failing.webView).getWebViewClient().onReceivedError(failing.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "x");

        System.out.println("== no-fill placement");
        BMEInterstitiaAdapter none = new BMEInterstitiaAdapter("inter-none", null);
        none.setListener(listener);
        none.load();
        waitFor("onAdLoadFailed");
        System.out.println("isReady() = " + none.isReady());
        server.stop();
    }
}
