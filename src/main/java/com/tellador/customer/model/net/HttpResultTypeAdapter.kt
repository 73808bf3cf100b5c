/*
 * Deserializes the server's envelope of status, message and data into HttpResult, decoding data
 * with the first type argument of the requested type. A non-empty data object is decoded directly.
 * An empty object, a JSON null or a value that fails to decode is replaced by a default chosen
 * from the declared class. Without a type argument, only primitive data is kept.
 */
package com.tellador.customer.model.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import kotlin.jvm.internal.Ref
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections

/**
 * http请求结果处理类，可根据服务器返回来自行修改
 */
class HttpResultTypeAdapter : JsonDeserializer<HttpResult<*>> {

    companion object {

        /**
         * Since isPrimitiveLike already accepts any primitive class, this set only adds boxed
         * Integer and Void, so a boxed java.lang.Long is not treated as primitive-like.
         */
        private val primitiveTypes = HashSet<Class<*>?>(
            listOf(
                Boolean::class.javaPrimitiveType,
                Char::class.javaPrimitiveType,
                Byte::class.javaPrimitiveType,
                Short::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Long::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Void::class.java
            )
        )

        fun isPrimitiveLike(clazz: Class<*>): Boolean {
            return clazz.isPrimitive || getPrimitiveTypes().contains(clazz)
        }

        private fun getPrimitiveTypes(): Set<Class<*>?> {
            return primitiveTypes
        }

        private fun setDataFromNewInstance(
            httpRet: HttpResult<Any>,
            rawClass: Ref.ObjectRef<Class<*>>
        ) {
            // newInstance needs an accessible no-argument constructor, so a class whose
            // constructor has required parameters throws here instead of producing data.
            httpRet.data = rawClass.element?.newInstance()
        }

        private fun invokeCallback(
            passCallbackUnit: (clazz: Class<*>) -> Unit,
            rawClass: Ref.ObjectRef<Class<*>>
        ) {
            passCallbackUnit(rawClass.element!!)
        }

        private fun setDataFromNewInstance(httpRet: HttpResult<Any>, clazz: Class<*>) {
            httpRet.data = clazz.newInstance()
        }

    }

    /**
     * One instance is handed out as data for every empty JsonElement result from this adapter, so
     * all such results refer to the same mutable object.
     */
    private val emptyJsonObject = JsonObject()

    private val tag = "HttpResultTypeAdapter"

