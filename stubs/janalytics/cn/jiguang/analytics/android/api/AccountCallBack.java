package cn.jiguang.analytics.android.api;

/** Stand-in for JAnalytics' identifyAccount callback (not served here); code 0 is success. */
public interface AccountCallBack {
    void callback(int code, String msg);
}
