package cn.jiguang.verifysdk.api;

/** Stand-in for JVerification's loginAuth callback (not served here); 6000 would carry a login token. */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
