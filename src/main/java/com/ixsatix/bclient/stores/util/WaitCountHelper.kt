/*
 * Runs action on an IO thread once countDown() has been called count times after start(). count
 * must be set before start(), and a count of 0 runs the action at once.
 */
package com.ixsatix.bclient.stores.util

import com.tellador.customer.util.ThreadUtils
import java.util.concurrent.CountDownLatch

/**
 * 等待指定次数
 */
class WaitCountHelper {
    public var action: (() -> Unit)? = null
    private var latch: CountDownLatch? = null
    var count: Int = 0

    private fun createLatch() {
        latch = CountDownLatch(count)
    }

    fun start() {
        createLatch()
        if (latch == null) return
        ThreadUtils.runOnIo {
            latch?.await()
            action?.invoke()
        }
    }

    fun countDown() {
        latch?.countDown()
    }
}
