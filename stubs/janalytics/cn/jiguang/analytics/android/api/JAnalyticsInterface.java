package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JAnalytics (cn.jiguang.sdk:janalytics is not served here, and there is no analytics
 * server): events and the identified account are accepted and kept in memory, nothing is sent.
 */
public final class JAnalyticsInterface {
    private static final List<Event> events = new ArrayList<>();
    private static Context appContext;
    private static Account account;

    private JAnalyticsInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void onEvent(Context context, Event event) {
        events.add(event);
    }

    /** Takes the account as the current one and reports success (code 0). */
    public static void identifyAccount(Context context, Account account, AccountCallBack callBack) {
        synchronized (JAnalyticsInterface.class) {
            JAnalyticsInterface.account = account;
        }
        if (callBack != null) callBack.callback(0, "identify account " + account.getAccountID());
    }

    /** The events accepted so far, oldest first. */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
