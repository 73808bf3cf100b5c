/*
 * Maps upload lifecycle events onto the activity's record component: start begins recording,
 * success stops recognition, failure stops WAV recording.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.teachVideo.upload.UploadCallback

class ConfigViewUploadCallback(val activity: ChatWithFriendActivity): UploadCallback {
    override fun onUploadStart() {
        activity.recordComponent.startRecord()
    }

    override fun onUploadSuccess() {
        activity.recordComponent.stopRecognition()
    }

    override fun onUploadFailed() {
        activity.recordComponent.stopWavRecording()
    }
}
