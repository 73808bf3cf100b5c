/*
 * Turns a translation result into one string for the callback: the first translation when it is
 * present and non-empty, otherwise the original input.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.YoudaoApi.TranslateResult
import com.youdao.sdk.ydtranslate.Translate

internal class TranslateResultHandler(
    private val blocking: (String) -> Unit,
    private val input: String
) : (TranslateResult) -> Unit {
    override fun invoke(ret: TranslateResult) {
        if (ret.isSuccess) {
            val result: Translate = ret.translate!!
            val string = if (result.translations.isNotEmpty()) result.translations[0] else ""
            if (string.length > 0) {
                blocking(string)
            } else {
                blocking(input)
            }
        } else {
            // On failure, the input is printed to stdout and passed back unchanged, so every
            // branch calls blocking exactly once.
            println("xxxx ${input} error")
            blocking(input)
        }
    }
}
