/*
 * Builds one VideoStatusHolder on first value access, synchronized by default.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.teachVideo.useropr.VideoStatusHolder

internal val videoStatusContainer = lazy {
    VideoStatusHolder()
}
