/*
 * Reduces a translation result to its first translation and sends it on a channel from a coroutine
 * launched in scope, logging with time.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.YoudaoApi
import com.tellador.customer.model.GsonModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class TranslateResultHandler(
    private val time: Long,
    private val scope: CoroutineScope,
    private val channel: Channel<String>,
) : (YoudaoApi.TranslateResult) -> Unit {
    override fun invoke(ret: YoudaoApi.TranslateResult) {
        // Stays empty when the call failed or returned no translations, so failures still send a
        // value.
        var finalText = ""
        if (ret.isSuccess) {
            ret.translate!!.also {
                finalText = if (it.translations.isNotEmpty()) it.translations[0] else ""
                println("xxxx time = $time \t${GsonModel.instance.toJson(it)}")
                println("xxxx time = $time \t$finalText")
            }
        }

        // channel.send can suspend, hence the launch.
        scope.launch {
            channel.send(finalText)
        }
    }
}
