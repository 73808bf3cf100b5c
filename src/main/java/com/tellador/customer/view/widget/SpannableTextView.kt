/*
 * Wraps text in a SpannableString carrying one foreground-colour span in the app's accent colour;
 * resetAccent sets it back to plain text.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 可以突出显示一段文字(强调色)的TextView
 */
class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 显示text，并用强调色突出 [start, end) 这段文字；范围超出文字长度时截到文字末尾
     */
    fun setAccentText(text: CharSequence, start: Int, end: Int) {
        val spannable = SpannableString(text)
        // Clamping keeps setSpan from throwing. With "abcdef", (4, 10) colours "ef", (-2, 3)
        // colours "abc", and (5, 2) becomes (5, 5), an empty span.
        val from = start.coerceIn(0, text.length)
        val to = end.coerceIn(from, text.length)
        spannable.setSpan(
            ForegroundColorSpan(AppEt.getColor(R.color.colorAccent)),
            from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = spannable
    }

    /**
     * 去掉突出显示，文字不变
     */
    fun resetAccent() {
        // toString drops every span, including any set elsewhere.
        text = text.toString()
    }
}
