/*
 * Forwards each dispatched event to the single listener, if one is set.
 */
package com.ixsatix.bclient.stores.util

object EventDispatcher {
    var listener:((Any?)-> Unit)? = null

    fun dispatchEvent(evt: Any?) {
        listener?.invoke(evt)
    }
}
