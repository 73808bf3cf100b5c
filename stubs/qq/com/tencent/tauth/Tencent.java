package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth is not served here; sharing and login go through
 * the QQ app, which isn't here). shareToQQ reports an error to its listener on the main thread;
 * onActivityResultData passes a QQ share result (request code REQUEST_QQ_SHARE) on to the listener.
 */
public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    /** The result extra that carries the share's outcome: "complete", "cancel" or an error message. */
    public static final String KEY_RESULT = "key_result";
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Never starts QQ: an error is always posted on the main thread, even where QQ is
        // installed, unlike the QQ SDK, which hands the share to the QQ app.
        MAIN.post(() -> listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                "app " + appId + " cannot share " + params.getString("targetUrl"))));
    }

    /** True when this was a QQ share result; the listener then hears how it ended. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) return false;
        String result = data == null ? null : data.getStringExtra(KEY_RESULT);
        if (resultCode == Activity.RESULT_CANCELED || "cancel".equals(result)) {
            listener.onCancel();
        } else if ("complete".equals(result)) {
            listener.onComplete(result);
        } else {
            listener.onError(new UiError(resultCode, "share failed", result));
        }
        return true;
    }
}
