/*
 * STAND-IN: part of the local replacement for the app's REST server (see StubServer); used only
 * by the start command and the tests.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** One REST request: its JSON body and the user its token names. */
final class Call {
    /** A failed call: the envelope's status and message. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final JsonObject body;
    /** The app's language header: 1 Chinese, 2 English, 3 Vietnamese. */
    final int language;
    private final Store store;
    private final String token;

    Call(Store store, JsonObject body, String token, String language) {
        this.store = store;
        this.body = body;
        this.token = token;
        this.language = language == null || !language.matches("\\d+") ? 2 : Integer.parseInt(language);
    }

    static Failure fail(String message) {
        return new Failure(1, message);
    }

    /** The logged-in user; status 2 without a token, 3 for a token this server didn't issue. */
    JsonObject user() {
        if (token == null || token.isEmpty()) throw new Failure(2, "please log in");
        JsonObject user = store.userByToken(token);
        if (user == null) throw new Failure(3, "token invalid");
        return user;
    }

    /** The logged-in user, or null for a call that works without one. */
    JsonObject userOrNull() {
        return token == null || token.isEmpty() ? null : store.userByToken(token);
    }

    int userId() {
        return user().get("id").getAsInt();
    }

    boolean has(String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) return false;
        return !value.isJsonPrimitive() || !value.getAsString().isEmpty();
    }

    String str(String key) {
        return has(key) ? body.get(key).getAsString() : null;
    }

    /** A required text field. */
    String need(String key) {
        if (!has(key)) throw fail(key + " is required");
        return str(key);
    }

    /** The first of these number fields that is given, else the fallback. */
    int num(int fallback, String... keys) {
        for (String key : keys) {
            if (has(key)) return (int) Double.parseDouble(body.get(key).getAsString());
        }
        return fallback;
    }

    int id(String... keys) {
        int id = num(-1, keys.length == 0 ? new String[]{"id"} : keys);
        if (id < 0) throw fail((keys.length == 0 ? "id" : keys[0]) + " is required");
        return id;
    }

    /** Ids given as a JSON array, as a comma-separated string, or as a single number. */
    List<Integer> ids(String key) {
        List<Integer> ids = new ArrayList<>();
        if (!body.has(key) || body.get(key).isJsonNull()) return ids;
        JsonElement value = body.get(key);
        if (value.isJsonArray()) {
            for (JsonElement item : (JsonArray) value) ids.add((int) item.getAsDouble());
        } else {
            for (String part : value.getAsString().replaceAll("[\\[\\]\\s\"]", "").split(",")) {
                if (!part.isEmpty()) ids.add((int) Double.parseDouble(part));
            }
        }
        return ids;
    }
}
