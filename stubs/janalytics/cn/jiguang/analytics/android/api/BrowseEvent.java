package cn.jiguang.analytics.android.api;

/** Stand-in for JAnalytics' browse event (not served here): what was viewed and for how long (ms). */
public class BrowseEvent extends Event {
    public BrowseEvent(String browseId, String browseName, String browseType, long browseDuration) {
        super(browseId);
        addKeyValue("name", browseName);
        addKeyValue("type", browseType);
        addKeyValue("duration", String.valueOf(browseDuration));
    }
}
