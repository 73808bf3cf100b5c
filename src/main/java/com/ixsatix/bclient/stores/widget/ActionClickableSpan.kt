/*
 * A clickable text span that runs the supplied callback on tap and draws its text without
 * underline, in the color that DensityUtils returns for the id found under the name colorAccent.
 */
package com.ixsatix.bclient.stores.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixsatix.bclient.stores.enhance.IdFetcherEt

class ActionClickableSpan(private val blocking:() -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        blocking()
    }
    override fun updateDrawState(ds: TextPaint) {
        val colorAccent = "colorAccent"
        val id = IdFetcherEt.getColorId(colorAccent)
        ds.color = DensityUtils.getColor(id)
        ds.isUnderlineText = false
    }
}
