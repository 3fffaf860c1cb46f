/*
 * The calls a player makes to report start, end, errors and periodic position.
 */
package core;

/**
 * What a PDOVideoPlayer reports about its playback.
 */
public interface VideoCallback {
    void onPlayStart();

    void onPlayEnd();

    void onPlayError(String message);

    /** Position and duration in ms, every 500 ms while playing. */
    void onPosition(int position, int duration);
}
