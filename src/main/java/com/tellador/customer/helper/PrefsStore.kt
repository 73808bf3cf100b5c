/*
 * Stores values in one private SharedPreferences file, which is opened when the object first
 * loads. put chooses the typed setter from the value's runtime type and serialises anything else
 * to JSON. get chooses a reader from the requested class and parses JSON for any other class, so
 * writer and reader must agree on the type used for a key.
 */
package com.tellador.customer.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser

object PrefsStore {
    private var prefs: SharedPreferences? = null
    private const val PREF_NAME = "tellador_app_persist"
    private val gson = Gson()

    @JvmField
    val instance: PrefsStore = this

    init {
        Log.e("devtag", "DataSaveImpl initEd ......")
        prefs = myAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String?, clazz: Class<T>?): T? {
        return when {
            // Only primitive classes are matched here, so a boxed class such as java.lang.Boolean
            // falls through to the JSON branch instead.
            clazz == Boolean::class.javaPrimitiveType -> prefs?.getBoolean(key, false)

            clazz == Float::class.javaPrimitiveType -> prefs?.getFloat(key, 0f)

            clazz == Int::class.javaPrimitiveType -> prefs?.getInt(key, 0)

            clazz == Long::class.javaPrimitiveType -> prefs?.getLong(key, 0L)

            clazz == String::class.java -> prefs?.getString(key, "")

            // This matches only when Set::class.java itself is passed, and a missing set comes
            // back as null.
            clazz == Set::class.java -> prefs?.getStringSet(key, null)
            // Doubles have no typed setter: put stores 1.5 through Gson as the string "1.5", which
            // is read back here as 1.5. A missing or unparsable value gives 0.0.
            clazz == Double::class.javaPrimitiveType -> prefs?.let { it.getString(key, null)?.toDoubleOrNull() ?: 0.0 }
            else -> {
                val str = prefs?.getString(key, null)
                if (str.isNullOrBlank())
                    null
                else {
                    try {
                        Log.e("Gson", "str=$str")
                        val je = JsonParser.parseString(str)
                        // Only JSON objects are decoded; arrays, primitives and unparsable text
                        // give null.
                        if (je.isJsonObject)
                            gson.fromJson(str, clazz)
                        else null
                    } catch (e: Throwable) {
                        Log.e("Gson_error", e.message ?: "null")
                        null
                    }
                }
            }
        } as T?
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CommitPrefEdits")
    fun put(key: String?, value: Any?) {
        val edit = prefs?.edit()
        when (value) {
            is String -> edit?.putString(key, value)
            is Int -> edit?.putInt(key, value)
            is Boolean -> edit?.putBoolean(key, value)
            is Float -> edit?.putFloat(key, value)
            is Long -> edit?.putLong(key, value)
            is Set<*> -> edit?.putStringSet(key, value as Set<String>)
            // A null value writes nothing, so any earlier value under the key stays.
            null -> {
            }
            else -> edit?.putString(key, gson.toJson(value))
        }
        edit?.apply()
    }

    fun <T> read(key: String?, clazz: Class<T>?): T? = get(key, clazz)

    /**
     * A missing key reads as false.
     */
    fun getBoolean(key:String)= get(key, Boolean::class.javaPrimitiveType!!) as? Boolean ?: false
}
