/*
 * Runs a full-screen video ad. onCreate checks the intent extras and finishes at once if any
 * required part is missing. Otherwise it looks up the listener, wires the close button, badge and
 * tap handling, and starts playback. Player events come back through VideoActivityCallback into
 * onPlayStart, onPlayEnd and onPlayError. onPause and onResume pause and resume the video, and
 * onDestroy unregisters the listener, releases the player and reports the close.
 */
package k.s.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import common.AdInfo;
import core.AdLinkOpener;
import core.AdListener;
import core.AdListenerRegistry;
import core.VideoActivityCallback;
import k.s.ad.view.AdChoiceView;
import k.s.ad.widget.video.PDOVideoPlayer;
import res.LayoutIds;
import res.ViewIds;
import sdk.ad.data.VideoData;

/**
 * The video ad screen: plays the creative's video (VideoData's source) in a PDOVideoPlayer and
 * reports to the AdListener registered under the request id. The ad itself comes as the intent
 * extra "adInfo" (JSON). The close button shows once the video has ended or failed.
 */
public class PDOVideoActivity extends Activity {
    private static final Gson GSON = new Gson();
    /** Set by the player while it is paused. */
    public volatile boolean videoPaused;
    public AdInfo adInfo;
    public VideoData videoData;
    public AdListener adListener;
    public PDOVideoPlayer player;
    public View closeView;
    /** Between onResume and onPause: the screen is in front. */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.videoActivity);
        Intent intent = getIntent();
        videoData = intent.getParcelableExtra("videoData");
        // Gson returns null for a missing extra, so a screen started without the JSON ad also
        // finishes below.
        adInfo = GSON.fromJson(intent.getStringExtra("adInfo"), AdInfo.class);
        if (videoData == null || adInfo == null || TextUtils.isEmpty(videoData.content.source)
                || TextUtils.isEmpty(videoData.requestId)) {
            // An early finish leaves player and closeView null, which is why onPause and onDestroy
            // check player before using it.
            finish();
            return;
        }
        AdListenerRegistry registry = AdListenerRegistry.getInstance();
        // The map is shared with AdControl.show and onDestroy. A request id with no entry leaves
        // adListener null, and every later call on it is null-checked.
        synchronized (registry.lock) {
            adListener = registry.listeners.get(videoData.requestId);
        }
        closeView = findViewById(ViewIds.closeButton);
        closeView.setOnClickListener(v -> finish());
        ((AdChoiceView) findViewById(ViewIds.adChoiceView)).setChoiceView(videoData.adChoice);
        player = findViewById(ViewIds.videoPlayer);
        // A tap anywhere on the player opens the ad's click URL first, then reports the click.
        player.setOnClickListener(v -> {
            AdLinkOpener.open(this, null, adInfo.clickUrl, new LinkOpenCallback());
            if (adListener != null) {
                adListener.onClicked();
            }
        });
        player.setVideoSource(videoData.content.source, new VideoActivityCallback(this));
        player.startPlayback();
        // onShown is reported as soon as playback is requested, before the player reports that it
        // started.
        if (adListener != null) {
            adListener.onShown();
        }
    }

    public void onPlayStart() {
        // Resumes only when both hold. If the screen is still in the background, onResume does the
        // resuming later.
        if (resumed && videoPaused) {
            player.resumeVideo(); // paused while preparing, and the screen is back in front
        }
        if (adListener != null) {
            adListener.onPlayStart();
        }
    }

    public void onPlayEnd() {
        closeView.setVisibility(View.VISIBLE);
        if (adListener != null) {
            adListener.onPlayEnd();
        }
    }

    public void onPlayError(String message) {
        // The close button appears on failure as it does on end, and the player's message goes on
        // with code 1007.
        closeView.setVisibility(View.VISIBLE);
        if (adListener != null) {
            adListener.onError(1007, message);
        }
    }

    /** The video pauses while the screen is left (not when it closes) and resumes on return. */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // A finishing screen is not paused here because onDestroy releases the player anyway.
        if (player != null && !isFinishing()) {
            player.pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // videoPaused is set by the player, so this resumes only a video that was really paused,
        // for example one paused in onPause.
        if (videoPaused) {
            player.resumeVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // The registry entry is removed first, so no later lookup for this request id finds the
        // closing screen's listener.
        if (videoData != null && !TextUtils.isEmpty(videoData.requestId)) {
            AdListenerRegistry registry = AdListenerRegistry.getInstance();
            synchronized (registry.lock) {
                registry.listeners.remove(videoData.requestId);
            }
        }
        if (player != null) {
            PDOVideoPlayer.releaseCurrentPlayer();
        }
        if (adListener != null) {
            // Clearing the field after onClosed makes any player event that still arrives skip the
            // listener.
            adListener.onClosed();
            adListener = null;
        }
        super.onDestroy();
    }
}
