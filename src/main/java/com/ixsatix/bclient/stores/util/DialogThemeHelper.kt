/*
 * Resolves the alert dialog theme, preferring a style found by name over the AppCompat default,
 * and reads a boolean flag from that theme; it also reports whether the app is debuggable.
 */
package com.ixsatix.bclient.stores.util

import android.content.Context
import android.content.pm.ApplicationInfo
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.IdFetcherEt
import com.aoaojao.app.global.R

/**
 * 对话框主题辅助类
 */
object DialogThemeHelper {
    var materialEnabled = false
    var themeName = ""

    /**
     * 获取提示对话框的主题样式ID
     */
    fun getAlertDialogTheme(): Int {
        val styleId = IdFetcherEt.getStyleId("MyAlertDialog")
        // A non-positive id means the named style was not found, so the AppCompat alert theme is
        // used.
        return if (styleId > 0) {
            styleId
        } else {
            R.style.Theme_AppCompat_Dialog_Alert
        }
    }

    /** 应用是否为可调试版本 */
    fun isDebug(): Boolean = (AppEt.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * 检查是否已应用 Material 主题
     */
    fun isMaterialThemeApplied(ctx: Context): Boolean {
        val attributeId = IdFetcherEt.getAttrId("isMaterialTheme")
        val typedArray = ctx.obtainStyledAttributes(getAlertDialogTheme(), intArrayOf(attributeId))
        // Index 0 is the only requested attribute; the result is false when the theme omits it.
        val result = typedArray.getBoolean(0, false)
        typedArray.recycle()
        return result
    }
}
