/*
 * Embeds a video view that plays one URL through the shared MediaPlayerManager, which holds the
 * MediaPlayer, the surface texture and the player bound to them. setVideoSource stores the URL and
 * callback. startPlayback releases whatever player was bound, registers this one, adds a fresh
 * VideoTextureView wired to the manager's surface listener, and requests transient audio focus.
 * uiState drives the cover, the progress bar and the progress timer through setUIState, and
 * pauseVideo, resumeVideo and the focus listener move it between playing and paused. release and
 * resetPlayer return the view to idle and give back audio focus and keep-screen-on.
 */
package k.s.ad.widget.video;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import res.LayoutIds;
import res.ViewIds;

import core.ActivityHelper;
import core.ErrorLogger;
import core.MediaPlayerManager;
import core.PlayerStateListener;
import core.ProgressTimerTask;
import core.TrackingManager;
import core.VideoActivityCallback;
import core.VideoCallback;
import core.VideoTextureView;

import java.util.Timer;

public class PDOVideoPlayer extends FrameLayout {

    public static final int NO_FLAG = 0;

    /**
     * The state codes are only compared for equality, never ordered or used in arithmetic.
     */
    private static final int STATE_IDLE = -1;

    private static final int STATE_READY_TO_PLAY = 0;

    public static final int STATE_LOADING_TO_STOP = 6;

    public static final int STATE_PREPARING = 1;

    public static final int STATE_PLAYING = 2;

    public static final int STATE_ERROR = 5;

    public static final int STATE_PAUSED = 4;

    public static final int STATE_BUFFERING = 3;

    /**
     * Volatile so that other threads, such as the progress Timer's, see the latest value; it is
     * written only in setUIState.
     */
    public volatile int uiState = STATE_IDLE;

    public String videoUrl;


    public VideoTextureView textureView;

    public FrameLayout container;

    public ImageView coverView;
    public ProgressBar progressBar;

    public Context context;


    public VideoCallback callback;

    public Timer progressTimer;
    /**
     * Highest buffer percent already reported to the callback; -1 means none, so the next report
     * starts at 0.
     */
    public volatile int bufferProgress = -1;

    public volatile boolean isPaused = false;
    /**
     * resumeVideo does nothing unless this is true, and release clears it.
     */
    public volatile boolean canResume = false;

    public Handler handler;

    /**
     * When false, setUIState leaves the progress bar untouched.
     */
    public boolean progressViewEnabled = true;

    /**
     * When false, setUIState never shows the cover.
     */
    public boolean coverViewEnabled = true;

    /**
     * Holds the last volume setting that setVolume actually applied; release resets it to on.
     */
    public volatile boolean volumeOn = true;

    /**
     * Idles the manager's bound player, frees the shared MediaPlayer through resetPlayer, then
     * drops that player's pending handler messages. It does nothing when no player is bound.
     */
    public static void releaseCurrentPlayer() {
        PDOVideoPlayer currentPlayer = MediaPlayerManager.getInstance().currentPlayer;
        if(currentPlayer != null){
            currentPlayer.setUIState(STATE_IDLE);
            currentPlayer.resetPlayer();
            try{
                currentPlayer.handler.removeCallbacksAndMessages(null);
            } catch (Exception error){
                ErrorLogger.getInstance();
            }
        }
    }

