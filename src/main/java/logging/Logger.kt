/*
 * Sends messages to Android's Log at debug or info level, under the fixed tag or a given one; a
 * null message is written as the text null through toString.
 */
package logging

import android.util.Log

/**
 * 日志输出
 */
object Logger {

    private const val TAG = "Logger"

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun debug(msg: String?) = log(msg)

    @JvmStatic
    fun debug(tag: String, msg: String?) = log(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String?) = log(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }
}
