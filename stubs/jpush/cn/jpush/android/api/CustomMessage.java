package cn.jpush.android.api;

/** Stand-in for JPush's custom (in-app) message (not served here). */
public class CustomMessage {
    public String message;
}
