/*
 * Adapts a no-argument callback to View.OnLayoutChangeListener, ignoring all bounds and running it
 * on every layout change.
 */
package com.ixsatix.bclient.stores.util

import android.view.View

class LayoutChangeListener(
    private var callback: (() -> Unit)? = null // 存储回调接口
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        callback?.invoke()
    }
}
