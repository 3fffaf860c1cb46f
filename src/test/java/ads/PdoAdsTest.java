/*
 * Runs the SDK end to end under Robolectric against a local HTTP server. One shared server object
 * starts once; each test resets SDK state and builds a host Activity. Every listener is a dynamic
 * proxy that appends event strings to events. Tests load ads over the network and wait for the
 * results, then drive web view callbacks, screens and the looper clock by hand and compare the
 * recorded events.
 */
package ads;

import static ads.AdServerHost.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import core.AdListenerRegistry;
import core.AdWebView;
import k.s.R;
import k.s.ad.activity.PDOInterstitialActivity;
import k.s.ad.view.AdChoiceView;
import k.s.ad.view.CircleImageView;
import k.s.ad.widget.XCRoundRectImageView;
import sdk.ad.server.AdServerStandIn;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/** The SDK as a host app uses it, against the ad server stand-in (JDK TLS: Conscrypt left out). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PdoAdsTest {
    /**
     * Static, so the server starts once and every test in the class reuses it.
     */
    private static AdServerStandIn server;
    /**
     * Each entry is a method name plus its first argument, for example onBannerAdLoadedbanner-1 or
     * onBannerAdLoadFail1004.
     */
    private final List<String> events = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = AdServerStandIn.start();
        // Reset each time because adExpiresWhenServerLifetimePasses lowers it to 2 s.
        server.lifetimeSeconds = 1800;
        AdServerHost.use(server);
        // Each test starts uninitialised, which the 1004 expectations depend on.
        common.AdSdkImpl.get().initialized = false;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener that records each event's name and first argument (an AdError's code). */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // Every proxied call is recorded and returns null. An AdError argument is reduced to its
        // code, any other first argument is appended by string concatenation, and a call with no
        // arguments records only its name.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            events.add(m.getName() + (args == null ? "" : args[0] instanceof AdError ? ((AdError) args[0]).getCode() : args[0]));
            return null;
        });
    }

    private void await(String event) throws InterruptedException {
        // Blocks through waitFor until exactly this string is recorded. It is needed for results
        // that arrive after the network request.
        waitFor(() -> events.contains(event));
    }

    private BannerAdView banner(String placementId) {
        BannerAdView banner = new BannerAdView(host);
        banner.setBannerAdListener(listener(BannerAdListener.class));
        banner.setPlacementId(placementId);
        return banner;
    }

    private InterstitialAd loadedInterstitial() throws InterruptedException {
        AdSdk.getInstance().init(host, "app-1");
        InterstitialAd ad = new InterstitialAd(host, "inter-1");
        ad.setAdListener(listener(InterstitialAdListener.class));
        ad.load();
        await("onInterstitialAdLoaded");
        return ad;
    }

    private ActivityController<PDOInterstitialActivity> showScreen(InterstitialAd ad) {
        ad.show(host);
        // show only records the started intent on the host. Building the activity from that intent
        // hands it the extras show put in.
        return Robolectric.buildActivity(PDOInterstitialActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void initOpensLoadingAndGivesVersion() throws Exception {
        AdSdk sdk = AdSdk.getInstance();
        BannerAdView banner = banner("banner-1");
        // Before init this load fails with 1004, which must be the first recorded event.
        banner.loadAd();
        sdk.init(host, "app-1");
        sdk.setChannel("store");
        sdk.setPersonalized(true);
        sdk.setDebugMode(true);
        banner.loadAd();
        await("onBannerAdLoadedbanner-1");
        common.AdSdkImpl state = common.AdSdkImpl.get();
        // The setters must land in the SDK state, and getVersion returns its fixed version string.
        assertEquals(asList("3.7.6.1", "app-1", "store", true, true),
                asList(sdk.getVersion(), state.appId, state.channel, state.personalized, state.debug));
        assertEquals("onBannerAdLoadFail1004", events.get(0));
    }

    @Test
    public void bannerShowsCreativeOpensLinkAndReusesUnexpiredAd() throws Exception {
        AdSdk.getInstance().init(host, "app-1");
        BannerAdView banner = banner("banner-1");
        // The request count is taken first so the test can prove the second load sends no request.
        int requests = server.hits("/ad");
        banner.loadAd();
        await("onBannerAdLoadedbanner-1");
        AdWebView web = (AdWebView) banner.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Ad banner-1"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric renders no page, so the WebViewClient callbacks are called by hand to play
        // the page load and a link tap.
        client.onPageFinished(web, "about:blank");
        client.shouldOverrideUrlLoading(web, "https://landing.test/b");
        assertEquals("https://landing.test/b", shadowOf(host).getNextStartedActivity().getDataString());
        assertEquals(2.5, banner.getEcpm(), 0);
        // No await here: an unexpired ad is reported loaded synchronously, so the event is already
        // recorded.
        banner.loadAd();
        assertEquals(asList("onBannerAdLoadedbanner-1", "onBannerAdShow", "onBannerAdClicked", "onBannerAdLoadedbanner-1"), events);
        assertEquals(requests + 1, server.hits("/ad"));
    }

    @Test
    public void loadErrorsReachTheListeners() throws Exception {
        // Before init, banner and interstitial loads both fail with 1004.
        banner("b").loadAd();
        InterstitialAd interstitial = new InterstitialAd(host, "i");
        interstitial.setAdListener(listener(InterstitialAdListener.class));
        interstitial.load();
        // An empty appId passes init, but the next load fails with 1003. After a valid init, an
        // empty placement id also fails with 1003.
        AdSdk.getInstance().init(host, "");
        banner("b").loadAd();
        AdSdk.getInstance().init(host, "app-1");
        banner("").loadAd();
        // This interstitial has no listener, so its failure adds nothing to events.
        new InterstitialAd(host, "").load();
        // The server's no-fill answer for this placement carries its own code, which reaches the
        // listener unchanged and is expected here as 1002.
        server.noFill("none");
        banner("none").loadAd();
        await("onBannerAdLoadFail1002");
        // Without the server property, AdLoadTask fails with 1001 before making any request.
        System.clearProperty("pdo.ad.server");
        banner("b").loadAd();
        await("onBannerAdLoadFail1001");
        assertEquals(asList("onBannerAdLoadFail1004", "onInterstitialAdLoadFail1004", "onBannerAdLoadFail1003",
                "onBannerAdLoadFail1003", "onBannerAdLoadFail1002", "onBannerAdLoadFail1001"), events);
    }

    @Test
    public void interstitialScreenShowsCreativeThenClosesAfterTapOnClose() throws Exception {
        InterstitialAd ad = loadedInterstitial();
        assertTrue(ad.isReady());
        ActivityController<PDOInterstitialActivity> screen = showScreen(ad);
        PDOInterstitialActivity activity = screen.get();
        // The loading dialog shows until the page finishes. The close button stays hidden after
        // that and appears only once the main looper has run 3 s.
        assertTrue(activity.dialog.isShowing());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageFinished(activity.webView, "about:blank");
        assertFalse(activity.dialog.isShowing() || activity.closeView.isShown());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.closeView.isShown());
        client.shouldOverrideUrlLoading(activity.webView, "https://landing.test/i");
        assertEquals("https://landing.test/i", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.closeView.performClick();
        // Destroying the screen reports the close and removes the registry entry for its request
        // id.
        screen.pause().stop().destroy();
        assertEquals(asList("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdClicked",
                "onInterstitialAdClose"), events);
        assertFalse(AdListenerRegistry.getInstance().listeners.containsKey(activity.videoData.requestId));
        // A second show of the used ad fails with 1010, recorded as the fifth event.
        ad.show(host);
        assertEquals("onInterstitialAdLoadFail1010", events.get(4));
        // A screen started without extras finishes at once.
        assertTrue(Robolectric.buildActivity(PDOInterstitialActivity.class).setup().get().isFinishing());
    }

    @Test
    public void adChoiceBadgeShowsServedImageAndOpensItsLink() throws Exception {
        PDOInterstitialActivity activity = showScreen(loadedInterstitial()).get();
        AdChoiceView choice = activity.findViewById(R.id.pdo_ad_choice_view);
        ImageView badge = (ImageView) choice.getChildAt(0);
        // The badge image is fetched from the server, so the test waits until it is set. Its width
        // is 16.
        waitFor(() -> badge.getDrawable() != null);
        assertEquals(16, badge.getDrawable().getIntrinsicWidth());
        FrameLayout group = new FrameLayout(activity);
        AdChoiceView attached = new AdChoiceView(activity);
        attached.attachToGroup(group, activity.videoData.adChoice);
        // Attached in a 400 by 400 group, the badge sits in the bottom-left corner and is as wide
        // as its image view.
        group.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 400, 400);
        assertEquals(asList(0, 400, attached.getChildAt(0).getWidth()),
                asList(attached.getLeft(), attached.getBottom(), attached.getWidth()));
        choice.performClick();
        // A tap on the badge opens the adchoice link served with the ad.
        assertEquals(server.baseUrl() + "/adchoice", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardedLoadsAndFailsPlayWhenNotReady() throws Exception {
        AdSdk.getInstance().init(host, "app-1");
        RewardedVideoAd ad = new RewardedVideoAd(host, "reward-1");
        ad.setAdListener(listener(RewardedVideoAdListener.class));
        // Showing before any load fails with 1010 and must not block the later load.
        ad.show(host);
        ad.load();
        await("onRewardedVideoAdLoaded");
        assertTrue(ad.isReady());
        assertEquals(asList("onRewardedVideoAdPlayFailed1010", "onRewardedVideoAdLoaded"), events);
    }

    @Test
    public void adExpiresWhenServerLifetimePasses() throws Exception {
        server.lifetimeSeconds = 2;
        InterstitialAd ad = loadedInterstitial();
        // With a 2 s lifetime the ad is still ready after 1 s of main-looper time. It is expired
        // after the second, when AdLoadTask's 2000 ms timer fires.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ad.isReady());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ad.isReady());
    }

    /** Pixels would need native graphics, which has no Linux Arm build: the mask steps are checked. */
    @Test
    public void imageViewsMaskTheirImage() {
        CircleImageView circle = new CircleImageView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.placeholderColor, "#ff00ff").addAttribute(R.attr.strokeWidth, "6px").build());
        // #ff00ff is read as opaque 0xffff00ff, and 6px as 6.
        assertEquals(asList(0xffff00ff, 6), asList(circle.placeholderColor, circle.strokeWidth));
        circle.setImageDrawable(new ColorDrawable(Color.RED));
        circle.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        circle.draw(canvas);
        // The cached mask matches the 100 by 100 view, and the canvas records two bitmap draws of
        // that size.
        assertEquals(asList(100, 100), asList(circle.cachedMask.getWidth(), circle.cachedMask.getHeight()));
        assertEquals("Bitmap (100 x 100)\nBitmap (100 x 100)", shadowOf(canvas).getDescription());
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        Bitmap round = new XCRoundRectImageView(host, null).toRoundBitmap(square);
        // toRoundBitmap returns a new bitmap of the same size whose corner pixel is 0, transparent
        // where the corner is cut.
        assertNotSame(square, round);
        assertEquals(asList(200, 200, 0), asList(round.getWidth(), round.getHeight(), round.getPixel(0, 0)));
    }
}
