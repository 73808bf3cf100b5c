/*
 * Singleton function that returns a new VideoStatusHelper on each call.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.teachVideo.useropr.VideoStatusHelper

object VideoStatusHelperFactory : () -> VideoStatusHelper {
    override fun invoke(): VideoStatusHelper = VideoStatusHelper()
}
