package com.youdao.sdk.ydtranslate;

/** Stand-in for the Youdao SDK's error codes (not served here). */
public enum TranslateErrorCode {
    /** There is no translation service here for this text and these languages. */
    TRANSLATE_SERVICE_UNAVAILABLE
}
