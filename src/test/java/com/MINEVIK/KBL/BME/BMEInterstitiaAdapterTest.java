/*
 * Runs BMEInterstitiaAdapter as a Unity game would, with UnityPlayer.currentActivity set to a
 * plain Activity, over the initialised AdSdk and the test ad server. The server fills "inter-1"
 * and gives no fill for "none". The adapter's listener is a proxy that writes each callback with
 * its arguments into events, and every test checks the full sequence. Loading waits until some new
 * event arrives, and showing builds PDOInterstitialActivity from the intent the adapter started,
 * so the test can drive its WebView and lifecycle.
 */
package com.MINEVIK.KBL.BME;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import ads.AdSdk;
import ads.AdServerHost;
import ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;
import k.s.ad.activity.PDOInterstitialActivity;
import sdk.ad.server.AdServerStandIn;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** The adapter as a Unity game drives it, over the real SDK and the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BMEInterstitiaAdapterTest {
    /**
     * Static so the server is started once and shared by the per-test instances.
     */
    private static AdServerStandIn server;
    private final List<String> events = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = AdServerStandIn.start();
        server.noFill("none");
        AdServerHost.use(server);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter takes its activity from this field when none is passed in, which the no-fill
        // test asserts.
        UnityPlayer.currentActivity = game;
        AdSdk.getInstance().init(game, "app-1");
    }

    /** An adapter whose listener records each event with its arguments. */
    private BMEInterstitiaAdapter adapter(BMEInterstitiaAdapter adapter) {
        adapter.setListener((BMEAdListener) Proxy.newProxyInstance(BMEAdListener.class.getClassLoader(),
                new Class<?>[] {BMEAdListener.class}, (p, m, args) -> {
                    // Arguments are kept as a list, so a load reads "onAdLoaded[2.5]" and a
                    // failure carries its code and message.
                    events.add(m.getName() + (args == null ? "" : asList(args)));
                    return null;
                }));
        return adapter;
    }

    private void loadAndWait(BMEInterstitiaAdapter adapter) throws InterruptedException {
        // Taking the count first means only an event caused by this load, success or failure, ends
        // the wait.
        int before = events.size();
        adapter.load();
        AdServerHost.waitFor(() -> events.size() > before);
    }

    private ActivityController<PDOInterstitialActivity> show(BMEInterstitiaAdapter adapter) {
        adapter.show();
        // show() only records an intent on the game activity; this builds the interstitial screen
        // from it and brings it up to resumed.
        return Robolectric.buildActivity(PDOInterstitialActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    @Test
    public void loadsShowsAndForwardsClickAndCloseThenReplacesAdOnReload() throws Exception {
        BMEInterstitiaAdapter adapter = adapter(new BMEInterstitiaAdapter("inter-1"));
        loadAndWait(adapter);
        assertTrue(adapter.isReady());
        ActivityController<PDOInterstitialActivity> screen = show(adapter);
        PDOInterstitialActivity activity = screen.get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Letting the WebView client see a navigation is what produces onAdClicked.
        client.shouldOverrideUrlLoading(activity.webView, "https://landing.test/u");
        // Tearing the screen down produces onAdClosed.
        screen.pause().stop().destroy();
        assertEquals(asList("onAdLoaded[2.5]", "onAdShow", "onAdClicked", "onAdClosed"), events);
        // A second load must give the adapter a new InterstitialAd and be ready again.
        InterstitialAd first = adapter.interstitialAd;
        loadAndWait(adapter);
        assertNotSame(first, adapter.interstitialAd);
        assertTrue(adapter.isReady());
    }

    @Test
    public void showWithoutReadyAdAndNoFillReportFailures() throws Exception {
        // The null second argument makes the adapter fall back to UnityPlayer.currentActivity.
        BMEInterstitiaAdapter adapter = adapter(new BMEInterstitiaAdapter("none", null));
        assertSame(game, adapter.activity);
        // Showing before any load, and after a no-fill load, both report -1 with "no available
        // ad"; the failed load itself reports 1002.
        adapter.show();
        loadAndWait(adapter);
        assertFalse(adapter.isReady());
        adapter.show();
        assertEquals(asList("onAdShowFailed[-1, no available ad]", "onAdLoadFailed[1002, no fill]",
                "onAdShowFailed[-1, no available ad]"), events);
    }

    @Test
    public void playErrorOnTheScreenIsForwardedAsShowFailed() throws Exception {
        BMEInterstitiaAdapter adapter = adapter(new BMEInterstitiaAdapter("inter-1"));
        loadAndWait(adapter);
        PDOInterstitialActivity activity = show(adapter).get();
        // The WebView error code -2 is not forwarded; the adapter reports code 1007 with the
        // description text.
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, -2, "net down", "x");
        assertEquals(asList("onAdLoaded[2.5]", "onAdShow", "onAdShowFailed[1007, net down]"), events);
    }
}
