package com.tellador.customer.model

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonModel {
    private val gson = Gson()

    companion object {

        @JvmStatic
        val instance: GsonModel by lazy {
            GsonModel()
        }
    }

    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    fun <T> fromJson(json: String?, typeClass: Class<T>?): T {
        return gson.fromJson(json, typeClass)
    }

    /**
     * Any exception thrown while parsing, such as one from malformed JSON, is swallowed and null
     * is returned instead.
     */
    fun <T> fromJsonOrNull(json: String?, type: Type?): T? {
        return kotlin.runCatching {
            gson.fromJson<T>(json, type)
        }.getOrNull()
    }

    fun getGson() = gson
}
