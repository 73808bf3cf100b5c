package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for UltimateBar (com.github.zackratos:UltimateBar is not served here), written from the
 * app's calls: colours the status and navigation bars of an activity's window, each colour with an
 * alpha (0-255) applied on top, or makes the content draw under transparent bars.
 */
public class UltimateBar {
    private final Activity activity;

    public UltimateBar(Activity activity) {
        this.activity = activity;
    }

    public void setColorBar(int statusBarColor, int statusBarAlpha, int navigationBarColor, int navigationBarAlpha) {
        Window window = prepare();
        window.setStatusBarColor(withAlpha(statusBarColor, statusBarAlpha));
        window.setNavigationBarColor(withAlpha(navigationBarColor, navigationBarAlpha));
    }

    public void setColorStatusBar(int statusBarColor, int statusBarAlpha) {
        prepare().setStatusBarColor(withAlpha(statusBarColor, statusBarAlpha));
    }

    /** Content under transparent bars; with applyNav the navigation bar too. */
    public void setImmersionBar(boolean applyNav) {
        Window window = prepare();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (applyNav) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private Window prepare() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    /** The colour with its alpha lowered by alpha/255 (0 leaves it as it is). */
    private static int withAlpha(int color, int alpha) {
        if (alpha == 0) return color;
        float keep = 1 - alpha / 255f;
        return Color.argb((int) (Color.alpha(color) * keep), Color.red(color), Color.green(color), Color.blue(color));
    }
}
