/*
 * Binds one row of the translation-language list. It shows the row's text and reflects the
 * adapter's checked state. A click makes that row the only checked one, saves its position and
 * notifies the fragment.
 */
package com.tellador.customer.teachVideo.chat

import android.widget.TextView
import com.tellador.customer.util.AppUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter

internal class TranslateItemBinder(
    private val adapter: ListSimpleAdapter<String>,
    private val fragment: SmConversationFragment
) : (ViewHolder?, String?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, text: String?, position: Int) {
        if (holder == null) {
            return
        }
        // The !! throws if the row layout has no TextView with id content.
        val view = holder.itemView.findViewById<TextView>(io.rong.imkit.R.id.content)!!
        view.text = text
        view.isSelected = adapter.isChecked(position)
        // The row index itself is what gets saved and passed on, so reordering the list changes
        // which language an index refers to.
        holder.itemView.setOnClickListener {
            adapter.deselectOthers(position)
            view.isSelected = true
            adapter.setItemChecked(position, true)
            AppUtils.saveTranslateLang(position)
            fragment.onTranslateLangSelected(position)
        }
    }
}
