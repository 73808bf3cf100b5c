/*
 * Holds one shared view click callback; each set replaces it, and null clears it.
 */
package com.tellador.customer.helper

import android.view.View

object ViewListenerHolder {
    private var viewClickListener: ((View) -> Unit)? = null

    fun setViewClickListener(viewClickListener: ((View) -> Unit)?) {
        this.viewClickListener = viewClickListener
    }
}
