/*
 * Callbacks for reporting loading and empty states and for asking for a reload.
 */
package com.tellador.customer.teachVideo.function

interface LoadStateCallback {
    fun onLoadingStateChanged(isLoading: Boolean)
    fun onEmptyStateChanged(isEmpty: Boolean)
    fun onReload()
}
