/*
 * Lifecycle observer that runs the given action when the owner is destroyed, printing any
 * exception instead of rethrowing, then removes itself.
 */
package com.ixsatix.bclient.stores.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class OnDestroyLifeObserver(private val destroyUnit: () -> Unit) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        try {
            destroyUnit()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        owner.lifecycle.removeObserver(this)
    }
}
