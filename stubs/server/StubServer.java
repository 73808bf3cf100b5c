/*
 * STAND-IN: a plain local replacement for the app's REST server and for the OBS object storage
 * its uploads go to, neither of which can be had here. It is used only by the README's start
 * command and by the tests; it is not part of the app and is written from the app's own callers
 * and models. It keeps in memory what the app sends, so later calls return it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * The stand-in server. {@link #start()} runs one per JVM on 127.0.0.1 and returns its base URL,
 * which it also puts in the system property {@code app.server}; AppConfig and ObsUrlMapper read
 * that property, so the app talks to this server instead of its production hosts.
 * <p>
 * REST calls come as JSON bodies and get the app's HttpResult envelope
 * ({@code status} 0 success, 2 not logged in, 3 unknown token, 1 any other failure; {@code message};
 * {@code data}); the {@code token} header names the user. Requests without the app's
 * {@code language} header that aren't REST paths go to the object storage ({@link ObjectStorage}).
 */
public final class StubServer {
    public static final String PROPERTY = "app.server";

    private static StubServer running;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    volatile Store store;
    volatile Routes routes;
    final ObjectStorage objects = new ObjectStorage();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(baseUrl());
        routes = new Routes(store);
        Seed.objects(objects);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /**
     * Starts the server once per JVM (later calls return the same one), sets {@code app.server} and
     * returns the base URL, e.g. {@code http://127.0.0.1:40123}.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
        }
        String url = running.baseUrl();
        System.setProperty(PROPERTY, url);
        // the speech service's stand-in, which the app's voice input talks to
        iat.IatStandIn.startOnce();
        return url;
    }

    /**
     * The server starts again from its seed records (what earlier calls stored goes), as a new
     * deployment would: each test class meets the same server whatever ran before it.
     */
    public static synchronized void reseed() {
        if (running != null) {
            running.store = new Store(running.baseUrl());
            running.routes = new Routes(running.store);
        }
    }

    /** The SMS code last issued to this phone number, as the user would read it from the SMS. */
    public static synchronized String codeSentTo(String tel) {
        return running == null ? null : running.store.codeSentTo(tel);
    }

    /** The records of a table, as the server's operator reads them (e.g. the feedback users sent). */
    public static synchronized String records(String table) {
        return running == null ? "[]" : Store.array(running.store.table(table)).toString();
    }

    /** The server forgets every session it issued, as on its restart or when they expire: their tokens are unknown after. */
    public static synchronized void forgetSessions() {
        running.store.forgetSessions();
    }

    /**
     * The operator's back office, which the app doesn't call: sets the dates of the current
     * contest, which decide its state (sign-up open before the start, running, ended).
     */
    public static synchronized void scheduleContest(long startTime, long endTime) {
        synchronized (running.store) {
            java.util.List<JsonObject> contests = running.store.table("contest");
            JsonObject contest = contests.get(contests.size() - 1);
            contest.addProperty("startTime", startTime);
            contest.addProperty("endTime", endTime);
        }
    }

    /**
     * The shop's answer to the order's open refund request, or customer service's to its appeal
     * (their own apps, which this app doesn't call): 2 agreed, 3 refunded, 4 refused for the reason.
     */
    public static synchronized void decideAfterSale(int orderId, int decision, String reason) {
        synchronized (running.store) {
            running.routes.decideAfterSale(orderId, decision, reason);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Runs the server alone: {@code java ... server.StubServer [port]}. */
    public static void main(String[] args) throws Exception {
        running = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on " + running.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Retrofit sends one path with a leading blank ("/%20/video/editLiftVideo").
            String path = exchange.getRequestURI().getPath().replace(" ", "").replaceAll("/{2,}", "/");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.endsWith(".html")) {
                page(exchange, path);
            } else if (routes.has(path) || exchange.getRequestHeaders().containsKey("language")) {
                rest(exchange, path, body);
            } else {
                objects.handle(exchange, body);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void rest(HttpExchange exchange, String path, byte[] body) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            JsonObject request = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) request = parsed.getAsJsonObject();
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            String language = exchange.getRequestHeaders().getFirst("language");
            Object data = routes.call(path, new Call(store, request, token, language));
            envelope.addProperty("status", 0);
            envelope.addProperty("message", "success");
            envelope.add("data", GSON.toJsonTree(data == null ? new JsonObject() : data));
        } catch (Call.Failure failure) {
            envelope.addProperty("status", failure.status);
            envelope.addProperty("message", failure.getMessage());
            envelope.add("data", null);
        } catch (RuntimeException e) {
            // a request this stand-in can't read: a failure the app shows, not an HTTP error it retries
            e.printStackTrace();
            envelope.addProperty("status", 1);
            envelope.addProperty("message", "bad request: " + e.getMessage());
            envelope.add("data", null);
        }
        send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** The portal's web pages (question, help, about, agreements, goods and shop detail). */
    private void page(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".html".length());
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1><p>" + (exchange.getRequestURI().getQuery() == null ? ""
                : exchange.getRequestURI().getQuery().replace("<", "&lt;")) + "</p></body></html>";
        send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head || code == 204 ? -1 : bytes.length);
        if (!head && code != 204) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
