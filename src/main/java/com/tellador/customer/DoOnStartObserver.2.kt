package com.tellador.customer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs action on the first ON_START, then removes itself; action must be assigned before that
 * event.
 */
class DoOnStartObserver:LifecycleEventObserver {
    lateinit var action: () -> Unit
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event== Lifecycle.Event.ON_START) {
            action()
            source.lifecycle.removeObserver(this)
        }
    }
}
