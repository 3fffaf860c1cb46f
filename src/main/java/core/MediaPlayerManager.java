/*
 * Every PDOVideoPlayer goes through this one instance, and a new MediaPlayer is built each time a
 * surface becomes available. onSurfaceTextureAvailable reads dataSource and stateListener at that
 * moment, releases any previous MediaPlayer, opens a new one on that surface and starts
 * asynchronous preparation. From then on, stateListener receives the player's events. A failure
 * while opening goes through onError, which targets whichever player is currentPlayer at that
 * moment.
 */
package core;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import k.s.ad.widget.video.PDOVideoPlayer;

/**
 * The one MediaPlayer the video players share. The player that starts playback sets dataSource,
 * stateListener and currentPlayer; the MediaPlayer is opened when that player's surface becomes
 * available.
 */
public final class MediaPlayerManager {
    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();
    /**
     * currentPlayer and mediaPlayer are volatile, so ProgressTimerTask and other threads see a
     * swapped value without locking; the remaining fields are plain.
     */
    public volatile PDOVideoPlayer currentPlayer;
    public volatile MediaPlayer mediaPlayer;
    public SurfaceTexture surfaceTexture;
    public String dataSource;
    public PlayerStateListener stateListener;

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        /** Opens dataSource on a new MediaPlayer drawing on this surface and prepares it. */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surfaceTexture = texture;
            // Releasing first keeps only one MediaPlayer alive, and every new surface restarts
            // dataSource from the beginning.
            releaseMediaPlayer();
            try {
                MediaPlayer player = new MediaPlayer();
                // The field is set before configuration, so if a step below fails, the next
                // releaseMediaPlayer still frees this instance.
                mediaPlayer = player;
                player.setDataSource(dataSource);
                player.setSurface(new Surface(texture));
                player.setOnPreparedListener(stateListener);
                player.setOnCompletionListener(stateListener);
                player.setOnBufferingUpdateListener(stateListener);
                player.setOnErrorListener(stateListener);
                player.setOnInfoListener(stateListener);
                player.prepareAsync();
            } catch (Exception e) {
                // This covers exceptions thrown while opening, such as an IOException from
                // setDataSource; errors after prepareAsync arrive through stateListener's onError
                // instead.
                onError(e.getMessage());
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true tells TextureView to release the texture itself; the MediaPlayer
            // stays alive until the next surface or releaseMediaPlayer.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    public static MediaPlayerManager getInstance() {
        return INSTANCE;
    }

    public void releaseMediaPlayer() {
        // The field is cleared before release, so code that reads it afterwards, such as
        // ProgressTimerTask, finds null rather than a released player.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    /** Puts the current player in its error state and reports the failure to its callback. */
    public void onError(String message) {
        // Copying the player to a local keeps the target fixed between the null check and the
        // calls, even if currentPlayer is swapped meanwhile.
        PDOVideoPlayer player = currentPlayer;
        if (player != null) {
            PDOVideoPlayer.applyUIState(player, PDOVideoPlayer.STATE_ERROR);
            if (player.callback != null) {
                player.callback.onPlayError(message);
            }
        }
    }
}
