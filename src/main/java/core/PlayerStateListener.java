/*
 * An instance serves as MediaPlayerManager.stateListener, so it receives all five kinds of
 * callback from the shared MediaPlayer and applies them to the PDOVideoPlayer it was built with.
 * Preparation starts playback, completion and errors move the player to its end or error state,
 * buffering updates feed its buffer progress, and info events switch the buffering state while
 * leaving a user's pause in place.
 */
package core;

import android.media.MediaPlayer;
import android.view.View;

import k.s.ad.widget.video.PDOVideoPlayer;

/**
 * Turns the shared MediaPlayer's events into the player's state and its VideoCallback's events.
 */
public final class PlayerStateListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private final PDOVideoPlayer player;

    public PlayerStateListener(PDOVideoPlayer player) {
        this.player = player;
    }

    /**
     * Starts playback with the bar and cover off the video, unless it was paused while preparing;
     * from here on a pause can be resumed.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.canResume = true;
        // If the user paused while the video was preparing, the player is prepared but not
        // started, and onPlayStart is still reported below.
        if (player.uiState != PDOVideoPlayer.STATE_PAUSED) {
            mediaPlayer.start();
            PDOVideoPlayer.applyUIState(player, PDOVideoPlayer.STATE_PLAYING);
        }
        player.progressBar.setVisibility(View.GONE);
        player.coverView.setVisibility(View.GONE);
        if (player.callback != null) {
            player.callback.onPlayStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PDOVideoPlayer.applyUIState(player, PDOVideoPlayer.STATE_LOADING_TO_STOP);
        if (player.callback != null) {
            player.callback.onPlayEnd();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // The buffered position is in ms: for a 60_000 ms video at 25 percent, 60_000 × 25 / 100
        // gives 15_000, and the long cast keeps total × percent from overflowing an int.
        int total = mediaPlayer.getDuration();
        player.updateBufferProgress(percent, (int) ((long) total * percent / 100), total);
    }

    /** Handled here, so MediaPlayer does not report a completion after the error. */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PDOVideoPlayer.applyUIState(player, PDOVideoPlayer.STATE_ERROR);
        if (player.callback != null) {
            player.callback.onPlayError("media error " + what + ", " + extra);
        }
        return true;
    }

    /** A paused video stays paused through buffering; only the bar leaves when buffering ends. */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (player.uiState == PDOVideoPlayer.STATE_PAUSED) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) player.progressBar.setVisibility(View.GONE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            PDOVideoPlayer.applyUIState(player, PDOVideoPlayer.STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            PDOVideoPlayer.applyUIState(player, PDOVideoPlayer.STATE_PLAYING);
            player.progressBar.setVisibility(View.GONE);
        }
        // Returning false marks the info as unhandled; other codes, such as rendering start,
        // change nothing here.
        return false;
    }
}
