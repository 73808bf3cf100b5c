package com.tellador.customer.teachVideo.function

/**
 * Text callback that does nothing with what it receives.
 */
object AcceptTextCallback : (String) -> Unit {
    override fun invoke(text: String) {
        // The text is intentionally ignored.
    }
}
