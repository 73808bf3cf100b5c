/*
 * Waits 200 ms, then passes the activity to VideoFullPageActivity.applyPendingOf.
 */
package com.tellador.customer.teachVideo

import kotlinx.coroutines.delay

/**
 * 首帧渲染后延迟 200ms，再调用 applyPendingOf。
 */
internal suspend fun applyPendingAfterFirstFrame(activity: VideoFullPageActivity) {
    // If the coroutine is cancelled during this delay, applyPendingOf is not called.
    delay(200)
    VideoFullPageActivity.applyPendingOf(activity)
}
