/*
 * Static shortcuts for app-wide resources, dp conversion, colors, logging and the Application
 * context. Most resource calls delegate to DensityUtils. The context getters and getResources
 * return the Application that is read by reflection when the object is first used. Both
 * Float.dpToPx forms go through AppEt.dpToPx, so either one also initializes AppEt and its app
 * field.
 */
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

/** dp (as in 100f.dpToPx()) to whole pixels. */
fun Float.dpToPx(): Int = AppEt.dpToPx(this)

/**
 * Property form for callers who write 100f.dpToPx without parentheses.
 */
val Float.dpToPx: Int
    get() = AppEt.dpToPx(this)

/**
 * App-wide resource, context and log shortcuts; static for Java callers.
 */
object AppEt {

    // Exposes the singleton to Java as the static field instance.
    @JvmField
    val instance: AppEt = this

    /**
     * Read once when this object is first used; MyApplication.instance must already be set, since a
     * null value fails the cast.
     */
    private var app: Application = getAppInstance()

    @JvmStatic
    fun scaleFloat(dimen: Float): Float {
        // Converts dp to whole pixels through DensityUtils, then widens the Int to Float.
        return DensityUtils.dpToPx(dimen).toFloat()
    }

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes id: Int): Int {
        return DensityUtils.getColor(id)
    }

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return DensityUtils.getDrawable(id)
    }

    @JvmStatic
    fun getString(@StringRes id: Int): String {
        return DensityUtils.getString(id)
    }

    @JvmStatic
    fun stringOf(@StringRes id: Int): String {
        // Same lookup as getString under another name.
        return DensityUtils.getString(id)
    }

    /** Many screens call getStringOf: the same as getString. */
    @JvmStatic
    fun getStringOf(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun getText(@StringRes id: Int): CharSequence = DensityUtils.getText(id)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any): String {
        return DensityUtils.getFormattedString(id, *args)
    }

    @JvmStatic
    fun dpToPx(dp: Float) = DensityUtils.dpToPx(dp)

    // Widens the Int to Float so both overloads share one conversion.
    @JvmStatic
    fun dpToPx(dp: Int) = DensityUtils.dpToPx(dp.toFloat())

    @JvmStatic
    fun createColorDrawable(color: Int): ColorDrawable {
        return ColorDrawable(color)
    }

    @JvmStatic
    fun parseColorDrawable(color: String): ColorDrawable {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        return ColorDrawable(Color.parseColor(color))
    }

    // 获取view所在Activity的window
    @JvmStatic
    fun getWindow(view: View): Window {
        // The view's context must be the Activity itself. A wrapper such as ContextThemeWrapper
        // fails this cast with ClassCastException.
        return (view.context as Activity).window
    }

    fun Drawable.setDrawable(view: ImageView) {
        view.setImageDrawable(this)
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        // True only when the calling thread is the main Looper's thread.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    // @JvmOverloads gives Java a one-argument version that uses the default tag.
    @JvmStatic
    @JvmOverloads
    fun logError(msg: String, tag: String = "xiaoming") {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun logErrorWithTag(tag: String, msg: String) {
        // Takes the tag first, unlike logError.
        Log.e(tag, msg)
    }

    @JvmStatic
    fun logDebug(msg: String) {
        Log.d("xiaoming", msg)
    }

    @JvmStatic
    fun logInfo(msg: String) {
        Log.i("xiaoming", msg)
    }

    @JvmStatic
    fun logWarn(msg: String) {
        Log.w("xiaoming", msg)
    }

    @JvmStatic
    fun getApp(): Application {
        return app
    }

    @JvmStatic
    fun getContext(): Context {
        return app
    }

    /** The application, as getContext() gives it. */
    val context: Context
        // The Java getter is named context() because getContext() would clash with the function of
        // that name above.
        @JvmName("context") get() = app

    @JvmStatic
    fun getAppContext(): Context = app

    @JvmStatic
    fun getResources(): Resources {
        return app.resources
    }

    /**
     * 反射获取application实例
     */
    private fun getAppInstance(): Application {
        // Reads the static field instance of MyApplication by name, making it accessible first.
        // declaredField[null] reads a static field. Any failure propagates out of object
        // initialization as ExceptionInInitializerError.
        try {
            val instanceClass = Class.forName("com.tellador.customer.app.MyApplication")
            val declaredField = instanceClass.getDeclaredField("instance")
            declaredField.isAccessible = true
            return declaredField[null] as Application
        } catch (ex: Throwable) {
            throw ex
        }
    }
}
