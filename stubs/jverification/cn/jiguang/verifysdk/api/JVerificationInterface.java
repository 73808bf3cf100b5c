package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for JVerification one-key login (cn.jiguang.sdk:jverification is not served here; it is a
 * carrier sign-in service). It never authenticates: preLogin answers 7001 and loginAuth 6001, both
 * "unavailable", on the main thread, so the app goes on to its phone-number and code screens.
 */
public final class JVerificationInterface {
    /** preLogin: the number could not be fetched. */
    public static final int CODE_PRELOGIN_FAILED = 7001;
    /** loginAuth: no login token. */
    public static final int CODE_LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "one-key login is not available here";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static JVerifyUIConfig uiConfig;
    private static Context appContext;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The auth page's look; null removes it. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** There is never an auth page open; the custom look set for it is dropped. */
    public static void dismissLoginAuthActivity() {
        uiConfig = null;
    }

    /**
     * timeout is ignored, and the failure is posted at once.
     */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        MAIN.post(() -> listener.onResult(CODE_PRELOGIN_FAILED, UNAVAILABLE));
    }

    /**
     * settings is ignored: no auth page opens, so its AuthPageEventListener never hears an event.
     */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, null));
    }
}
