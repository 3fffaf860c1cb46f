package core;

/**
 * Events of a shown ad screen, registered in AdListenerRegistry under the ad's request id.
 */
public interface AdListener {
    void onShown();

    void onClicked();

    void onClosed();

    void onError(int code, String message);

    void onPlayStart();

    void onPlayEnd();
}
