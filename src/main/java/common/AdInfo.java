/*
 * Holds one ad response for the loaders and screens: its price, creative, click and pause
 * tracking, ad-choice badge and lifetime. The expired field is transient, so Gson's default rules
 * neither read nor write it, and volatile, so a flag set on one thread is seen by the others.
 */
package common;

import java.util.List;

import app.ads.model.AdChoiceModel;

/**
 * An ad as the ad server answered it (read by Gson). The lifetime is in seconds.
 */
public class AdInfo {
    public String requestId;
    public double ecpm;
    /** The HTML creative. */
    public String html;
    /** The video creative, for a video ad; AdControl.show then opens the video screen. */
    public String videoUrl;
    /** Where a tap on the video leads. */
    public String clickUrl;
    /** Hit each time the video is paused. */
    public List<String> pauseTrackingUrls;
    public AdChoiceModel adChoice;
    public long lifetime;
    /** Set when the lifetime has passed, or when a full-screen ad has been shown. */
    public transient volatile boolean expired;
}
