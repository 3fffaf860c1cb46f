/*
 * Exercises rewarded and interstitial video ads from load to close against the test ad server,
 * driving PDOVideoActivity, PDOVideoPlayer and the shared MediaPlayerManager singleton through
 * Robolectric's shadow MediaPlayer and a paused main looper. setUp registers a 10,000 ms clip with
 * a 100 ms preparation delay for the "v" URL, so time only moves when a test calls idle. show()
 * loads an ad, waits until it is ready, builds the activity from the intent the ad started, hands
 * the player a surface and lets preparation finish. Every listener callback becomes a string in
 * events, and most tests assert the whole callback order after close().
 */
package ads;

import static ads.AdServerHost.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import core.MediaPlayerManager;
import core.VideoActivityCallback;
import k.s.ad.activity.PDOVideoActivity;
import k.s.ad.widget.video.PDOVideoPlayer;
import sdk.ad.server.AdServerStandIn;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Video ads and PDOVideoPlayer against the ad server stand-in and Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PdoVideoTest {
    /**
     * Static so one server outlives the per-test instances JUnit creates; setUp starts it only on
     * the first test.
     */
    private static AdServerStandIn server;
    /**
     * Filled by the proxy listeners in call order; a new list per test because each test gets a
     * new instance.
     */
    private final List<String> events = new ArrayList<>();
    private Activity host;
    /**
     * Set by show() and used by close() and the lifecycle calls, so show() must run first in any
     * test that uses them.
     */
    private ActivityController<PDOVideoActivity> screen;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = AdServerStandIn.start();
        // Re-pointed on every test because the server reference is static while SDK state is set
        // up again below.
        AdServerHost.use(server);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.getInstance().init(host, "app-1");
        // MediaInfo(10_000, 100) gives the clip a 10,000 ms duration and a 100 ms preparation
        // delay: idle(100) in show() finishes preparation, and a later idle(10_000) reaches
        // completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url("v")), new ShadowMediaPlayer.MediaInfo(10_000, 100));
    }

    /**
     * Must produce the same string the player is given as its source, because shadow media info
     * and exceptions are matched by data source, for example url("bad") for the failing test.
     */
    private static String url(String placementId) {
        return server.baseUrl() + "/video/" + placementId + ".mp4";
    }

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // One proxy serves any listener interface; every method returns null, so only methods
        // returning void or an object can be recorded this way.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            // Records the method name, appending the code when the first argument is an AdError,
            // so a failure reads like "onRewardedVideoAdPlayFailed1007"; other arguments are
            // dropped.
            events.add(m.getName() + (args == null ? "" : args[0] instanceof AdError ? ((AdError) args[0]).getCode() : ""));
            return null;
        });
    }

    private static void idle(int ms) {
        // Runs main-looper tasks due within the given virtual time, which is when prepare-complete
        // and playback-complete callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void surface(PDOVideoPlayer player) {
        // Robolectric never creates the TextureView's surface, so the player's availability
        // callback is called by hand; playback waits for it.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
    }

    /** Loads and shows a rewarded ad (or, when not, a video interstitial), then plays 0.1 s. */
    private PDOVideoActivity show(String placementId, boolean rewarded) throws InterruptedException {
        if (rewarded) {
            RewardedVideoAd ad = new RewardedVideoAd(host, placementId);
            ad.setAdListener(listener(RewardedVideoAdListener.class));
            ad.load();
            // load() finishes off the test thread, so show() is called only once the ad reports
            // ready.
            waitFor(ad::isReady);
            ad.show(host);
        } else {
            // Only the interstitial path calls server.video for its placement before loading.
            server.video(placementId);
            InterstitialAd ad = new InterstitialAd(host, placementId);
            ad.setAdListener(listener(InterstitialAdListener.class));
            ad.load();
            waitFor(ad::isReady);
            ad.show(host);
        }
        // show() only records an intent on host; getNextStartedActivity takes that intent, and
        // setup() drives the activity built from it up to resumed.
        screen = Robolectric.buildActivity(PDOVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        surface(screen.get().player);
        // Covers the 100 ms preparation delay, so playback is running when show() returns.
        idle(100);
        return screen.get();
    }

    private void close() {
        // Clicking close before tearing the activity down is what produces the closed callback at
        // the end of each expected list.
        screen.get().closeView.performClick();
        screen.pause().stop().destroy();
    }

    @Test
    public void rewardedVideoPlaysToItsEndThenRewards() throws Exception {
        PDOVideoActivity activity = show("v", true);
        assertEquals(PDOVideoPlayer.STATE_PLAYING, activity.player.uiState);
        assertFalse(activity.closeView.isShown());
        // Advances through the whole 10,000 ms clip, so completion, the reward and the close
        // button all happen here.
        idle(10_000);
        assertTrue(activity.closeView.isShown() && activity.player.coverView.isShown());
        close();
        assertEquals(asList("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onReward", "onRewardedVideoAdClosed"), events);
    }

    @Test
    public void rotationKeepsTheScreenAndItsVideoToTheReward() throws Exception {
        PDOVideoActivity activity = show("v", true);
        // The assertion below needs the same activity instance afterwards, so the screen must
        // handle the orientation change without being recreated.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertTrue(screen.get() == activity && activity.player.uiState == PDOVideoPlayer.STATE_PLAYING);
        idle(10_000);
        close();
        assertEquals(asList("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onReward", "onRewardedVideoAdClosed"), events);
    }

    @Test
    public void leavingTheScreenHoldsTheVideoUntilItsReturn() throws Exception {
        PDOVideoActivity activity = show("v", true);
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        // Buffering starts, the screen pauses, buffering ends while paused; after resume the
        // player must really be playing, so the buffering end must not cancel the resume.
        manager.stateListener.onInfo(manager.mediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        screen.pause();
        manager.stateListener.onInfo(manager.mediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        screen.resume();
        assertTrue(shadowOf(manager.mediaPlayer).isReallyPlaying());
        // Only the path is kept because server.hits counts requests by path.
        String pause = URI.create(activity.adInfo.pauseTrackingUrls.get(0)).getPath();
        // The screen.pause() above already hit pause tracking once; this transient focus loss hits
        // it a second time, and the next pause, arriving while paused, adds nothing, so the count
        // stays 2.
        shadowOf((AudioManager) host.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        screen.pause(); // already paused: tracked once
        waitFor(() -> server.hits(pause) == 2);
        // Waits past the expected hits so a late third request would still fail the assertion.
        Thread.sleep(500);
        assertEquals(2, server.hits(pause));
        screen.resume();
        // Restarts playback and leaves the screen each round: returning before the 100 ms
        // preparation ends must end playing, staying away must leave the player stopped.
        for (boolean backBeforePrepared : new boolean[] {true, false}) {
            PDOVideoPlayer.releaseCurrentPlayer();
            activity.player.startPlayback();
            surface(activity.player);
            screen.pause();
            if (backBeforePrepared) screen.resume();
            idle(100);
            assertEquals(backBeforePrepared, shadowOf(manager.mediaPlayer).isReallyPlaying());
        }
        // Resumes so the clip can run to its end and the usual reward sequence still holds.
        screen.resume();
        idle(10_000);
        close();
        assertEquals(asList("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onReward", "onRewardedVideoAdClosed"), events);
    }

    @Test
    public void unplayableVideoFailsWithoutReward() throws Exception {
        // Makes the "bad" source throw IOException, so the player reports a play failure with code
        // 1007 and never reaches PlayEnd or onReward.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url("bad")), new IOException("not found"));
        PDOVideoActivity activity = show("bad", true);
        assertTrue(activity.player.uiState == PDOVideoPlayer.STATE_ERROR && activity.player.coverView.isShown());
        close();
        assertEquals(asList("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart",
                "onRewardedVideoAdPlayFailed1007", "onRewardedVideoAdClosed"), events);
    }

    @Test
    public void interstitialVideoReportsVideoStartAndEnd() throws Exception {
        show("v", false);
        idle(10_000);
        close();
        assertEquals(asList("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdVideoStart",
                "onInterstitialAdVideoEnd", "onInterstitialAdClose"), events);
    }

    @Test
    public void pauseHitsTrackingAndResumeAndVolumeDriveTheMediaPlayer() throws Exception {
        PDOVideoActivity activity = show("v", true);
        PDOVideoPlayer player = activity.player;
        // Pausing must stop the shadow player, set videoPaused and request every pause tracking
        // URL exactly once.
        player.pauseVideo();
        ShadowMediaPlayer media = shadowOf(MediaPlayerManager.getInstance().mediaPlayer);
        assertFalse(media.isReallyPlaying());
        assertTrue(activity.videoPaused);
        for (String url : activity.adInfo.pauseTrackingUrls) waitFor(() -> server.hits(URI.create(url).getPath()) == 1);
        player.resumeVideo();
        assertTrue(media.isReallyPlaying() && !activity.videoPaused);
        // Muting sets the player's left volume to 0; turning sound back on restores 1.
        player.setVolume(false);
        assertEquals(asList(false, 0f), asList(player.volumeOn, media.getLeftVolume()));
        player.setVolume(true);
        assertEquals(asList(true, 1f), asList(player.volumeOn, media.getLeftVolume()));
    }

    @Test
    public void bufferingReportsEachNewPercentOnce() throws Exception {
        PDOVideoActivity activity = show("v", true);
        List<Integer> reported = new ArrayList<>();
        // Swapping in this callback captures the percentages the player reports.
        activity.player.callback = new VideoActivityCallback(activity) {
            @Override
            public void onProgress(int percent, int loaded, int total) {
                reported.add(percent);
            }
        };
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        // The first update at 40 sets the starting point and is cleared; a jump to 43 then reports
        // 41, 42 and 43, and repeating 43 reports nothing.
        manager.stateListener.onBufferingUpdate(manager.mediaPlayer, 40);
        reported.clear();
        manager.stateListener.onBufferingUpdate(manager.mediaPlayer, 43);
        manager.stateListener.onBufferingUpdate(manager.mediaPlayer, 43);
        assertEquals(asList(41, 42, 43), reported);
    }

    @Test
    public void audioFocusLossPausesOrReleasesAndViewsLeaveThePlayingVideo() throws Exception {
        PDOVideoPlayer player = show("v", true).player;
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        assertFalse(player.progressBar.isShown() || player.coverView.isShown());
        manager.stateListener.onInfo(manager.mediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertTrue(player.progressBar.isShown());
        manager.stateListener.onInfo(manager.mediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertFalse(player.progressBar.isShown() || player.coverView.isShown());
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) host.getSystemService(
                Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // A transient loss keeps the media player but moves uiState to 4.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(4, player.uiState);
        player.resumeVideo();
        // A permanent loss releases the shared media player and current player and sets uiState to
        // -1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(manager.mediaPlayer == null && manager.currentPlayer == null && player.uiState == -1);
        // Starting again shows the progress bar until a surface and preparation arrive.
        player.startPlayback();
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
        PDOVideoPlayer.releaseCurrentPlayer();
        assertTrue(manager.currentPlayer == null && player.coverView.isShown());
        player.startPlayback();
        surface(player);
        idle(100);
        assertFalse(player.progressBar.isShown() || player.coverView.isShown());
        PDOVideoPlayer.releaseCurrentPlayer();
        // With both switches off, startPlayback leaves the cover and progress views GONE.
        player.setCoverViewSwitch(false);
        player.setProgressViewSwitch(false);
        player.startPlayback();
        assertEquals(asList(View.GONE, View.GONE), asList(player.coverView.getVisibility(), player.progressBar.getVisibility()));
    }

    @Test
    public void playerStateRules() {
        PDOVideoPlayer playing = new PDOVideoPlayer(host, null);
        PDOVideoPlayer other = new PDOVideoPlayer(host, null);
        // Muting a player that has no source yet leaves volumeOn true.
        other.setVolume(false);
        assertTrue(other.volumeOn);
        playing.setVideoSource(url("v"), null);
        playing.startPlayback();
        surface(playing);
        // Pause and resume both happen before the 100 ms preparation ends, and uiState is 4
        // afterwards.
        playing.pauseVideo();
        playing.resumeVideo();
        assertEquals(4, playing.uiState);
        idle(100);
        // Giving a second player a source and pausing it releases the shared media player and
        // moves the first player to -1, since only one player owns MediaPlayerManager at a time.
        other.setVideoSource(url("v"), null);
        other.pauseVideo();
        assertNull(MediaPlayerManager.getInstance().mediaPlayer);
        assertEquals(-1, playing.uiState);
    }
}
