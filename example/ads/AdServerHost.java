/*
 * Points the JVM's HTTPS client and the pdo.ad.server property at a server from AdServerStandIn,
 * and gives tests a poll that drains Robolectric's main looper until a condition holds. Both
 * settings made by use are JVM-wide and stay in force for later tests in the same JVM.
 */
package ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import sdk.ad.server.AdServerStandIn;

/** The host app's side of the ad server stand-in, for the examples and tests. */
public final class AdServerHost {
    private AdServerHost() {}

    /** Trusts the stand-in's certificate and names it in the setting pdo.ad.server. */
    public static AdServerStandIn use(AdServerStandIn server) {
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext().getSocketFactory());
        System.setProperty("pdo.ad.server", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (background HTTP answers arrive there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first, then the 10 s deadline, then idles the looper and sleeps 20
        // ms. A condition that is already true returns without any idling.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
