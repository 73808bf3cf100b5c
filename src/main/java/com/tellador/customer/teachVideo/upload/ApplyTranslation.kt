package com.tellador.customer.teachVideo.upload

private fun IndustryVideoUploadActivity.applyTranslation(text: String) {
    callTranslateToVietnamese(text) { translateText ->
        if (translateText.isNotEmpty()) {
            callFillFocusedText(translateText)
            callFocusFirstEmptyField()
        }
    }
}
