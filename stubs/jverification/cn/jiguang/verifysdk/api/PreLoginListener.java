package cn.jiguang.verifysdk.api;

/** Stand-in for JVerification's preLogin callback (not served here); 7000 would be success. */
public interface PreLoginListener {
    void onResult(int code, String content);
}
