package com.youdao.sdk.ydtranslate;

/** Stand-in for the Youdao SDK's callback (not served here). */
public interface TranslateListener {
    void onResult(Translate result, String input, String requestId);

    void onError(TranslateErrorCode code, String requestId);
}
