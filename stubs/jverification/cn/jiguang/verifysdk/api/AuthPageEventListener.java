package cn.jiguang.verifysdk.api;

/** Stand-in for JVerification's auth page event listener (not served here). */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String msg);
}
