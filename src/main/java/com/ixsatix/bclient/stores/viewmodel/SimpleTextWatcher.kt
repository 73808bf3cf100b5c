/*
 * Implements all three TextWatcher callbacks as empty methods, so a subclass such as the counter
 * in CountForEditTextHelper overrides only the callback it needs.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher 的适配类: 子类只重写需要的回调, 其余回调不做处理
 */
abstract class SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 子类按需重写
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 子类按需重写
    }

    override fun afterTextChanged(s: Editable?) {
        // 子类按需重写
    }
}
