/*
 * Suspends for 101 seconds (101 * 1000 ms), then hides the voice process view.
 */
package com.tellador.customer.teachVideo.upload

import kotlinx.coroutines.delay

private suspend fun IndustryVideoUploadActivity.recognizeStop() {
    delay(101 * 1000L)
    setVoiceProcessVisible(false)
}
