/*
 * The callback contract for full-screen ad playback: load, preparation, show, progress, pause and
 * resume, start and end, skip, click, close, status and two failure paths.
 */
package common;

/**
 * Events of a full-screen ad, from its control to InterstitialAd or RewardedVideoAd.
 */
public interface AdCallback {
    void onPlayFailed(int code, String errorMessage);

    void onPrepared();

    void onShow();

    void onProgress(int progress);

    void onClose();

    void onClick();

    void onPlayStart();

    void onPlayEnd();

    void onStatus(int status);

    void onSkipped();

    void onError(int errorCode, String errorMessage);

    void onLoaded(String placementId);

    void onPaused();

    void onResumed();
}
