/*
 * Adapts player events for the video ad screen. Start, end and error go straight to the matching
 * PDOVideoActivity method. Position and buffering reports are only written to the log and never
 * reach the screen or its ad listener.
 */
package core;

import common.Logger;
import k.s.ad.activity.PDOVideoActivity;

/**
 * The video ad screen's VideoCallback: hands the player's events to the screen.
 */
public class VideoActivityCallback implements VideoCallback {
    public final PDOVideoActivity activity;

    public VideoActivityCallback(PDOVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStart() {
        activity.onPlayStart();
    }

    @Override
    public void onPlayEnd() {
        activity.onPlayEnd();
    }

    @Override
    public void onPlayError(String message) {
        activity.onPlayError(message);
    }

    @Override
    public void onPosition(int position, int duration) {
        Logger.log("video position " + position + " / " + duration + " ms");
    }

    /** Buffered percent, each value once, with the loaded and total duration in ms. */
    public void onProgress(int percent, int loadedDuration, int totalDuration) {
        // Not part of VideoCallback, so only code that holds this concrete type can call it.
        Logger.log("video buffered " + percent + "% (" + loadedDuration + " / " + totalDuration + " ms)");
    }
}
