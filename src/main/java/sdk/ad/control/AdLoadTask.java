/*
 * run makes a blocking HTTP POST on whatever thread executes it and parses the JSON answer with
 * Gson. It then hands everything back through a Handler on the context's main looper, so callbacks
 * and the expiry timer always run on the main thread. Every failure path goes through fail, which
 * posts notifyLoadFail.
 */
package sdk.ad.control;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import common.AdInfo;

/**
 * Sends an AdRequest to the ad server (POST {base}/ad, JSON) and reports the AdInfo, or a failure
 * code, to its callback on the main thread. The host app names the server's base URL in the
 * system property pdo.ad.server; unset, every load fails with 1001.
 */
public final class AdLoadTask implements Runnable {
    public static final String SERVER_PROPERTY = "pdo.ad.server";
    private static final Gson GSON = new Gson();

    /** Receives a load's result on the main thread. */
    public interface Callback {
        void onAdLoaded(AdInfo adInfo);

        void notifyLoadFail(int code, String msg);
    }

    /** The server's answer: code 0 with an ad, or an error code and message. */
    static final class Answer {
        /**
         * Code 0 counts as success. An answer with code 0 but no ad therefore falls back to 1001.
         */
        int code;
        String msg;
        AdInfo ad;
    }

    private final Handler handler;
    private final AdRequest request;
    /**
     * Read on the main thread when the result is delivered. If it is null, the result is dropped.
     */
    public Callback callback;

    public AdLoadTask(Context context, AdRequest request) {
        // Bound to the main looper, so the thread that delivers results does not depend on the
        // thread that calls run.
        this.handler = new Handler(context.getMainLooper());
        this.request = request;
    }

    @Override
    public void run() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            fail(1001, "ad server is not set");
            return;
        }
        Answer answer;
        try {
            // Any IOException here, including the one HttpURLConnection throws for an HTTP error
            // status, becomes code 1001 with the exception text.
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/ad").openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson yields null for an empty body, which is handled below as an empty answer.
                answer = GSON.fromJson(in, Answer.class);
            }
        } catch (Exception e) {
            fail(1001, "ad request failed: " + e);
            return;
        }
        if (answer == null || answer.ad == null) {
            // For example, an answer with code 1002 and no ad reports 1002 with its message, while
            // a null answer reports 1001 and "empty answer".
            fail(answer == null || answer.code == 0 ? 1001 : answer.code, answer == null ? "empty answer" : answer.msg);
            return;
        }
        AdInfo adInfo = answer.ad;
        handler.post(() -> {
            if (adInfo.lifetime > 0) {
                // The lifetime is in seconds, and the timer starts when the result is delivered. A
                // lifetime of 1800 marks the ad expired 1,800,000 ms later; 0 or less sets no
                // timer.
                handler.postDelayed(() -> adInfo.expired = true, adInfo.lifetime * 1000);
            }
            if (callback != null) {
                callback.onAdLoaded(adInfo);
            }
        });
    }

    private void fail(int code, String msg) {
        handler.post(() -> {
            if (callback != null) {
                callback.notifyLoadFail(code, msg);
            }
        });
    }
}
