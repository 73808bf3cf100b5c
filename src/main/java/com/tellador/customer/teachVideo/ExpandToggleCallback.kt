/*
 * Reacts to an overflow check on the lesson name: the expand control is hidden only if the text
 * neither overflows nor has hidden lines, and tapping it toggles the text and swaps the label.
 */
package com.tellador.customer.teachVideo

import android.view.View
import android.widget.TextView
import com.tellador.customer.view.widget.EllipsizeEndTextView

private class ExpandToggleCallback (
    private val expandView: View,
    private val lessonNameTv: TextView,
    private val expandText: String,
    private val collapseText: String
) : (Boolean) -> Unit {
    override fun invoke(hasOverflow: Boolean) {
        expandView?.visibility = if (!hasOverflow && !(lessonNameTv as EllipsizeEndTextView).hasHiddenLines()) View.GONE else View.VISIBLE
        expandView.setOnClickListener { v->toggleExpand(lessonNameTv, expandView, expandText, collapseText, v) }
    }
    private fun toggleExpand(view: TextView, view1: View, expand: String, collapse: String, view2: View) {
        // Casting throws unless the name view is an EllipsizeEndTextView; labels change only when
        // the control is a TextView.
        val view = view as EllipsizeEndTextView
        if (view.hasHiddenLines()) {
            view.collapse()
            (view1 as? TextView)?.text =
                expand
        } else {
            view.expand()
            (view1 as? TextView)?.text =
                collapse
        }
    }
}
