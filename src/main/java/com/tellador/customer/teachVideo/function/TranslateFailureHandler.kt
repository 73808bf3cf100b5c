/*
 * On a translate failure, clears the activity's pending translate continuation and ignores the
 * error itself.
 */
package com.tellador.customer.teachVideo.function

class TranslateFailureHandler(
    private val activity: ChatWithFriendActivity
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        activity.translateContinuation = null
    }
}
