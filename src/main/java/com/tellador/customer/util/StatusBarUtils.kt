/*
 * Routes StatusBarUtil's light-mode and transparency calls through several names and adds a status
 * bar height lookup; all six mode setters pass the Activity's window and the darkFont flag on
 * unchanged.
 */
package com.tellador.customer.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Window

/**
 * 状态栏: 透明沉浸, 切换深色/浅色字体, 读取高度
 * 实际设置由 StatusBarUtil 完成
 */
object StatusBarUtils {

    /**
     * @param darkFont true 时状态栏字体为深色(用于浅色背景)
     */
    @JvmStatic
    fun setStatusBarMode(darkFont: Boolean, activity: Activity) {
        StatusBarUtil.setStatusBarLightMode(activity.window, darkFont)
    }

    @JvmStatic
    fun setLightMode(darkFont: Boolean, activity: Activity) = setStatusBarMode(darkFont, activity)

    @JvmStatic
    fun setStatusBarDarkMode(darkFont: Boolean, activity: Activity) = setStatusBarMode(darkFont, activity)

    @JvmStatic
    fun setStatusBarDarkFont(darkFont: Boolean, activity: Activity) = setStatusBarMode(darkFont, activity)

    @JvmStatic
    fun setLightStatusBar(darkFont: Boolean, activity: Activity) = setStatusBarMode(darkFont, activity)

    @JvmStatic
    fun setStatusBarLightMode(darkFont: Boolean, activity: Activity) = setStatusBarMode(darkFont, activity)

    @JvmStatic
    fun transparentStatusBar(window: Window) {
        StatusBarUtil.setStatusBarTransparent(window)
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the framework dimen status_bar_height by name; getIdentifier gives 0 when it
        // does not exist, and then 0 is returned. getDimensionPixelSize converts to pixels, so
        // 24dp at density 3 gives 72.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
