/*
 * Translates the text and, when the result is non-empty, fills the focused field, then moves focus
 * to the first empty field.
 */
package com.tellador.customer.teachVideo.upload

private fun IndustryVideoUploadActivity.applyTranslation(text: String) {
    translateToVietnamese(text) { translateText ->
        if (translateText.isNotEmpty()) {
            fillFocusedText(translateText)
            focusFirstEmptyField()
        }
    }
}