    private void setUIState(int state){
        uiState = state;
        // Each case changes only the widgets it names; when the cover is disabled, the return
        // skips just the final cover step.
        switch (state){
            case STATE_IDLE:
                if(progressViewEnabled){
                    progressBar.setVisibility(GONE);
                }
                if(!coverViewEnabled){
                    return;
                }
                coverView.setVisibility(VISIBLE);
                break;
            // Loading-to-stop and error also stop the progress timer; like idle, they hide the
            // progress bar and show the cover.
            case STATE_LOADING_TO_STOP:
                cancelTimer();
                bufferProgress = -1;
                if(progressViewEnabled){
                    progressBar.setVisibility(GONE);
                }
                if(!coverViewEnabled){
                    return;
                }
                coverView.setVisibility(VISIBLE);
                break;
            case STATE_PREPARING:
                bufferProgress = -1;
                if(progressViewEnabled){
                    progressBar.setVisibility(VISIBLE);
                }
                break;
            case STATE_PLAYING:
                // The old timer is cancelled first so only one ProgressTimerTask runs; the task
                // fires at once and then every 500 ms.
                cancelTimer();
                progressTimer = new Timer();
                progressTimer.schedule(new ProgressTimerTask(this), 0, 500);
                break;
            case STATE_BUFFERING:
                if(progressViewEnabled){
                    progressBar.setVisibility(VISIBLE);
                }
                break;
            case STATE_PAUSED:
                cancelTimer();
                break;
            case STATE_ERROR:
                cancelTimer();
                if(progressViewEnabled){
                    progressBar.setVisibility(GONE);
                }
                if(!coverViewEnabled){
                    return;
                }
                coverView.setVisibility(VISIBLE);
                break;
            case STATE_READY_TO_PLAY:
                bufferProgress = -1;
                if(progressViewEnabled){
                    progressBar.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * Disabling hides the bar and clears its animation right away; enabling only sets the flag, so
     * the bar stays hidden until the next preparing or buffering state shows it.
     */
    public void setProgressViewSwitch(boolean enabled){
        progressViewEnabled = enabled;
        if(enabled){
            return;
        }
        progressBar.setVisibility(GONE);
        try{
            progressBar.clearAnimation();
        } catch (Exception error){
            ErrorLogger.getInstance();
        }
    }

    /**
     * One listener instance is shared by the request in startPlayback and the abandon in release.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = PDOVideoPlayer::handleAudioFocusChange;

    /**
     * Pauses playback on a transient focus loss and releases the player on a permanent one.
     */
    public static void handleAudioFocusChange(int focusChange) {
        try {
            // A transient loss pauses the bound player only if the shared MediaPlayer reports it
            // is playing; an exception from isPlaying counts as not playing.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                MediaPlayerManager manager = MediaPlayerManager.getInstance();
                boolean isPlaying;
                try {
                    MediaPlayer mediaPlayer = manager.mediaPlayer;
                    isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
                } catch (Exception error) {
                    isPlaying = false;
                }
                if (isPlaying && MediaPlayerManager.getInstance().currentPlayer != null) {
                    MediaPlayerManager.getInstance().currentPlayer.pauseVideo();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                MediaPlayerManager.getInstance().releaseMediaPlayer();
                PDOVideoPlayer player = MediaPlayerManager.getInstance().currentPlayer;
                if (player != null) {
                    player.release();
                }
                MediaPlayerManager.getInstance().surfaceTexture = null;
                MediaPlayerManager.getInstance().currentPlayer = null;
            }
        } catch (Exception error) {
            ErrorLogger.getInstance();
        }
    }

    /**
     * Idle and paused are no-ops, so a pause is tracked once. Before playback has started (ready,
     * loading-to-stop, error) a pause tears down the shared player instead of pausing it.
     */
    public final void pauseVideo(){
        if(uiState == STATE_IDLE || uiState == STATE_PAUSED){
            return;
        }
        if(uiState == STATE_READY_TO_PLAY || uiState == STATE_LOADING_TO_STOP || uiState == STATE_ERROR){
            MediaPlayerManager.getInstance().releaseMediaPlayer();
            PDOVideoPlayer player = MediaPlayerManager.getInstance().currentPlayer;
            if(player != null){
                player.release();
            }
            MediaPlayerManager.getInstance().surfaceTexture = null;
            MediaPlayerManager.getInstance().currentPlayer = null;
            return;
        }
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        MediaPlayer mediaPlayer = manager.mediaPlayer;
        if(mediaPlayer != null){
            try {
                // pause is called only while playing, since MediaPlayer rejects it in some other
                // states; any failure is passed to the manager's error handling.
                if(mediaPlayer.isPlaying()){
                    manager.mediaPlayer.pause();
                }
            } catch (Exception error) {
                ErrorLogger.getInstance();
                manager.onError(error.getMessage());
            }
        }
        // The state moves to paused even if pausing failed, which also stops the progress timer.
        setUIState(STATE_PAUSED);
        if(this.callback != null){
            // The callback is cast to VideoActivityCallback so its activity can record the pause
            // and report the ad's pause tracking URLs.
            VideoActivityCallback callback = (VideoActivityCallback) this.callback;
            callback.activity.videoPaused = true;
            if(callback.activity.adInfo != null){
                TrackingManager.getInstance().reportUrls(callback.activity.adInfo.pauseTrackingUrls);
            }
        }
    }

    public static void applyUIState(PDOVideoPlayer player, int state){
        player.setUIState(state);
    }

    /**
     * Only a paused player with canResume set resumes. start restarts the shared MediaPlayer, and
     * the playing state restarts the progress timer.
     */
    public final void resumeVideo(){
        if(uiState != STATE_PAUSED || !canResume){
            return;
        }
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        MediaPlayer mediaPlayer = manager.mediaPlayer;
        if(mediaPlayer != null){
            try {
                mediaPlayer.start();
            } catch (Exception error) {
                ErrorLogger.getInstance();
                manager.onError(error.getMessage());
            }
        }
        setUIState(STATE_PLAYING);
        if(this.callback != null){
            ((VideoActivityCallback) this.callback).activity.videoPaused = false;
        }
    }

    /**
     * volumeOn changes only when the MediaPlayer call succeeded, so it always matches the level
     * last applied. With no bound player or no MediaPlayer, nothing changes.
     */
    public void setVolume(boolean on){
        if(MediaPlayerManager.getInstance().currentPlayer == null){
            return;
        }
        boolean success = false;
        if(on){
            MediaPlayer mediaPlayer = MediaPlayerManager.getInstance().mediaPlayer;
            if(mediaPlayer != null){
                try {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    success = true;
                } catch (Exception error) {
                    ErrorLogger.getInstance();
                }
            }
            if(!success){
                return;
            }
        } else {
            MediaPlayer mediaPlayer = MediaPlayerManager.getInstance().mediaPlayer;
            if(mediaPlayer != null){
                try {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    success = true;
                } catch (Exception error) {
                    ErrorLogger.getInstance();
                }
            }
            if(!success){
                return;
            }
        }
        this.volumeOn = on;
    }

    /**
     * Reports each whole percent between the last reported value and buffered, once each and in
     * order: from -1 with buffered 3, it calls onProgress for 0, 1, 2 and 3, then stores 3.
     * Reports never pass 100; reaching 101 returns before buffered is stored.
     */
    public final void updateBufferProgress(int buffered, int loadedDuration, int totalDuration){
        if(buffered >= 0 && buffered > this.bufferProgress){
            for(int i = this.bufferProgress + 1; i <= buffered; i++){
                if(i > 100){
                    return;
                }
                if(this.callback != null){
                    ((VideoActivityCallback) this.callback).onProgress(i, loadedDuration, totalDuration);
                }
            }
            this.bufferProgress = buffered;
        }
        // Once loadedDuration equals totalDuration, the rest up to 100 is reported even if
        // buffered lags behind. With 40 stored, 41 to 100 are sent and 100 is stored.
        if(buffered != 100 && loadedDuration == totalDuration){
            int bp = this.bufferProgress;
            if(bp <= 100){
                for(int i = bp + 1; i <= 100; i++){
                    if(this.callback != null){
                        ((VideoActivityCallback) this.callback).onProgress(i, loadedDuration, totalDuration);
                    }
                }
                this.bufferProgress = 100;
            }
        }
    }

    /**
     * The handler is bound to the looper of the constructing thread. The progress bar starts
     * hidden until a preparing or buffering state shows it.
     */
    public final void initViews(Context context){
        this.context = context;
        handler = new Handler(Looper.myLooper());
        View.inflate(context, LayoutIds.pdo_video_player, this);
        container = findViewById(ViewIds.video_container);
        coverView = findViewById(ViewIds.video_cover);
        progressBar = findViewById(ViewIds.video_progress);
        progressBar.setVisibility(GONE);
    }

    public PDOVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    /**
     * Moves to ready, which hides the progress bar; playback waits for startPlayback.
     */
    public final void setVideoSource(String videoUrl, VideoActivityCallback callback){
        this.videoUrl = videoUrl;
        this.callback = callback;
        setUIState(STATE_READY_TO_PLAY);
    }

    public final void startPlayback() {
        // An idle player that has a URL, as after release, is moved back to ready so it can start
        // again.
        if(uiState == STATE_IDLE && !TextUtils.isEmpty(videoUrl)){
            setUIState(STATE_READY_TO_PLAY);
        }
        if(uiState == STATE_READY_TO_PLAY || uiState == STATE_LOADING_TO_STOP || uiState == STATE_ERROR) {
            // Any previously bound player, this one included, is released and unbound before this
            // one takes over the shared manager.
            MediaPlayerManager.getInstance().releaseMediaPlayer();
            PDOVideoPlayer player = MediaPlayerManager.getInstance().currentPlayer;
            if (player != null) {
                player.release();
            }
            MediaPlayerManager.getInstance().surfaceTexture = null;
            MediaPlayerManager.getInstance().currentPlayer = null;
            setUIState(STATE_PREPARING);
            MediaPlayerManager manager = MediaPlayerManager.getInstance();
            // The manager receives the URL, a state listener tied to this view, and this view as
            // its current player.
            manager.dataSource = videoUrl;
            manager.stateListener = new PlayerStateListener(this);
            manager.currentPlayer = this;
            if (textureView != null) {
                container.removeView(textureView);
            }
            textureView = new VideoTextureView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // The listener is set before addView, so the manager is notified when the new view
            // gets its surface.
            textureView.setSurfaceTextureListener(MediaPlayerManager.getInstance().surfaceTextureListener);
            container.addView(textureView, params);
            try {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // API 26 and later request focus through an AudioFocusRequest; earlier versions
                // pass the listener and stream directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setOnAudioFocusChangeListener(audioFocusListener).build());
                } else {
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
                // Keeps the screen on during playback; release clears the flag. A failure here is
                // only logged and setup still completes.
                ActivityHelper.getActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception error) {
                ErrorLogger.getInstance();
            }
            return;
        }
        // A paused player resumes rather than restarting; preparing, playing and buffering are
        // left as they are.
        if(uiState == STATE_PAUSED){
            resumeVideo();
        }
    }

    public final void cancelTimer(){
        if(this.progressTimer != null){
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
    }

    public ImageView getVideoCoverView() {
        return coverView;
    }

    /**
     * Resets this view only: the UI goes idle, the timer stops, the buffer, volume and resume
     * flags are reset, the texture views are removed, and audio focus and keep-screen-on are given
     * back. The shared MediaPlayer is not touched here; resetPlayer frees it first.
     */
    public final void release(){
        setUIState(STATE_IDLE);
        cancelTimer();
        bufferProgress = -1;
        volumeOn = true;
        canResume = false;
        try {
            if(textureView != null){
                // The manager's listener is detached before removal, so removing the view does not
                // report surface destruction to it.
                textureView.setSurfaceTextureListener(null);
            }
            container.removeAllViews();
        } catch (Exception error) {
            ErrorLogger.getInstance();
        }
        try {
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
            ActivityHelper.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception error) {
            ErrorLogger.getInstance();
        }
    }

    /**
     * Disabling hides the cover right away; enabling only sets the flag, so the cover returns at
     * the next idle, error or loading-to-stop state.
     */
    public void setCoverViewSwitch(boolean enabled){
        coverViewEnabled = enabled;
        if(!enabled) {
            coverView.setVisibility(GONE);
        }
    }

    /**
     * If any player is bound, frees the shared MediaPlayer and unbinds it, then releases this
     * view's own state in either case.
     */
    public final void resetPlayer(){
        if(MediaPlayerManager.getInstance().currentPlayer != null){
            MediaPlayerManager.getInstance().releaseMediaPlayer();
            MediaPlayerManager.getInstance().surfaceTexture = null;
            MediaPlayerManager.getInstance().currentPlayer = null;
        }
        release();
    }
}
