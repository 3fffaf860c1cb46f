/*
 * A TimerTask that runs on the Timer's thread but reads the MediaPlayer only inside a runnable
 * posted to the player's handler, so the query happens on that handler's thread.
 */
package core;

import android.media.MediaPlayer;

import java.util.TimerTask;

import k.s.ad.widget.video.PDOVideoPlayer;

/**
 * Scheduled by the player while it plays: reports the shared MediaPlayer's position and duration
 * (ms) to the player's callback, on the player's handler.
 */
public final class ProgressTimerTask extends TimerTask {
    private final PDOVideoPlayer player;

    public ProgressTimerTask(PDOVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.handler.post(() -> {
            // The player is read fresh on each tick, so after releaseMediaPlayer clears it, every
            // tick does nothing.
            MediaPlayer mediaPlayer = MediaPlayerManager.getInstance().mediaPlayer;
            if (mediaPlayer == null || player.callback == null) {
                return;
            }
            try {
                // getCurrentPosition and getDuration throw IllegalStateException in some player
                // states, and the catch drops such a tick.
                player.callback.onPosition(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            } catch (Exception e) {
                ErrorLogger.getInstance();
            }
        });
    }
}
