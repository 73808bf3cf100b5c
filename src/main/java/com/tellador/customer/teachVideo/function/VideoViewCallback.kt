/*
 * Contract for starting a text search and registering a boolean result listener.
 */
package com.tellador.customer.teachVideo.function

interface VideoViewCallback {
    fun beginSearch(text: String)

    fun setResultCallback(onResultListener: (Boolean)->Unit)
}
