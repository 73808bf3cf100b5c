/*
 * Handles the response of the update request. A failed call or an empty body ends in onError. A
 * body containing "<" is treated as XML and scanned for a Message element. While errorMsg is still
 * empty, the body goes to the JSON parser, which reads it as HttpResult<AndroidUpdateResp>. The
 * XML scan and the JSON parse are each handed to ThreadUtils2.execute, and errorMsg, held in a
 * Ref, is the state shared between the scan and the check in onResponse.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.tellador.customer.model.entity.res.AndroidUpdateResp
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.util.ThreadUtils2
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException

class UpdateCallback(
    private val onError: (() -> Unit)?,
    private val consumer: Consumer<AndroidUpdateResp>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onError?.invoke()
    }

    override fun onResponse(call: Call, response: Response) {
        val errorMsg = Ref.ObjectRef<String>()
        // A response body can be read only once; a null body becomes an empty string, which leads
        // to onError below.
        val respString = response.body?.string().orEmpty()
        if (respString.isNotEmpty()) {
            // An empty errorMsg selects the JSON branch at the check below; only a non-empty
            // Message text selects onError.
            errorMsg.element = ""
            // An XML body carries the error text in its Message element
            if (respString.contains("<")) {
                val parser =
                    XmlPullParserFactory.newInstance().newPullParser()
                parser.setInput(respString.reader())
                val type = Ref.IntRef()
                type.element = parser.eventType
                ThreadUtils2.execute { readErrorMessage(type, parser, errorMsg) }
            }
            LogUtils.i("errorMsg = ${errorMsg.element}")
            if (errorMsg.element.isNullOrEmpty()) {
                ThreadUtils2.execute{ parseUpdateResponse(respString, consumer) }
            } else {
                onError?.invoke()
            }
            return
        }
        onError?.invoke()
    }

    companion object {

        /**
         * Advances the parser event by event until it reaches a START_TAG named Message, then
         * stores that element's text. For example,
         * <Error><Code>X</Code><Message>denied</Message></Error> stores "denied". If END_DOCUMENT
         * comes first, it returns and leaves errorMsg unchanged.
         */
        private fun readErrorMessage(
            type: Ref.IntRef,
            parser: XmlPullParser,
            errorMsg: Ref.ObjectRef<String>
        ) {
            while (true) {
                val element = type.element
                if (element == XmlPullParser.END_DOCUMENT) {
                    return
                }
                if (element == XmlPullParser.START_TAG && parser.name == "Message") {
                    break
                }
                parser.next()
                type.element = parser.eventType
            }
            val text = parser.nextText()
            errorMsg.element = text
        }

        private fun parseUpdateResponse(json: String, consumer: Consumer<AndroidUpdateResp>) {
            val type = TypeToken.getParameterized(
                HttpResult::class.java,
                AndroidUpdateResp::class.java
            ).type
            val result =
                GsonModel.lazyInstance.fromJsonOrNull<HttpResult<AndroidUpdateResp>>(
                    json,
                    type
                )
            // Only status 0 reaches the consumer; a null result from fromJsonOrNull or any other
            // status is dropped without calling onError.
            if (result?.status == 0) {
                consumer.accept(result.data)
            }
        }
    }
}
