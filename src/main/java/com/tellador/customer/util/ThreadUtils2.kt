/*
 * Runs Runnables on the main thread through one shared Handler, on the RxJava io pool, or in place
 * with exceptions caught and printed. runOnUiThread and its other names run at once when already
 * on the main thread, while post and runAsync always queue; runInBackground and runTask never
 * block the caller.
 */
package com.tellador.customer.util

import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * 主线程/后台线程执行任务
 */
object ThreadUtils2 {

    /**
     * Bound to the main Looper, so posts from any thread run on the main thread in order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun isMainThread(): Boolean {
        // Comparing loopers means a background thread that prepared its own Looper still counts as
        // not main.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /** 在主线程执行: 已在主线程时直接执行, 否则投递到主线程 */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    @JvmStatic
    fun runOnMain(runnable: Runnable) = runOnUiThread(runnable)

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) = runOnUiThread(runnable)

    @JvmStatic
    fun runOnUi(runnable: Runnable) = runOnUiThread(runnable)

    /** 投递到主线程消息队列, 当前消息处理完后执行 */
    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postExecute(runnable: Runnable) = post(runnable)

    @JvmStatic
    fun postRunnable(runnable: Runnable) = post(runnable)

    /**
     * 在当前线程同步执行, 异常被捕获
     * @param printError 是否打印异常
     */
    @JvmStatic
    fun execute(runnable: Runnable) = execute(runnable, true)

    @JvmStatic
    fun execute(runnable: Runnable, printError: Boolean) {
        try {
            runnable.run()
        } catch (e: Throwable) {
            if (printError) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun run(block: () -> Unit) = execute(Runnable(block))

    /** 同步执行并返回结果, 出现异常时返回 null */
    @JvmStatic
    fun <T> runSafely(block: () -> T): T? {
        // A block that returns null and a failed block both give null, so the result alone cannot
        // tell them apart.
        return try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /** 返回 supplier 的结果; 结果为 null 或出现异常时返回默认值 */
    @JvmStatic
    fun <T> getOrDefault(supplier: Callable<T?>, defaultValue: T): T {
        return try {
            supplier.call() ?: defaultValue
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    /** 在 io 线程池执行 */
    @JvmStatic
    fun runInBackground(runnable: Runnable) {
        Schedulers.io().scheduleDirect(runnable)
    }

    /** 投递到主线程, 稍后执行 (调用方在其中显示对话框、启动页面、刷新列表) */
    @JvmStatic
    fun runAsync(runnable: Runnable) = post(runnable)

    @JvmStatic
    fun runTask(runnable: Runnable) = runInBackground(runnable)
}
