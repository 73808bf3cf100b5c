package io.rong.imlib;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongCloud IMLib's client (cn.rongcloud.sdk is not served here, and there is no IM
 * server): connect keeps the token; what the app sends is kept in memory per conversation and
 * listed back, oldest first, by getHistoryMessages, and handed to the app's server (app.server) as
 * the IM service's message routing does. Nothing reaches another user's app.
 */
public final class RongIMClient {
    /** Why a call failed. */
    public enum ErrorCode {
        /** init(context, appKey) was not called first. */
        NOT_INITIALIZED
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode code);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private Context context;
    private String appKey;
    private String token;
    private final Map<String, List<Message>> conversations = new HashMap<>();
    private int lastMessageId;

    private RongIMClient() {
    }

    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.appKey = appKey;
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the token and reports the current user's id (RongIM's current user info, "" if none). */
    public void connect(String token, ConnectCallback callback) {
        // No RongCloud server is ever contacted. The token is only stored, and the reported id
        // comes from RongIM's current user info, whereas RongCloud's connect returns the user id
        // its server binds to the token.
        if (context == null || appKey == null) {
            callback.onError(ErrorCode.NOT_INITIALIZED);
            return;
        }
        this.token = token;
        UserInfo user = RongIM.getInstance().getCurrentUserInfo();
        callback.onSuccess(user == null ? "" : user.getUserId());
    }

    /** The token of the last connect; null before it. */
    public String getToken() {
        return token;
    }

    /** Keeps the message in its conversation, numbered and stamped with the time it was sent. */
    public synchronized Message sendMessage(Message message) {
        // Runs synchronously and returns the same message, while RongCloud's sendMessage is
        // asynchronous and reports its outcome through a send callback.
        UserInfo user = RongIM.getInstance().getCurrentUserInfo();
        message.markSent(++lastMessageId, System.currentTimeMillis(), user == null ? "" : user.getUserId());
        conversations.computeIfAbsent(key(message.getConversationType(), message.getTargetId()), k -> new ArrayList<>()).add(message);
        route(message);
        return message;
    }

    /** Posts a private message to the app's server's routing path, with the sender's IM token; nothing without a server or a token. */
    private void route(Message message) {
        String server = System.getProperty("app.server");
        if (server == null || token == null || message.getConversationType() != Conversation.ConversationType.PRIVATE) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("imToken", token);
        body.addProperty("toUserId", message.getTargetId());
        body.addProperty("content", message.getContent());
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server + "/im/route").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            http.getResponseCode();
            http.disconnect();
        } catch (IOException e) {
            Log.w("RongIMClient", "message routing failed", e);
        }
    }

    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> kept = conversations.get(key(type, targetId));
        return kept == null ? new ArrayList<>() : new ArrayList<>(kept);
    }

    /** Removes the kept messages with these ids from every conversation. */
    public synchronized void deleteMessages(int[] messageIds) {
        for (List<Message> kept : conversations.values()) {
            for (int id : messageIds) {
                kept.removeIf(message -> message.getMessageId() == id);
            }
        }
    }

    /** Takes back a message the current user sent; false for anyone else's message. */
    public synchronized boolean recallMessage(Message message) {
        UserInfo user = RongIM.getInstance().getCurrentUserInfo();
        String userId = user == null ? "" : user.getUserId();
        if (!userId.equals(message.getSenderUserId())) {
            return false;
        }
        List<Message> kept = conversations.get(key(message.getConversationType(), message.getTargetId()));
        return kept != null && kept.removeIf(sent -> sent.getMessageId() == message.getMessageId());
    }

    /** The conversations of this type that hold messages, each with its latest message. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType type) {
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, List<Message>> entry : conversations.entrySet()) {
            List<Message> kept = entry.getValue();
            if (!kept.isEmpty() && kept.get(0).getConversationType() == type) {
                list.add(new Conversation(type, kept.get(0).getTargetId(), kept.get(kept.size() - 1)));
            }
        }
        return list;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
