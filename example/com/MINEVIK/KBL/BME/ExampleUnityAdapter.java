/*
 * Drives BMEInterstitiaAdapter the way a game would. The adapter's calls take no activity, so the
 * activity reaches it only through UnityPlayer.currentActivity. The test starts a server with
 * AdServerStandIn, points the SDK at it and initializes AdSdk on the game activity, then loads,
 * checks and shows one interstitial. Listener calls land in events, which waitFor polls while
 * draining the main looper.
 */
package com.MINEVIK.KBL.BME;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import ads.AdSdk;
import ads.AdServerHost;
import com.unity3d.player.UnityPlayer;
import k.s.ad.activity.PDOInterstitialActivity;
import sdk.ad.server.AdServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/**
 * Plays Unity's part for the interstitial adapter: the engine sets UnityPlayer.currentActivity, and
 * the game's C# script makes the adapter, hands it a listener proxy and calls load, isReady and show.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExampleUnityAdapter {
    /**
     * Never cleared; waitFor matches any earlier line that contains the text.
     */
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

    @Test
    public void unityGame() throws Exception {
        AdServerStandIn server = AdServerStandIn.start();
        AdServerHost.use(server);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the adapter is made or shown, since none of the adapter's calls take an
        // activity.
        UnityPlayer.currentActivity = game;
        AdSdk.getInstance().init(game, "app-unity");

        BMEInterstitiaAdapter adapter = new BMEInterstitiaAdapter("inter-1");
        adapter.setListener(listener);
        adapter.load();
        // onAdLoaded is logged with its ecpm appended, so the substring wait matches whatever
        // price arrives.
        waitFor("onAdLoaded");
        System.out.println("isReady() = " + adapter.isReady() + "; show():");
        adapter.show();
        // show() only records an intent on game. getNextStartedActivity pops it, and the
        // interstitial is built from it and run through setup.
        ActivityController<PDOInterstitialActivity> screen =
                Robolectric.buildActivity(PDOInterstitialActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        System.out.println("close:");
        screen.get().closeView.performClick();
        // Ends the activity's lifecycle before the server stops.
        screen.pause().stop().destroy();
        server.stop();
    }
}
