/*
 * Only four languages are defined here, while the Youdao SDK's Language enum lists many more.
 */
package com.youdao.sdk.app;

/** Stand-in for the Youdao SDK's languages (com.youdao.sdk is not served here). */
public enum Language {
    AUTO,
    CHINESE,
    ENGLISH,
    VIETNAMESE
}
