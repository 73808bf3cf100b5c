package cn.jpush.android.api;

/** Stand-in for JPush's alias/tag operation result (not served here). */
public class JPushMessage {
    private final int errorCode;

    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    /** 0 for success. */
    public int getErrorCode() {
        return errorCode;
    }
}