    /**
     * Any root that is not a JSON object, such as an array, returns an HttpResult with only its
     * default field values.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HttpResult<Any> {
        val result = HttpResult<Any>()
        if (json.isJsonObject) {
            val jsonObj = json.asJsonObject
            // The status and message keys are both required, since a missing key yields null and
            // the next call throws; a JSON null message leaves result.message at its default.
            val code = jsonObj["status"].asInt
            val msg = jsonObj["message"].let { if (it.isJsonNull) null else it.asString }
            result.status = code
            msg?.let { result.message = it }
            // A data key holding JSON null gives a JsonNull here rather than null, so it skips the
            // object branch and is handled by the later else-if.
            val dataJsonEle = if (jsonObj.has("data")) jsonObj["data"] else null
            if (dataJsonEle != null && dataJsonEle.isJsonObject) {
                val dataJsonObject = dataJsonEle.asJsonObject
                // A non-empty object is decoded into the first type argument, e.g.
                // HttpResult<UserInfo> decodes data as UserInfo; without type arguments, data
                // stays null.
                if (dataJsonObject.size() > 0) {
                    if (typeOfT is ParameterizedType) {
                        result.data = context.deserialize<Any>(dataJsonEle, typeOfT.actualTypeArguments[0])
                    }
                } else if (typeOfT is ParameterizedType) {
                    // The type argument must be a Class or a ParameterizedType; for List<Foo> the
                    // raw List is used, while a wildcard or type variable makes the cast throw
                    // ClassCastException.
                    val rawClass = typeOfT.actualTypeArguments[0].let {
                        Ref.ObjectRef<Class<*>>().also { ref ->
                            ref.element =  (it as? ParameterizedType)?.rawType as? Class<*> ?: it as Class<*>
                        }
                    }
                    when {
                        // Each check passes when the declared type is a supertype of the
                        // candidate, so a declared List, Collection or Any all get an empty list;
                        // order matters because Any would also match the later checks.
                        rawClass.element!!.isAssignableFrom(List::class.java) -> {
                            result.data = Collections.emptyList<Any>()
                        }
                        rawClass.element!!.isAssignableFrom(PageInfoResult::class.java) -> {
                            result.data = PageInfoResult.EMPTY_RESULT
                        }
                        rawClass.element!!.isAssignableFrom(EmptyResult::class.java) -> {
                            result.data = EmptyResult.DEFAULT
                        }
                        rawClass.element!!.isAssignableFrom(JsonElement::class.java) -> {
                            result.data = emptyJsonObject
                        }
                        else -> ThreadUtils2.runSafely {
                            setDataFromNewInstance(
                                result,
                                rawClass
                            )
                        }
                    }
                }
            } else if (dataJsonEle != null) {
                if (typeOfT is ParameterizedType) {
                    val genericType = typeOfT.actualTypeArguments[0]
                    val rawClass = genericType.let {
                        Ref.ObjectRef<Class<*>>().also { ref ->
                            ref.element =  (it as? ParameterizedType)?.rawType as? Class<*> ?: it as Class<*>
                        }
                    }

                    // Applies the same defaults as the empty-object case, and is used below when
                    // decoding yields null or throws.
                    val passCallbackUnit: (clazz:Class<*>)->Unit = { clazz->
                        when {
                            clazz.isAssignableFrom (List::class.java) -> {
                                result.data = Collections.emptyList<Any>()
                            }
                            clazz.isAssignableFrom(PageInfoResult::class.java) -> {
                                result.data = PageInfoResult.EMPTY_RESULT
                            }
                            clazz.isAssignableFrom(EmptyResult::class.java) -> {
                                result.data = EmptyResult.DEFAULT
                            }
                            clazz.isAssignableFrom(JsonElement::class.java) -> {
                                result.data = this.emptyJsonObject
                            }
                            else -> ThreadUtils2.runSafely {
                                setDataFromNewInstance(
                                    result,
                                    clazz
                                )
                            }
                        }
                    }
                    try {
                        when {
                            isPrimitiveLike(rawClass.element!!) && dataJsonEle.isJsonPrimitive
                            -> {
                                result.data = context.deserialize<Any>(dataJsonEle, genericType)

                            }
                            rawClass.element!!.isArray && dataJsonEle.isJsonArray -> {
                                result.data = context.deserialize<Any>(dataJsonEle, genericType)
                            }
                            else -> {
                                result.data = context.deserialize<Any>(dataJsonEle, genericType)
                            }
                        }
                        // JSON null data decodes to null, so this fills in the default for the
                        // declared class, e.g. an empty list for HttpResult<List<Foo>>.
                        result.data ?: ThreadUtils2.runSafely { invokeCallback(passCallbackUnit, rawClass)}
                    } catch (ignoreEx: Throwable) {
                        // A shape mismatch, e.g. data is the string "" while the declared type is
                        // an object class, makes Gson throw; the error is logged and the default
                        // is used instead.
                        AppEt.logErrorWithTag(tag, ignoreEx.message ?: "error")
                        ignoreEx.printStackTrace()
                        passCallbackUnit(rawClass.element!!)
                    }
                } else if (dataJsonEle.isJsonPrimitive) {
                    dataJsonEle.asJsonPrimitive.also {
                        when {
                            it.isNumber -> {
                                result.data = it.asNumber
                            }
                            it.isBoolean -> {
                                result.data = it.asBoolean
                            }
                            else -> {
                                result.data = it.asString
                            }
                        }
                    }
                }
            }
        }
        return result
    }
}
