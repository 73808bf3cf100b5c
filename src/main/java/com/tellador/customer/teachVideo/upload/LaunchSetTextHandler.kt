/*
 * Translates text in a coroutine and writes a non-empty result into the given view.
 */
package com.tellador.customer.teachVideo.upload

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LaunchSetTextHandler(private val activity: IndustryVideoUploadActivity) :
    (TextView, String) -> Unit {
    override fun invoke(findView: TextView, text: String) {
        // lifecycleScope ties the coroutine to the activity's lifecycle.
        activity.lifecycleScope.launch {
            activity.translateToVietnamese(text) { translateText ->
                if (translateText.isNotEmpty()) {
                    // An empty result leaves the view unchanged; for an EditText, the cursor then
                    // moves to the end of the new text.
                    findView.text = translateText
                    (findView as? EditText)?.setSelection(translateText.length)
                }
            }
        }
    }

}
