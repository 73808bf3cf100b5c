package cn.jiguang.analytics.android.api;

/** Stand-in for JAnalytics' register event (not served here): how, and whether it succeeded. */
public class RegisterEvent extends Event {
    public RegisterEvent(String method, boolean success) {
        super("register");
        addKeyValue("method", method);
        addKeyValue("success", String.valueOf(success));
    }
}
