/*
 * Watches a row's quantity field and, after each edit, stores the typed count as an Int tag on
 * countTv under R.id.countTv. It then asks the activity to put the cursor at the end of the text.
 */
package com.tellador.customer.teachVideo.promote

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ItemShowSubProductItemLayoutBinding

class QuantityTextWatcher(
    private val activity: HotPromoteActivity,
    private val binding: ItemShowSubProductItemLayoutBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Empty or non-digit text stores nothing and leaves the previous tag in place. A digit
        // string beyond the Int range makes toInt throw NumberFormatException.
        s.toString()
            .takeIf {
                it.isNotEmpty()
                        && TextUtils.isDigitsOnly(it)
            }?.toInt()?.apply {
                activity.firstOrder
                binding.countTv.setTag(
                    R.id.countTv,
                    this
                )
            }
        activity.setCursorAtEnd(binding, s.toString())
    }
}
