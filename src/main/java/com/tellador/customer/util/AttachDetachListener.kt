/*
 * Forwards a view's window attach and detach events to two optional callbacks; a null callback
 * makes that event a no-op.
 */
package com.tellador.customer.util

import android.view.View

class AttachDetachListener(
    val onAttach: (() -> Unit)?,
    val onDetach: (() -> Unit)?
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        onAttach?.invoke()
    }

    override fun onViewDetachedFromWindow(v: View) {
        onDetach?.invoke()
    }
}
