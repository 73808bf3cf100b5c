package com.ixsatix.bclient.stores.enhance

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * Read once when this file is first used; MyApplication.instance must already be set, since a null
 * value fails the cast.
 */
private var app: Application = getAppInstance()

fun scaleFloat(dimen: Float): Float {
    return DensityUtils.dpToPx(dimen).toFloat()
}

@ColorInt
fun getColor(@ColorRes id: Int): Int {
    return DensityUtils.getColor(id)
}

fun getDrawable(@DrawableRes id: Int): Drawable? {
    return DensityUtils.getDrawable(id)
}

fun getString(@StringRes id: Int): String {
    return DensityUtils.getString(id)
}

fun stringOf(@StringRes id: Int): String {
    return DensityUtils.getString(id)
}

fun getFormattedString(@StringRes id: Int, vararg args: Any): String {
    return DensityUtils.getFormattedString(id, *args)
}

fun dpToPx(dp: Float) = DensityUtils.dpToPx(dp)

fun dpToPx(dp: Int) = DensityUtils.dpToPx(dp.toFloat())

fun createColorDrawable(color: Int): ColorDrawable {
    return ColorDrawable(color)
}

fun parseColorDrawable(color: String): ColorDrawable {
    // parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException otherwise, e.g.
    // #80FF0000 is red at about half opacity.
    return ColorDrawable(Color.parseColor(color))
}

// 获取view所在Activity的window
fun getWindow(view: View): Window {
    // Requires the view's context to be the Activity itself; any other context fails the cast.
    return (view.context as Activity).window
}

fun Drawable.setDrawable(view: ImageView) {
    view.setImageDrawable(this)
}

fun isMainThread(): Boolean {
    return Thread.currentThread() == Looper.getMainLooper().thread
}

fun logError(msg: String, tag: String = "xiaoming") {
    Log.e(tag, msg)
}

fun logErrorWithTag(tag: String, msg: String) {
    Log.e(tag, msg)
}

fun getApp(): Application {
    return app
}

fun getContext(): Context {
    return app
}

fun getResources(): Resources {
    return app.resources
}

/**
 * 反射获取application实例
 */
private fun getAppInstance(): Application {
    try {
        val instanceClass = Class.forName("com.tellador.customer.app.MyApplication")
        val declaredField = instanceClass.getDeclaredField("instance")
        declaredField.isAccessible = true
        // A null receiver reads the static field.
        return declaredField[null] as Application
    } catch (ex: Throwable) {
        throw ex
    }
}
