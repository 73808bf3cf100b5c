/*
 * Releases the held floating operation helper when invoked, for use as a teardown callback.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper

class ReleaseHelperAction(private val helper: VideoCommonFloatingOprHelper) : () -> Unit {
    override fun invoke() {
        helper.release()
    }
}
