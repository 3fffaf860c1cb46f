package sdk.ad.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the PDO ad server (an ad service, not rebuilt): a JDK HTTPS server on 127.0.0.1, on
 * a port the OS picks. POST /ad answers an ad request (JSON) with an ad made from it: its request
 * id echoed, an eCPM, an HTML creative with a link, an ad-choice badge and a lifetime; or code
 * 1002 "no fill" for a placement told to have none. Rewarded requests (adType 4) and placements
 * told to have video get a video creative too: videoUrl /video/{placement}.mp4, a
 * clickUrl and two pauseTrackingUrls (/track/pause/{id}, /track/pause-3p/{id}). GET /badge.png
 * serves the badge; any other path (landing pages, trackers, videos) answers "ok". Every path's
 * hits are counted.
 * HTTPS, since the SDK loads the badge over https: the certificate (for 127.0.0.1) is made by the
 * JDK's keytool at start, and the host app trusts it through sslContext().
 */
public final class AdServerStandIn {
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static final byte[] BADGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mP4P4PhPyWYYdSAUQNGDRguBgAATt+WH+9YG9QAAAAASUVORK5CYII=");

    private final HttpsServer server;
    private final SSLContext sslContext;
    private final Set<String> noFill = ConcurrentHashMap.newKeySet();
    private final Set<String> video = ConcurrentHashMap.newKeySet();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    public volatile double ecpm = 2.5;
    public volatile long lifetimeSeconds = 1800;

    private AdServerStandIn(SSLContext sslContext) throws IOException {
        this.sslContext = sslContext;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static AdServerStandIn start() throws Exception {
        File keyStoreFile = File.createTempFile("ad-server", ".p12");
        keyStoreFile.delete();
        keyStoreFile.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "server", "-keyalg", "EC", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keyStoreFile.getPath(), "-storepass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return new AdServerStandIn(context);
    }

    /** The value for the system property pdo.ad.server. */
    public String baseUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Trusts this server's certificate (and serves it). */
    public SSLContext sslContext() {
        return sslContext;
    }

    public void noFill(String placementId) {
        noFill.add(placementId);
    }

    public void video(String placementId) {
        video.add(placementId);
    }

    public int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        byte[] body;
        if (path.equals("/ad")) {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = answer(JsonParser.parseString(request).getAsJsonObject()).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.equals("/badge.png")) {
            body = BADGE;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = "ok".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(JsonObject request) {
        String placementId = request.get("placementId").getAsString();
        JsonObject answer = new JsonObject();
        if (noFill.contains(placementId)) {
            answer.addProperty("code", 1002);
            answer.addProperty("msg", "no fill");
            return answer;
        }
        String requestId = request.get("requestId").getAsString();
        JsonObject ad = new JsonObject();
        ad.addProperty("requestId", requestId);
        ad.addProperty("ecpm", ecpm);
        ad.addProperty("lifetime", lifetimeSeconds);
        ad.addProperty("html", "<html><body style=\"background:#1565c0;color:#fff\"><h1>Ad " + placementId
                + "</h1><a style=\"color:#ffeb3b\" href=\"" + baseUrl() + "/landing/" + requestId
                + "\">Learn more</a></body></html>");
        JsonObject adChoice = new JsonObject();
        adChoice.addProperty("width", 16);
        adChoice.addProperty("height", 16);
        adChoice.addProperty("imageUrl", baseUrl() + "/badge.png");
        adChoice.addProperty("linkUrl", baseUrl() + "/adchoice");
        ad.add("adChoice", adChoice);
        if (request.get("adType").getAsInt() == 4 || video.contains(placementId)) {
            ad.addProperty("videoUrl", baseUrl() + "/video/" + placementId + ".mp4");
            ad.addProperty("clickUrl", baseUrl() + "/landing/" + requestId);
            JsonArray pauseTracking = new JsonArray();
            pauseTracking.add(baseUrl() + "/track/pause/" + requestId);
            pauseTracking.add(baseUrl() + "/track/pause-3p/" + requestId);
            ad.add("pauseTrackingUrls", pauseTracking);
        }
        answer.addProperty("code", 0);
        answer.add("ad", ad);
        return answer;
    }
}
