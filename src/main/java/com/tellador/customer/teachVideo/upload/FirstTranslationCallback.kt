/*
 * Turns a TranslateResult into one string and always calls retFunc exactly once.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.YoudaoApi.TranslateResult

/**
 * Keeps no state beyond retFunc, so one instance can serve several results.
 */
class FirstTranslationCallback(
        private val retFunc: (String) -> Unit
) : (TranslateResult) -> Unit {
    override fun invoke(ret: TranslateResult) {
        // The first translation is used. An empty list yields "", so retFunc is still called. A
        // null translate also yields "".
        val translated = ret.translate?.translations?.run {
            if (isNotEmpty()) {
                this[0]
            } else {
                ""
            }
        } ?: ""
        retFunc(translated)
    }
}
