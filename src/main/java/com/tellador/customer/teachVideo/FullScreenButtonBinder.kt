/*
 * Flags a bound holder with a true extra under fullScreenIv, only if its item view contains that
 * view; null holders are skipped.
 */
package com.tellador.customer.teachVideo

import android.view.View
import com.aoaojao.app.global.R
import com.tellador.customer.view.adapter.base.ViewHolder

internal object FullScreenButtonBinder : (ViewHolder?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, position: Int) {
        val h = holder ?: return
        if (h.itemView.findViewById<View>(R.id.fullScreenIv) == null) return
        h.putExtra(R.id.fullScreenIv, true)
    }
}
