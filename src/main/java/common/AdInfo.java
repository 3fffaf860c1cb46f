package common;

import app.ads.model.AdChoiceModel;

/**
 * An ad as the ad server answered it (read by Gson). The lifetime is in seconds.
 */
public class AdInfo {
    public String requestId;
    public double ecpm;
    /** The HTML creative. */
    public String html;
    public AdChoiceModel adChoice;
    public long lifetime;
    /** Set when the lifetime has passed, or when a full-screen ad has been shown. */
    public transient volatile boolean expired;
}
