/*
 * The only AdSdk implementation: init and the setters simply store values in volatile fields that
 * loaders on other threads read without locking. init keeps the app id and sets initialized, and
 * it does not store the Context.
 */
package common;

import android.content.Context;

import ads.AdSdk;
import k.s.BuildConfig;

/**
 * The AdSdk singleton: keeps what the host gave to init and the setters, for the ad loaders to read.
 */
public final class AdSdkImpl extends AdSdk {
    private static final AdSdkImpl INSTANCE = new AdSdkImpl();
    /**
     * Only init sets this to true, and nothing here sets it back.
     */
    public volatile boolean initialized;
    public volatile String appId;
    public volatile String channel;
    public volatile boolean personalized;
    public volatile boolean debug;

    public static AdSdkImpl get() {
        return INSTANCE;
    }

    @Override
    public void init(Context context, String appId) {
        this.appId = appId;
        initialized = true;
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    @Override
    public String getVersion() {
        // BuildConfig fields are compile-time constants, so the version is fixed when the SDK is
        // built.
        return BuildConfig.NM_SDK_VERSION_NAME;
    }
}
