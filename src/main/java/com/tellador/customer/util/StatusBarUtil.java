/*
 * Lets window content draw behind a transparent status bar on API 21 and later, and does nothing
 * on older versions. Each path clears the translucent flag, asks the window to draw the bar
 * background, and sets the layout-fullscreen and layout-stable flags; dark icons are possible only
 * on API 23 and later. setStatusBarTransparent and setStatusBarAdaptive give the same result as
 * setStatusBarLightMode with true.
 */
package com.tellador.customer.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static void setStatusBarTransparent(Window activityWindow){
        // Passing true asks for dark status bar icons where API 23 allows them.
        setStatusBarLightMode(activityWindow, true);
    }

    /**
     * @param lightTheme true模式时状态栏字色深
     */
    public static void setStatusBarLightMode(Window activityWindow, boolean lightTheme){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //如果activityWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //那么activity的RootView会全屏，被状态栏遮住一部分
            View decorView = activityWindow.getDecorView();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions ignore
            // lightTheme and get only the layout flags.
            if (Build.VERSION.SDK_INT >= 23) {
                int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                int lightFlags =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // setSystemUiVisibility replaces the whole flag set, so lightTheme false also
                // drops a light flag set earlier.
                decorView.setSystemUiVisibility(lightTheme?lightFlags:layoutFlags);//设置状态栏字体颜色
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            activityWindow.setStatusBarColor(Color.TRANSPARENT);//设置状态栏背景颜色

        }
    }

    /**
     * 沉浸式状态栏
     */
    public static void setStatusBarAdaptive(Window activityWindow){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //如果activityWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //那么activity的RootView会全屏，被状态栏遮住一部分
            if(ViewUtil.isMarshmallowOrLater()){//6.0及以上状态栏字体使用深色
                // isMarshmallowOrLater checks the same API 23 bound that setStatusBarLightMode
                // uses.
                activityWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色
            }else{
                activityWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            activityWindow.setStatusBarColor(Color.TRANSPARENT);//设置状态栏背景颜色
        }
    }
}
