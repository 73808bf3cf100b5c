/*
 * Fetches a JSON array from a URL and passes it to the caller as a list of Gson JsonObject,
 * optionally moving the callback to another thread first.
 */
package com.tellador.customer.helper

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tellador.customer.util.ThreadUtils

object MyApiObtain {
    private var baseUrl = ""
    // 从服务器获取JSON格式列表数据
    fun loadGsonObjectListWithUrl(
        httpUrl: String,
        runCallbackInMain: Boolean,
        func1: (ArrayList<JsonObject>) -> Unit
    ) {
        // The parameterized type is built at runtime because ArrayList<JsonObject> is erased and
        // Gson needs the element type.
        val typeToken = TypeToken.getParameterized(ArrayList::class.java, JsonObject::class.java)
        JsonHttpClient.fetchJson<ArrayList<JsonObject>>(httpUrl, typeToken) { val result = this
            // When true the callback goes through ThreadUtils.runOnComputation; otherwise it runs
            // on the thread JsonHttpClient completes on.
            if (runCallbackInMain) {
                ThreadUtils.runOnComputation { func1(result) }
            } else {
                func1(result)
            }
        }
    }
}
