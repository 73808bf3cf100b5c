/*
 * Runs action on each onStart, and after the first run removes itself from the fragment's
 * lifecycle when once is true. action must be set before registration, and fragment must be set
 * too whenever once is true.
 */
package com.ixsatix.bclient.stores.enhance

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * fragment专用生命周期监听器，onStart时执行action，once为true时执行后移除自身
 */
class OnStartObserver : DefaultLifecycleObserver {

    lateinit var action: (() -> Unit)

    var once = false

    lateinit var fragment: Fragment

    override fun onStart(owner: LifecycleOwner) {
        action()
        if (once) {
            fragment.lifecycle.removeObserver(this)
        }
    }
}
