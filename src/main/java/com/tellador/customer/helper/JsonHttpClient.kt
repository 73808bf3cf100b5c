/*
 * Downloads a JSON document with a GET request and hands the parsed object to a callback. The call
 * is queued, so fetchJson returns at once and blocking runs later on an OkHttp worker thread, not
 * the main thread.
 */
package com.tellador.customer.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellador.customer.model.GsonModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 获取JSON文件
 */
object JsonHttpClient {
    val gson: Gson = GsonModel.getInstance().gson

    fun <T> fetchJson(url: String, typeToken: TypeToken<*>, blocking: T.() -> Unit) {
        val request = Request.Builder().url(url).get().build()
        val call = DownloadCallFactory.instance.newCall(request)
        call.enqueue(JsonCallback(typeToken, blocking))
    }

    /**
     * Only a 200 response is parsed; other status codes and network failures end without calling
     * blocking.
     */
    private class JsonCallback<T>(
        private val typeToken: TypeToken<*>,
        private val blocking: T.() -> Unit
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.code == 200) {
                try {
                    val str = response.body?.string() ?: ""
                    // T is not checked against typeToken. A mismatch, like malformed JSON, is
                    // thrown inside this try and only printed.
                    gson.fromJson<T>(str, typeToken.type).blocking()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        override fun onFailure(call: Call, e: IOException) {
        }
    }
}
