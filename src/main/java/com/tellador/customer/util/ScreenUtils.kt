/*
 * Reads screen size in pixels from the default display's real size, and the app's usable width
 * from the resources' display metrics.
 */
package com.tellador.customer.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 屏幕尺寸(px)
 */
object ScreenUtils {

    /** context 为 null 时用 application context */
    private fun realSize(context: Context?): Point {
        val ctx = context ?: AppEt.getAppContext()
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getRealSize fills in the full display size including system bars, so it can be larger
        // than displayMetrics.widthPixels used below.
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

    /** 屏幕宽度, 含系统栏 */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = realSize(context).x

    /** 屏幕高度, 含系统栏 */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = realSize(context).y

    /** 应用可用的宽度 */
    @JvmStatic
    fun getAppScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
