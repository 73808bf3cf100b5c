/*
 * STAND-IN: a plain local replacement for the speech-to-text (dictation) service the app streams
 * its recordings to, which can't be had here. It speaks that service's frame protocol as
 * websocket/IatFrameSender sends it and websocket/WebSocketEcho reads the answers, but it can't
 * recognise speech: for each audio frame it answers, as one sentence that the next answer
 * replaces, how much audio it has heard so far; the last frame (status 2) gets the final answer.
 */
package iat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * {@link #startOnce()} runs one per JVM on 127.0.0.1 and puts its address in the system property
 * {@code app.iat}, which WebSocketEcho connects to.
 */
public final class IatStandIn extends WebSocketServer {
    public static final String PROPERTY = "app.iat";
    /** 16 kHz, 16-bit mono PCM ("audio/L16;rate=16000"). */
    private static final int BYTES_PER_SECOND = 32_000;

    private static IatStandIn running;
    private final CountDownLatch started = new CountDownLatch(1);

    private IatStandIn() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setDaemon(true);
    }

    /** Starts the stand-in once per JVM, sets {@code app.iat} and returns its address, e.g. {@code ws://127.0.0.1:40124}. */
    public static synchronized String startOnce() {
        if (running == null) {
            IatStandIn server = new IatStandIn();
            server.start();
            try {
                if (!server.started.await(30, TimeUnit.SECONDS)) throw new IllegalStateException("speech stand-in did not start");
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            running = server;
        }
        String url = "ws://127.0.0.1:" + running.getPort();
        System.setProperty(PROPERTY, url);
        return url;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Any handshake is accepted without checking the signed URL that the dictation service
        // demands before it opens a session; -1 marks a session still waiting for its settings
        // frame.
        conn.setAttachment(-1L);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        JsonObject data = frame.getAsJsonObject("data");
        long heard = conn.<Long>getAttachment();
        // the session opens with a frame that carries the settings (status 0)
        if (heard < 0 && (data == null || data.get("status").getAsInt() != 0 || !frame.has("common") || !frame.has("business"))) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 10106);
            error.addProperty("message", "the first frame must carry common, business and data with status 0");
            conn.send(error.toString());
            conn.close(1000);
            return;
        }
        heard = Math.max(heard, 0) + Base64.getDecoder().decode(data.get("audio").getAsString()).length;
        conn.setAttachment(heard);
        int status = data.get("status").getAsInt() == 2 ? 2 : 1;
        conn.send(answer(status, heard * 1000 / BYTES_PER_SECOND + " ms of audio").toString());
    }

    /** One sentence (sn 1) that replaces the one before it (pgs rpl over rg 1..1). */
    private static JsonObject answer(int status, String text) {
        JsonObject word = new JsonObject();
        word.addProperty("w", text);
        JsonArray candidates = new JsonArray();
        candidates.add(word);
        JsonObject ws = new JsonObject();
        ws.add("cw", candidates);
        JsonArray words = new JsonArray();
        words.add(ws);
        JsonArray range = new JsonArray();
        range.add(1);
        range.add(1);
        JsonObject result = new JsonObject();
        result.addProperty("sn", 1);
        result.addProperty("ls", status == 2);
        result.addProperty("pgs", "rpl");
        result.add("rg", range);
        result.add("ws", words);
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.add("result", result);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
