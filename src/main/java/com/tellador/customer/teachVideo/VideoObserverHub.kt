/*
 * Process-wide registry that passes observers to one private ObservableState. Null observers are
 * ignored when adding and when removing.
 */
package com.tellador.customer.teachVideo

import com.ixsatix.bclient.stores.util.ObservableState
import java.util.Observer

object VideoObserverHub {
    private val observable = ObservableState()

    fun addObserver(observer: Observer?) {
        observer ?: return
        observable.addObserver(observer)
    }

    fun removeObserver(observer: Observer?) {
        observer ?: return
        observable.deleteObserver(observer)
    }
}
