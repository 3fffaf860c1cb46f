package ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import core.AdListenerRegistry;
import core.AdWebView;
import k.s.R;
import k.s.ad.activity.PDOInterstitialActivity;
import k.s.ad.view.AdChoiceView;
import k.s.ad.view.CircleImageView;
import k.s.ad.widget.XCRoundRectImageView;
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
 * Plays the host app's part for the PDO ad SDK, against the ad server stand-in. The JDK's TLS talks
 * to the stand-in, so Robolectric's Conscrypt provider is left out (it breaks the JDK's EC groups).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExamplePdoAds {
    private final StringBuilder events = new StringBuilder();

    private void event(String text) {
        System.out.println("  <- " + text);
        events.append(text).append('\n');
    }

    private void waitFor(String event) throws InterruptedException {
        AdServerHost.waitFor(() -> events.indexOf(event) >= 0);
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "nothing" : intent.getAction() + " " + intent.getDataString();
    }

    /** The link in a creative, as a tap on it would open it. */
    private static String link(String html) {
        return html.replaceFirst("(?s).*href=\"([^\"]+)\".*", "$1");
    }

    private static WebViewClient client(AdWebView webView) {
        return shadowOf(webView).getWebViewClient();
    }

    @Test
    public void adsFromTheServer() throws Exception {
        AdServerStandIn server = AdServerStandIn.start();
        AdServerHost.use(server);
        server.noFill("banner-none");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdListener bannerListener = new BannerAdListener() {
            public void onBannerAdLoaded(String id) { event("onBannerAdLoaded(" + id + ")"); }
            public void onBannerAdLoadFail(AdError e) { event("onBannerAdLoadFail(" + e.getCode() + ", " + e.getMessage() + ")"); }
            public void onBannerAdClicked() { event("onBannerAdClicked"); }
            public void onBannerAdShow() { event("onBannerAdShow"); }
        };

        System.out.println("== 1. init");
        common.ErrorLogger.get().initialized = false; // a fresh app: examples before it share this JVM
        BannerAdView banner = new BannerAdView(host);
        host.setContentView(banner);
        banner.setBannerAdListener(bannerListener);
        banner.setPlacementId("banner-1");
        System.out.println("banner.loadAd() before init:");
        banner.loadAd();
        AdSdk sdk = AdSdk.getInstance();
        sdk.init(host, "app-42");
        sdk.setChannel("store-a");
        sdk.setPersonalized(true);
        sdk.setDebugMode(true);
        common.ErrorLogger state = common.ErrorLogger.get();
        System.out.println("getVersion() = " + sdk.getVersion() + "; initialized=" + state.initialized + " appId="
                + state.appId + " channel=" + state.channel + " personalized=" + state.personalized + " debug=" + state.debug);

        System.out.println("== 2. banner (server " + server.baseUrl() + ")");
        banner.loadAd();
        waitFor("onBannerAdLoaded");
        AdWebView bannerWeb = (AdWebView) banner.getChildAt(0);
        String creative = shadowOf(bannerWeb).getLastLoadDataWithBaseURL().data;
        System.out.println("creative in the banner: " + creative);
        client(bannerWeb).onPageFinished(bannerWeb, "about:blank");
        client(bannerWeb).shouldOverrideUrlLoading(bannerWeb, link(creative));
        System.out.println("tap opened: " + opened(host));
        System.out.println("getEcpm() = " + banner.getEcpm() + "; ad requests so far: " + server.hits("/ad"));
        System.out.println("loadAd() again:");
        banner.loadAd();
        System.out.println("ad requests so far: " + server.hits("/ad"));
        for (String id : new String[] {"", "banner-none"}) {
            BannerAdView other = new BannerAdView(host);
            other.setBannerAdListener(bannerListener);
            other.setPlacementId(id);
            System.out.println("loadAd() on placement '" + id + "':");
            other.loadAd();
            AdServerHost.waitFor(() -> events.indexOf("Fail(" + ("".equals(id) ? "1003" : "1002")) >= 0);
        }

        System.out.println("== 3. interstitial");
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
        System.out.println("show() before load:");
        interstitial.show(host);
        interstitial.load();
        waitFor("onInterstitialAdLoaded");
        System.out.println("isReady() = " + interstitial.isReady() + ", getEcpm() = " + interstitial.getEcpm());
        interstitial.show(host);
        Intent screen = shadowOf(host).getNextStartedActivity();
        System.out.println("show() started " + screen.getComponent().getShortClassName());
        ActivityController<PDOInterstitialActivity> controller =
                Robolectric.buildActivity(PDOInterstitialActivity.class, screen).setup();
        PDOInterstitialActivity activity = controller.get();
        System.out.println("loading dialog showing: " + activity.dialog.isShowing()
                + ", close button visible: " + activity.closeView.isShown());
        client(activity.webView).onPageFinished(activity.webView, "about:blank");
        System.out.println("page finished -> loading dialog showing: " + activity.dialog.isShowing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("after 3 s close button visible: " + activity.closeView.isShown()
                + " (" + ((android.widget.Button) activity.closeView).getText() + ")");
        client(activity.webView).shouldOverrideUrlLoading(activity.webView, link(activity.videoData.content.source));
        System.out.println("link tap opened: " + opened(activity));

        System.out.println("== 5. ad choice badge in the interstitial");
        AdChoiceView choice = activity.findViewById(R.id.pdo_ad_choice_view);
        ImageView badge = (ImageView) choice.getChildAt(0);
        AdServerHost.waitFor(() -> badge.getDrawable() != null);
        System.out.println("badge image: " + badge.getDrawable().getClass().getSimpleName() + " "
                + badge.getDrawable().getIntrinsicWidth() + "x" + badge.getDrawable().getIntrinsicHeight()
                + ", /badge.png hits: " + server.hits("/badge.png"));
        choice.performClick();
        System.out.println("badge tap opened: " + opened(activity));

        System.out.println("== 3. (close)");
        activity.closeView.performClick();
        controller.pause().stop().destroy();
        System.out.println("listener still registered: "
                + AdListenerRegistry.getInstance().listeners.containsKey(activity.videoData.requestId)
                + ", isReady() after show = " + interstitial.isReady());
        PDOInterstitialActivity bare = Robolectric.buildActivity(PDOInterstitialActivity.class).setup().get();
        System.out.println("screen started without videoData finishing: " + bare.isFinishing());

        System.out.println("== 4. rewarded");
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
        System.out.println("show() before load:");
        rewarded.show(host);
        rewarded.load();
        waitFor("onRewardedVideoAdLoaded");
        System.out.println("isReady() = " + rewarded.isReady() + ", getEcpm() = " + rewarded.getEcpm());
        server.stop();
    }

    @Test
    public void imageViews() {
        System.out.println("== 6. image views");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleImageView circle = new CircleImageView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.placeholderColor, "#ff00ff").addAttribute(R.attr.strokeWidth, "6px").build());
        System.out.println("CircleImageView placeholderColor=#" + Integer.toHexString(circle.placeholderColor)
                + " strokeWidth=" + circle.strokeWidth);
        circle.setImageDrawable(new ColorDrawable(Color.RED));
        circle.layout(0, 0, 100, 100);
        circle.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        System.out.println("drawn 100x100: rounded mask " + circle.cachedMask.getWidth() + "x"
                + circle.cachedMask.getHeight() + " laid over the image");
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        Bitmap round = new XCRoundRectImageView(host, null).toRoundBitmap(square);
        System.out.println("toRoundBitmap 200x200 blue: new bitmap " + (round != square) + ", "
                + round.getWidth() + "x" + round.getHeight() + ", corner #" + Integer.toHexString(round.getPixel(0, 0)));
    }
}
