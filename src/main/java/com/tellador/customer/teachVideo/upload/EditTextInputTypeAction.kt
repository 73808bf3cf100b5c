/*
 * Switches the passed EditText to plain-text input, replacing its previous input type.
 */
package com.tellador.customer.teachVideo.upload

import android.text.InputType
import android.widget.EditText

internal object EditTextInputTypeAction : (EditText) -> Unit {
  override fun invoke(et: EditText) {
    et.inputType = InputType.TYPE_CLASS_TEXT
  }
}
