/*
 * Wraps the helper's release call as a no-argument function, so it can be passed wherever a () ->
 * Unit callback is expected.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper

internal class FloatingOprRelease(private val helper: VideoCommonFloatingOprHelper) :
    Function0<Unit> {
    override fun invoke() {
        // Teardown is delegated to the floating-operation helper, and no other state is cleared
        // here.
        helper.release()
    }
}
