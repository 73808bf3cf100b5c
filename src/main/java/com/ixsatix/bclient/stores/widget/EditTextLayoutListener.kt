/*
 * Runs once after the host row's first layout: if the row has a fixed positive height, the row's
 * EditText is stretched to fill it (height -1 is MATCH_PARENT) and its text is centered
 * vertically.
 */
package com.ixsatix.bclient.stores.widget

import android.view.Gravity
import android.view.View

class EditTextLayoutListener(private val host:PersonItemView): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        if (host.layoutParams != null && host.layoutParams.height > 0)
            host.editTextView?.layoutParams?.apply {
                height = -1
                host.editTextView?.layoutParams = this
            }?.run{ host.editTextView?.gravity = Gravity.CENTER_VERTICAL }
    }
}
