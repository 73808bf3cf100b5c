/*
 * Clears the result and error callbacks on both upload helpers so that they no longer call back; a
 * null helper is skipped.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.GalleryUploadHelper

internal class ProcessUploadTaskReset(
    private val cameraTakeHelper: CameraTakeHelper?,
    private val uploadHelper: GalleryUploadHelper?
) : () -> Unit {
    override fun invoke() {
        cameraTakeHelper?.uploadCallback = null
        cameraTakeHelper?.errorCallback = null
        uploadHelper?.uploadSuccessCallback = null
        uploadHelper?.uploadFailureCallback = null
    }
}
