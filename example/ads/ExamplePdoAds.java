/*
 * Drives one test through the SDK's three ad kinds in turn against a server started by
 * AdServerStandIn.start(), all sharing one host activity and one events buffer. Each listener
 * turns its callbacks into lines in events, and waitFor polls that buffer while draining the main
 * looper. Robolectric records started activities instead of launching them. So each show is
 * followed by building the recorded intent's activity by hand, clicking its close view and running
 * it through destroy.
 */
package ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import core.AdWebView;
import k.s.ad.activity.PDOInterstitialActivity;
import k.s.ad.activity.PDOVideoActivity;
import sdk.ad.server.AdServerStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the host app's part for the PDO ad SDK against the ad server stand-in: init, a banner, an
 * interstitial and a rewarded video. The JDK's TLS talks to the stand-in, so Robolectric's
 * Conscrypt provider is left out (it breaks the JDK's EC groups). Robolectric's MediaPlayer is told
 * the video's duration, and the player's surface is made available, as a device would.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExamplePdoAds {
    /**
     * Grows for the whole test and is never cleared, so every event already logged stays matchable
     * by later waits.
     */
    private final StringBuilder events = new StringBuilder();

    private void event(String text) {
        System.out.println("  <- " + text);
        events.append(text).append('\n');
    }

    /**
     * Matches by substring, so onBannerAdLoaded also matches onBannerAdLoaded(banner-1). Waiting
     * on a text that was already logged returns at once.
     */
    private void waitFor(String event) throws InterruptedException {
        AdServerHost.waitFor(() -> events.indexOf(event) >= 0);
    }

    @Test
    public void adsFromTheServer() throws Exception {
        AdServerStandIn server = AdServerStandIn.start();
        AdServerHost.use(server);
        // setup() takes the activity through create, start and resume, so it can hold views and
        // start other activities.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("== init");
        common.AdSdkImpl.get().initialized = false; // a fresh app: examples before it share this JVM
        AdSdk.getInstance().init(host, "app-42");
        System.out.println("getVersion() = " + AdSdk.getInstance().getVersion());

        System.out.println("== banner (server " + server.baseUrl() + ")");
        BannerAdView banner = new BannerAdView(host);
        host.setContentView(banner);
        banner.setBannerAdListener(new BannerAdListener() {
            public void onBannerAdLoaded(String id) { event("onBannerAdLoaded(" + id + ")"); }
            public void onBannerAdLoadFail(AdError e) { event("onBannerAdLoadFail(" + e.getCode() + ", " + e.getMessage() + ")"); }
            public void onBannerAdClicked() { event("onBannerAdClicked"); }
            public void onBannerAdShow() { event("onBannerAdShow"); }
        });
        banner.setPlacementId("banner-1");
        banner.loadAd();
        waitFor("onBannerAdLoaded");
        // Child 0 is taken to be the AdWebView the banner holds once loaded; if another view comes
        // first, the cast throws ClassCastException.
        AdWebView bannerWeb = (AdWebView) banner.getChildAt(0);
        // Robolectric's WebView loads nothing and fires no client callbacks, so the page-finished
        // callback is invoked by hand with about:blank.
        shadowOf(bannerWeb).getWebViewClient().onPageFinished(bannerWeb, "about:blank");

        System.out.println("== interstitial");
        InterstitialAd interstitial = new InterstitialAd(host, "inter-1");
        interstitial.setAdListener(new InterstitialAdListener() {
            public void onInterstitialAdLoaded() { event("onInterstitialAdLoaded"); }
            public void onInterstitialAdLoadFail(AdError e) { event("onInterstitialAdLoadFail(" + e.getCode() + ", " + e.getMessage() + ")"); }
            public void onInterstitialAdShow() { event("onInterstitialAdShow"); }
            public void onInterstitialAdClicked() { event("onInterstitialAdClicked"); }
            public void onInterstitialAdClose() { event("onInterstitialAdClose"); }
            public void onInterstitialAdVideoStart() { event("onInterstitialAdVideoStart"); }
            public void onInterstitialAdVideoEnd() { event("onInterstitialAdVideoEnd"); }
            public void onInterstitialAdVideoError(AdError e) { event("onInterstitialAdVideoError(" + e.getCode() + ")"); }
        });
        interstitial.load();
        waitFor("onInterstitialAdLoaded");
        interstitial.show(host);
        // show() only records an intent on host. getNextStartedActivity pops that intent, and the
        // interstitial activity is built from it so it gets the intent's extras. A second call
        // would return the next recorded intent, so the order of shows matters.
        ActivityController<PDOInterstitialActivity> inter =
                Robolectric.buildActivity(PDOInterstitialActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        System.out.println("show() opened " + inter.get().getLocalClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the close button shows after 3 s
        System.out.println("close button shown: " + inter.get().closeView.isShown());
        inter.get().closeView.performClick();
        // Runs the rest of the lifecycle so the interstitial's destroy work finishes before the
        // rewarded part starts.
        inter.pause().stop().destroy();

        System.out.println("== rewarded video");
        RewardedVideoAd rewarded = new RewardedVideoAd(host, "reward-1");
        rewarded.setAdListener(new RewardedVideoAdListener() {
            public void onRewardedVideoAdLoaded() { event("onRewardedVideoAdLoaded"); }
            public void onRewardedVideoAdFailed(AdError e) { event("onRewardedVideoAdFailed(" + e.getCode() + ")"); }
            public void onRewardedVideoAdPlayClicked() { event("onRewardedVideoAdPlayClicked"); }
            public void onRewardedVideoAdPlayStart() { event("onRewardedVideoAdPlayStart"); }
            public void onRewardedVideoAdPlayEnd() { event("onRewardedVideoAdPlayEnd"); }
            public void onReward() { event("onReward"); }
            public void onRewardedVideoAdPlayFailed(AdError e) { event("onRewardedVideoAdPlayFailed(" + e.getCode() + ", " + e.getMessage() + ")"); }
            public void onRewardedVideoAdClosed() { event("onRewardedVideoAdClosed"); }
        });
        // Registers a 15 000 ms duration and a 200 ms preparation delay under the exact URL
        // string. ShadowMediaPlayer looks media info up by data source, so this must equal the
        // player's videoUrl, and it must be registered before show() creates the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/video/reward-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(15_000, 200));
        rewarded.load();
        waitFor("onRewardedVideoAdLoaded");
        rewarded.show(host);
        ActivityController<PDOVideoActivity> video =
                Robolectric.buildActivity(PDOVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        System.out.println("show() opened " + video.get().getLocalClassName() + " playing " + video.get().player.videoUrl);
        // TextureView never gets a surface under Robolectric, so its listener is fired by hand
        // with a 1080x1920 size, as a device would do once the view is laid out.
        video.get().player.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // 16 s of virtual time covers the 15 s duration plus the 200 ms preparation delay, so
        // playback reaches its end before close is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        video.get().closeView.performClick();
        video.pause().stop().destroy();
        server.stop();
    }
}
