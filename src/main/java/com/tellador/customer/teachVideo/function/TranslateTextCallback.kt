/*
 * Turns a YoudaoApi result into a string callback: blocking gets the first translation only on
 * success with non-empty text, and anything else is dropped silently.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.YoudaoApi

internal class TranslateTextCallback(private val  blocking: (String) -> Unit) : Function1<YoudaoApi.TranslateResult, Unit> {
    override fun invoke(ret: YoudaoApi.TranslateResult) {
        if (ret.isSuccess) {
            // 翻译成功
            val data = ret.translate!!
            val result: String = if (data.translations.isNotEmpty()) data.translations[0] else ""
            if (result.isNotEmpty()) {
                blocking(result)
            }
        }
    }
}
