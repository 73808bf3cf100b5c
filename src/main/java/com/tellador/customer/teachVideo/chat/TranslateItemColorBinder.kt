/*
 * Colors a translation-list row's content text through adapter.applyTextColor, with main text
 * color and highlight red as the two choices.
 */
package com.tellador.customer.teachVideo.chat

import android.widget.TextView
import com.aoaojao.app.global.R
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter

internal class TranslateItemColorBinder(private val adapter: ListSimpleAdapter<String>) :
    (ViewHolder?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, position: Int) {
        // A null holder leaves the row uncolored.
        if (holder == null) {
            return
        }
        adapter.applyTextColor(
            holder.itemView.findViewById<TextView>(io.rong.imkit.R.id.content),
            R.color.main_text_color,
            R.color.color_highlight_red
        )
    }
}
