/*
 * Failure callbacks carry an int code and a message, while onAdLoaded carries only ecpm.
 * ExampleUnityAdapter implements it by printing each call and logging it for its waits.
 */
package com.MINEVIK.KBL.BME;

/**
 * The game's side of BMEInterstitiaAdapter: the Unity script implements it (through a C# proxy)
 * and gets the interstitial's events.
 */
public interface BMEAdListener {

    /**
     * The ad loaded; ecpm is the price the ad server gave it.
     */
    void onAdLoaded(double ecpm);

    /**
     * The load failed with the SDK's code and message.
     */
    void onAdLoadFailed(int code, String message);

    /**
     * The interstitial screen opened.
     */
    void onAdShow();

    /**
     * No ad could be shown: -1 when none was ready, else the SDK's play error.
     */
    void onAdShowFailed(int code, String message);

    void onAdClicked();

    void onAdClosed();
}
