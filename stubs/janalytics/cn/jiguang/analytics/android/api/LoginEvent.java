package cn.jiguang.analytics.android.api;

/** Stand-in for JAnalytics' login event (not served here): how, and whether it succeeded. */
public class LoginEvent extends Event {
    public LoginEvent(String method, boolean success) {
        super("login");
        addKeyValue("method", method);
        addKeyValue("success", String.valueOf(success));
    }
}
