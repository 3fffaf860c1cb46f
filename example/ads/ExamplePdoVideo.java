package ads;

import static ads.AdServerHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import core.MediaPlayerManager;
import core.VideoActivityCallback;
import k.s.ad.activity.PDOVideoActivity;
import k.s.ad.widget.video.PDOVideoPlayer;
import sdk.ad.server.AdServerStandIn;

import java.io.IOException;
import java.net.URI;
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
 * Plays the host app's part for the PDO video ads (rewarded and interstitial video) and the video
 * player, against the ad server stand-in. Robolectric's MediaPlayer is told each video's duration,
 * and the player's surface is made available, as a device would.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExamplePdoVideo {
    private final StringBuilder events = new StringBuilder();
    private AdServerStandIn server;
    private Activity host;

    private void event(String text) {
        System.out.println("  <- " + text);
        events.append(text).append('\n');
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void video(String placementId, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/video/" + placementId + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(durationMs, 200));
    }

    /** Takes the screen show() started, and gives its player a surface as the device would. */
    private ActivityController<PDOVideoActivity> screen() {
        ActivityController<PDOVideoActivity> controller =
                Robolectric.buildActivity(PDOVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        PDOVideoPlayer player = controller.get().player;
        System.out.println("show() opened " + controller.get().getLocalClassName() + " playing " + player.videoUrl);
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        return controller;
    }

    private static String state(PDOVideoPlayer player) {
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        return "uiState=" + player.uiState + " mediaPlayer=" + (manager.mediaPlayer == null ? "released"
                : manager.mediaPlayer.isPlaying() ? "playing" : "not playing") + " current=" + (manager.currentPlayer == player);
    }

    private RewardedVideoAd rewarded(String placementId) throws InterruptedException {
        RewardedVideoAd ad = new RewardedVideoAd(host, placementId);
        ad.setAdListener(new RewardedVideoAdListener() {
            public void onRewardedVideoAdLoaded() { event("onRewardedVideoAdLoaded"); }
            public void onRewardedVideoAdFailed(AdError e) { event("onRewardedVideoAdFailed(" + e.getCode() + ")"); }
            public void onRewardedVideoAdPlayClicked() { event("onRewardedVideoAdPlayClicked"); }
            public void onRewardedVideoAdPlayStart() { event("onRewardedVideoAdPlayStart"); }
            public void onRewardedVideoAdPlayEnd() { event("onRewardedVideoAdPlayEnd"); }
            public void onReward() { event("onReward"); }
            public void onRewardedVideoAdPlayFailed(AdError e) { event("onRewardedVideoAdPlayFailed(" + e.getCode() + ", " + e.getMessage() + ")"); }
            public void onRewardedVideoAdClosed() { event("onRewardedVideoAdClosed"); }
        });
        ad.load();
        waitFor(() -> ad.isReady());
        return ad;
    }

    @Test
    public void videoAds() throws Exception {
        server = AdServerStandIn.start();
        AdServerHost.use(server);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.getInstance().init(host, "app-42");
        video("reward-1", 15_000);
        video("inter-video", 6_000);
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.baseUrl() + "/video/reward-broken.mp4"),
                new IOException("video not found"));

        System.out.println("== 1. rewarded video");
        rewarded("reward-1").show(host);
        ActivityController<PDOVideoActivity> controller = screen();
        PDOVideoActivity screen = controller.get();
        idle(200);
        System.out.println("after 0.2 s: " + state(screen.player) + ", close button visible: " + screen.closeView.isShown());
        screen.player.performClick();
        System.out.println("tap on the video opened: " + shadowOf(screen).getNextStartedActivity().getDataString());
        idle(15_000);
        System.out.println("after 15 s: " + state(screen.player) + ", close button visible: " + screen.closeView.isShown());
        screen.closeView.performClick();
        controller.pause().stop().destroy();
        System.out.println("unplayable video:");
        rewarded("reward-broken").show(host);
        controller = screen();
        idle(1000);
        System.out.println("player uiState=" + controller.get().player.uiState + ", close button visible: "
                + controller.get().closeView.isShown());
        controller.get().closeView.performClick();
        controller.pause().stop().destroy();

        System.out.println("== 2. interstitial with a video creative");
        server.video("inter-video");
        InterstitialAd interstitial = new InterstitialAd(host, "inter-video");
        interstitial.setAdListener(new InterstitialAdListener() {
            public void onInterstitialAdLoaded() { event("onInterstitialAdLoaded"); }
            public void onInterstitialAdLoadFail(AdError e) { event("onInterstitialAdLoadFail(" + e.getCode() + ")"); }
            public void onInterstitialAdShow() { event("onInterstitialAdShow"); }
            public void onInterstitialAdClicked() { event("onInterstitialAdClicked"); }
            public void onInterstitialAdClose() { event("onInterstitialAdClose"); }
            public void onInterstitialAdVideoStart() { event("onInterstitialAdVideoStart"); }
            public void onInterstitialAdVideoEnd() { event("onInterstitialAdVideoEnd"); }
            public void onInterstitialAdVideoError(AdError e) { event("onInterstitialAdVideoError(" + e.getCode() + ")"); }
        });
        interstitial.load();
        waitFor(() -> interstitial.isReady());
        interstitial.show(host);
        controller = screen();
        idle(6_200);
        controller.get().closeView.performClick();
        controller.pause().stop().destroy();

        System.out.println("== 3. player");
        rewarded("reward-1").show(host);
        controller = screen();
        screen = controller.get();
        PDOVideoPlayer player = screen.player;
        idle(200);
        System.out.println("playing: " + state(player));
        player.pauseVideo();
        String[] tracking = screen.adInfo.pauseTrackingUrls.stream().map(u -> URI.create(u).getPath()).toArray(String[]::new);
        waitFor(() -> server.hits(tracking[0]) == 1 && server.hits(tracking[1]) == 1);
        System.out.println("pauseVideo(): " + state(player) + ", videoPaused=" + screen.videoPaused);
        for (String path : tracking) System.out.println("  stand-in hits " + path + " = " + server.hits(path));
        player.resumeVideo();
        System.out.println("resumeVideo(): " + state(player) + ", videoPaused=" + screen.videoPaused);
        ShadowMediaPlayer media = shadowOf(MediaPlayerManager.getInstance().mediaPlayer);
        player.setVolume(false);
        System.out.println("setVolume(false): volumeOn=" + player.volumeOn + " volume=" + media.getLeftVolume());
        player.setVolume(true);
        System.out.println("setVolume(true): volumeOn=" + player.volumeOn + " volume=" + media.getLeftVolume());
        StringBuilder reported = new StringBuilder();
        player.callback = new VideoActivityCallback(screen) {
            @Override
            public void onProgress(int percent, int loadedDuration, int totalDuration) {
                reported.append(' ').append(percent);
            }
        };
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        manager.stateListener.onBufferingUpdate(manager.mediaPlayer, 40);
        reported.setLength(0);
        manager.stateListener.onBufferingUpdate(manager.mediaPlayer, 43);
        manager.stateListener.onBufferingUpdate(manager.mediaPlayer, 43);
        System.out.println("buffering 40 then 43, 43 reported:" + reported);
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        System.out.println("transient focus loss: " + state(player) + ", videoPaused=" + screen.videoPaused);
        player.resumeVideo();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        System.out.println("permanent focus loss: " + state(player));
        player.startPlayback();
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        idle(200);
        System.out.println("startPlayback() again: " + state(player));
        PDOVideoPlayer.releaseCurrentPlayer();
        System.out.println("releaseCurrentPlayer(): " + state(player) + ", cover visible=" + (player.coverView.getVisibility() == View.VISIBLE));
        player.setCoverViewSwitch(false);
        player.setProgressViewSwitch(false);
        player.startPlayback();
        System.out.println("switches off, startPlayback(): cover visible=" + (player.coverView.getVisibility() == View.VISIBLE)
                + " progress visible=" + (player.progressBar.getVisibility() == View.VISIBLE));
        PDOVideoPlayer.releaseCurrentPlayer();
        System.out.println("releaseCurrentPlayer(): cover visible=" + (player.coverView.getVisibility() == View.VISIBLE));
        player.setProgressViewSwitch(true);
        player.setCoverViewSwitch(true);
        player.startPlayback();
        System.out.println("switches on, startPlayback(): progress visible=" + (player.progressBar.getVisibility() == View.VISIBLE));
        PDOVideoPlayer.releaseCurrentPlayer();
        System.out.println("releaseCurrentPlayer(): cover visible=" + (player.coverView.getVisibility() == View.VISIBLE));
        controller.pause().stop().destroy();
        server.stop();
    }
}
