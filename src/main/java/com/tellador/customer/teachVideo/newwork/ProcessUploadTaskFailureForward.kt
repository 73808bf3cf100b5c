/*
 * Forwards an upload result string to the wrapped function and discards the Disposable that the
 * function returns.
 */
package com.tellador.customer.teachVideo.newwork

import io.reactivex.disposables.Disposable

internal class ProcessUploadTaskFailureForward(
    private val uploadSuccess: (String) -> Disposable
) : (String) -> Unit {
    override fun invoke(p1: String) {
        notifyUploadSuccess(p1)
    }

    private fun notifyUploadSuccess(it: String) {
        uploadSuccess(it)
    }

}
