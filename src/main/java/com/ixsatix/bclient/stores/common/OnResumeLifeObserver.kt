/*
 * Lifecycle observer that runs the given action on the owner's next resume and then unregisters
 * itself from the owner's lifecycle.
 */
package com.ixsatix.bclient.stores.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class OnResumeLifeObserver(private val resumeUnit: () -> Unit) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumeUnit()
        owner.lifecycle.removeObserver(this)
    }

}
