/*
 * Adds an add-by-phone image button to a container the first time an anchor view is attached to a
 * window, and sends the button's clicks to the friend fragment. The button takes its size, padding
 * and position to the start of the search view from the code below.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.widget.DensityUtils

class AddButtonAttachListener(
    private val anchorView: View,
    private val container: ViewGroup,
    private val layout: RelativeLayout,
    private val fragment: MineFriendFragment
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregistering from the anchor here makes the insertion one-shot for that anchor; without
        // it, every re-attach would add another button.
        anchorView.removeOnAttachStateChangeListener(this)
        val iv = ImageView(layout.context).apply {
            setBackgroundResource(R.drawable.ripple_bg)
            val padding = DensityUtils.dpToPx(15f)
            setPadding(padding, 0, padding, 0)
            setImageResource(R.mipmap.ic_friend_add_by_phone)
        }
        iv.layoutParams = DensityUtils.layoutParams(container)
        (iv.layoutParams as RelativeLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            addRule(RelativeLayout.START_OF, R.id.seeFriendSearchId)
        }
        iv.setOnClickListener(AddButtonClickListener(fragment))
        // The button is appended last, after its layout params and click listener are already set.
        container.addView(iv)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
