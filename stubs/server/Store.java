/*
 * STAND-IN: part of the local replacement for the app's REST server (see StubServer); used only
 * by the start command and the tests.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server's memory: named tables of JSON records, the issued SMS codes and the login tokens. */
final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;
    /** Orders records by their last change, whatever the clock says. */
    private long lastChange;

    Store(String baseUrl) {
        Seed.fill(this, baseUrl);
    }

    synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Adds the record with a new id (unless it has one) and its create and update times. */
    synchronized JsonObject insert(String table, JsonObject record) {
        if (!record.has("id")) record.addProperty("id", ++lastId);
        long now = System.currentTimeMillis();
        if (!record.has("createTime")) record.addProperty("createTime", now);
        touch(record);
        table(table).add(record);
        return record;
    }

    /** Marks the record as just changed (lists show it first). */
    synchronized JsonObject touch(JsonObject record) {
        record.addProperty("updateTime", System.currentTimeMillis());
        record.addProperty("seq", ++lastChange);
        return record;
    }

    synchronized int nextId() {
        return ++lastId;
    }

    synchronized JsonObject find(String table, int id) {
        for (JsonObject row : table(table)) {
            if (row.has("id") && row.get("id").getAsInt() == id) return row;
        }
        return null;
    }

    /** The record, or a failure the app shows as the message. */
    JsonObject get(String table, int id) {
        JsonObject row = find(table, id);
        if (row == null) throw Call.fail("no such record: " + id);
        return row;
    }

    synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    synchronized int removeWhere(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    /** Copies every given field of the body (except the id) onto the record. */
    synchronized JsonObject merge(JsonObject record, JsonObject body) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getValue().isJsonNull()) {
                record.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return touch(record);
    }

    // ---- users, codes and tokens ----

    /** Issues a fresh 6-digit code for the phone number and returns it. */
    synchronized String issueCode(String tel) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(tel, code);
        System.out.println("[stub server] SMS code for " + tel + ": " + code);
        return code;
    }

    synchronized String codeSentTo(String tel) {
        return codes.get(tel);
    }

    /** Accepts the code last issued to the phone number; it can be used once. */
    synchronized void useCode(String tel, String code) {
        if (code == null || !code.equals(codes.get(tel))) throw Call.fail("wrong verification code");
        codes.remove(tel);
    }

    synchronized void checkCode(String tel, String code) {
        if (code == null || !code.equals(codes.get(tel))) throw Call.fail("wrong verification code");
    }

    synchronized JsonObject userByTel(String tel) {
        for (JsonObject user : table("user")) {
            if (tel.equals(str(user, "tel"))) return user;
        }
        return null;
    }

    synchronized JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("user", id);
    }

    /** The user with this phone number, made on first login. */
    synchronized JsonObject userForTel(String tel) {
        JsonObject user = userByTel(tel);
        if (user != null) return user;
        user = new JsonObject();
        user.addProperty("tel", tel);
        user.addProperty("nickName", "");
        user.addProperty("nickname", "");
        user.addProperty("avatarUrl", "");
        user.addProperty("avatarurl", "");
        user.addProperty("gender", "");
        user.addProperty("birthday", "");
        user.addProperty("isPrefect", 0);
        user.addProperty("isReview", 0);
        user.addProperty("binding", 1);
        return insert("user", user);
    }

    /** Forgets every session: their tokens are unknown after, as when sessions expire. */
    synchronized void forgetSessions() {
        tokens.clear();
    }

    /** A new session: the login result with a new token (and an IM token). */
    synchronized JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        JsonObject result = user.deepCopy();
        result.remove("password");
        result.addProperty("userId", user.get("id").getAsInt());
        result.addProperty("token", token);
        result.addProperty("loginToken", "im-" + token);
        return result;
    }

    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int num(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : (int) value.getAsDouble();
    }

    /**
     * One page of rows in the paging shape the app reads (list, total, hasNextPage, ...). The page
     * number comes as page or pageNum (from 1), the size as pageSize or size (10 if absent).
     */
    static JsonObject page(List<JsonObject> rows, Call call) {
        int pageNum = Math.max(1, call.num(1, "page", "pageNum", "pageNo", "currentPage"));
        int pageSize = Math.max(1, call.num(10, "pageSize", "size", "limit"));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) list.add(row);
        int pages = (rows.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("size", list.size());
        page.addProperty("pages", pages);
        page.addProperty("isFirstPage", pageNum == 1);
        page.addProperty("isLastPage", pageNum >= pages);
        page.addProperty("hasPreviousPage", pageNum > 1);
        page.addProperty("hasNextPage", pageNum < pages);
        return page;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
