/*
 * An immutable request body that Gson serialises. The Builder only gathers values, and the
 * constructor copies them. requestId is a fresh random UUID for each instance.
 */
package sdk.ad.control;

import java.util.UUID;

/**
 * An ad request as sent to the ad server (as JSON); each request gets its own id.
 */
public final class AdRequest {
    /**
     * Sent along with the other fields, since Gson includes final instance fields.
     */
    public final String requestId = UUID.randomUUID().toString();
    public final String appId;
    public final String channel;
    public final String placementId;
    public final int versionCode;
    public final String sdkVersion;
    public final boolean personalized;
    public final int adType;

    public AdRequest(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        placementId = builder.placementId;
        versionCode = builder.versionCode;
        sdkVersion = builder.sdkVersion;
        personalized = builder.personalized;
        adType = builder.adType;
    }

    public static final class Builder {
        public String appId;
        public String channel;
        public String placementId;
        public int versionCode;
        public String sdkVersion;
        public boolean personalized;
        public int adType;
    }
}
