package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for JAnalytics' event base (not served here): a named event with extra key-values. */
public abstract class Event {
    private final String eventId;
    private final Map<String, String> extra = new LinkedHashMap<>();

    protected Event(String eventId) {
        this.eventId = eventId;
    }

    public Event addKeyValue(String key, String value) {
        extra.put(key, value);
        return this;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
