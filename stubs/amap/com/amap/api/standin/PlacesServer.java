package com.amap.api.standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in's own (not an SDK class): how the AMap location and search stand-ins (com.amap.api.location,
 * com.amap.api.services, which replace com.amap.api:location and com.amap.api:search, whose answers come
 * only from AMap's servers) ask the app's stand-in server for places. The server's base URL is the
 * {@code app.server} system property, as for the app's own calls; each question is a JSON POST to a path
 * under {@code /amap/}, answered in the server's envelope. It is asked on a worker thread and the answer
 * handed over on the main thread, as the SDKs' listeners are called.
 */
public final class PlacesServer {
    /** AMap's code for a search answered. */
    public static final int OK = 1000;
    /** AMap's code for a network failure (no server to ask, or it couldn't be reached). */
    public static final int NETWORK_ERROR = 1806;
    /** AMap's code for an answer that couldn't be read. */
    public static final int UNKNOWN_ERROR = 1900;

    /** An answer: the envelope's data (null unless the code is {@link #OK}) and AMap's code. */
    public interface Answer {
        void accept(JsonElement data, int code);
    }

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "amap-places");
        thread.setDaemon(true);
        return thread;
    });

    private PlacesServer() {
    }

    /** Asks the path with the query on a worker thread; the answer comes on the main thread. */
    public static void ask(String path, JsonObject query, Answer answer) {
        WORKERS.execute(() -> {
            JsonElement data = null;
            int code;
            try {
                data = call(path, query);
                code = OK;
            } catch (IOException e) {
                code = NETWORK_ERROR;
            } catch (RuntimeException e) {
                code = UNKNOWN_ERROR;
            }
            JsonElement found = data;
            int result = code;
            new Handler(Looper.getMainLooper()).post(() -> answer.accept(found, result));
        });
    }

    /** Asks the path on this thread; the envelope's data. */
    public static JsonElement call(String path, JsonObject query) throws IOException {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            throw new IOException("no places server (app.server is not set)");
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            http.setConnectTimeout(10_000);
            http.setReadTimeout(10_000);
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(query.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (http.getResponseCode() != 200) {
                throw new IOException("places server answered HTTP " + http.getResponseCode());
            }
            String text;
            try (InputStream in = http.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            if (envelope.get("status").getAsInt() != 0) {
                throw new IllegalStateException(envelope.get("message").getAsString());
            }
            return envelope.get("data");
        } finally {
            http.disconnect();
        }
    }

    /** The string at the key of the object, "" when it has none. */
    public static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The number at the key of the object, 0 when it has none. */
    public static double number(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }
}
