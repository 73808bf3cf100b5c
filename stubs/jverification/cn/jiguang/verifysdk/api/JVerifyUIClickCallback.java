package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/** Stand-in for JVerification's callback for the app's own views on the auth page (not served here). */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
