/*
 * Suspending block that logs the result and refreshes one adapter row with payload 1; the position
 * is read from the shared reference when the block runs, not when it is built.
 */
package com.tellador.customer.teachVideo.function

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ItemChangeNotifier(
    private val item: Ref.ObjectRef<ChatWithFriendActivity.TranslateTask>,
    private val ret: String,
    private val activity: ChatWithFriendActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        println("xxxx notifyItemChanged ${item.element.position} ret = $ret")
        activity.adapter.notifyItemChanged(item.element.position, 1)
    }
}
