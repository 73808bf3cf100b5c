package com.ixsatix.bclient.stores.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

object ActivityNavigator {

    /**
     * 作用：生成一个 Intent 对象
     * 参数：
     * context：上下文对象
     * clazz：目标 Activity 的 Class 对象，类型为 Class<*>
     * bundle：可选的 Bundle 对象，用于传递额外数据
     * clearTop：Boolean 类型，决定是否添加 CLEAR_TOP 与 SINGLE_TOP 标志
     * 返回值：返回一个配置好的 Intent 对象
     * 用途：用于创建启动 Activity 的 Intent，可根据参数配置传递数据和任务栈管理。
     */
    fun createIntent(
        context: Context,
        clazz: Class<*>,
        bundle: Bundle?,
        clearTop: Boolean
    ): Intent {
        val i = Intent(context, clazz)
        bundle?.let {
            i.putExtras(it)
        }
        // Unlike start, this never adds NEW_TASK. Callers using a non-Activity context must add
        // it.
        if (clearTop) i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return i
    }

    /**
     * 作用：启动目标 Activity
     * 参数：
     * context：上下文对象
     * clazz：目标 Activity 的 Class 对象，类型为 Class<out Activity>
     * bundle：可选的 Bundle 对象，用于传递额外数据
     * clearTop：Boolean 类型，决定是否添加 CLEAR_TOP 与 SINGLE_TOP 标志，默认为 false
     * options：可选的 Bundle 对象，用于配置启动选项
     * 用途：用于启动目标 Activity，可根据参数配置传递数据和任务栈管理。
     */
    fun start(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle? = null,
        clearTop: Boolean = false,
        options: Bundle? = null
    ) {
        val i = Intent(context, clazz)
        bundle?.let {
            i.putExtras(it)
        }
        // A non-Activity context needs NEW_TASK to start an activity.
        if (context !is Activity) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task, which receives
        // onNewIntent instead of being recreated.
        if (clearTop) i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Launch failures such as a missing activity are printed and swallowed.
        try {
            context.startActivity(i, options)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun startActivity(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle? = null,
        clearTop: Boolean = false,
        options: Bundle? = null
    ) = start(context, clazz, bundle, clearTop, options)

    /**
     * 作用：启动目标 Activity 并获取结果
     * 参数：
     * context：上下文对象，类型为 Context
     * clazz：目标 Activity 的 Class 对象，类型为 Class<out Activity>
     * bundle：可选的 Bundle 对象，用于传递额外数据
     * requestCode：请求码，用于标识启动目标 Activity 后返回的结果
     * 返回值：无返回值
     * 用途：用于启动目标 Activity 并获取结果，可根据参数配置传递数据。
     */
    fun startActivityForResult2(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle?,
        requestCode: Int,
    ) {
        val i = Intent(context, clazz)
        bundle?.let {
            i.putExtras(it)
        }
        if (context !is Activity) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            if (context is Activity) {
                context.startActivityForResult(i, requestCode)
            } else {
                context.startActivity(i)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun launch(context: Context, clazz: Class<out Activity>, bundle: Bundle? = null, clearTop: Boolean = false) {
        start(context, clazz, bundle, clearTop)
    }

    fun launchWithExtras(context: Context, clazz: Class<out Activity>, bundle: Bundle?) {
        start(context, clazz, bundle)
    }

    fun launchWithFlags(
        context: Context,
        clazz: Class<out Activity>,
        bundle: Bundle?,
        clearTop: Boolean,
    ) {
        start(context, clazz, bundle, clearTop)
    }
}
