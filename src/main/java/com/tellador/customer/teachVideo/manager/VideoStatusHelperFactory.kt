/*
 * Factory object that builds a fresh VideoStatusHelper on every invocation, sharing no state.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.teachVideo.useropr.VideoStatusHelper

internal object VideoStatusHelperFactory : () -> VideoStatusHelper {
    override fun invoke(): VideoStatusHelper {
        return VideoStatusHelper()
    }
}
