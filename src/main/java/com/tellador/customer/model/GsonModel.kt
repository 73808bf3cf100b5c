/*
 * Wraps one shared Gson in a lazily created singleton that is reachable under several accessor
 * names, and routes serialization and deserialization through it.
 */
package com.tellador.customer.model

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonModel {
    val gson = Gson()

    companion object {

        @JvmStatic
        @get:JvmName("instance")
        val instance: GsonModel by lazy {
            GsonModel()
        }

        /** The same shared instance, under the names its callers use. */
        val lazyInstance: GsonModel
            @JvmName("lazyInstance") get() = instance

        @JvmStatic
        fun getInstance(): GsonModel = instance

        @JvmStatic
        fun getInstance3(): GsonModel = instance
    }

    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    fun <T> fromJson(json: String?, typeClass: Class<T>?): T {
        return gson.fromJson(json, typeClass)
    }

    fun <T> fromJson(json: String?, type: Type?): T {
        return gson.fromJson(json, type)
    }

    /**
     * Any exception from Gson, such as malformed JSON, yields null instead of propagating.
     */
    fun <T> fromJsonOrNull(json: String?, type: Type?): T? {
        return kotlin.runCatching {
            gson.fromJson<T>(json, type)
        }.getOrNull()
    }

    fun gson(): Gson = gson

    fun getLazyGson(): Gson = gson
}
