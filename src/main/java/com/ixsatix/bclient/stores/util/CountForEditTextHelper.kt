/*
 * Reads the length cap of an EditText and reports the EditText's character count to a callback:
 * once immediately, then again after every edit. getMaxLength scans the input filters and returns
 * the cap of the first LengthFilter it finds. bind reports the current length, then registers a
 * SimpleTextWatcher that reports again in afterTextChanged. The four methods after bind only
 * forward to it, so every call on the same EditText adds one more watcher and one more callback
 * per edit.
 */
package com.ixsatix.bclient.stores.util

import android.text.Editable
import android.text.InputFilter
import android.widget.EditText
import com.ixsatix.bclient.stores.viewmodel.SimpleTextWatcher

/**
 * 输入框字数统计: 读取最大长度, 输入变化时回调当前字数
 */
object CountForEditTextHelper {

    /** 输入框 LengthFilter 的最大长度, 没有设置时为 0 */
    @JvmStatic
    fun getMaxLength(editText: EditText): Int {
        for (filter in editText.filters) {
            if (filter is InputFilter.LengthFilter) {
                return filter.max
            }
        }
        // Reached when no filter is a LengthFilter, so callers that show "count/max" must read 0
        // as "no cap set".
        return 0
    }

    /** 立即回调一次当前字数, 之后每次输入变化时回调 */
    @JvmStatic
    fun bind(editText: EditText, onCount: (Int) -> Unit) {
        onCount(editText.length())
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as a count of 0.
                onCount(s?.length ?: 0)
            }
        })
    }

    @JvmStatic
    fun observeCount(editText: EditText, onCount: (Int) -> Unit) = bind(editText, onCount)

    @JvmStatic
    fun setOnCountChanged(editText: EditText, onCount: (Int) -> Unit) = bind(editText, onCount)

    @JvmStatic
    fun addCounter(editText: EditText, onCount: (Int) -> Unit) = bind(editText, onCount)

    @JvmStatic
    fun bindCountListener(editText: EditText, onCount: (Int) -> Unit) = bind(editText, onCount)
}
