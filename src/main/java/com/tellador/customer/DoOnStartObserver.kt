/*
 * Runs action once, on the first ON_START it receives, then unregisters itself; action must be
 * assigned before that event arrives.
 */
package com.tellador.customer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DoOnStartObserver : LifecycleEventObserver {

    lateinit var action: (() -> Unit)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event == Lifecycle.Event.ON_START){
            action.invoke()
            source.lifecycle.removeObserver(this)
        }
    }

}
