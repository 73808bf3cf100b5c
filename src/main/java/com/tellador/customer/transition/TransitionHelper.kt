/*
 * Attaches a listener to an Android Transition that prints start and end lines with the activity
 * and an optional label, and runs a caller-supplied callback when the transition ends.
 */
package com.tellador.customer.transition

import android.app.Activity
import android.transition.Transition

object TransitionHelper {
    /**
     * The crossinline modifier is required because onEnd is called from inside the listener object
     * rather than directly in this inline body.
     */
    inline fun addListener(
        act: Activity,
        transition: Transition,
        tag: String = "",
        crossinline onEnd: (Transition) -> Unit = {}
    ): Transition {
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                onEnd.invoke(transition)
                println("xxxx $act ${transition.javaClass.simpleName} onEnd $tag")
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {

            }

            override fun onTransitionCancel(transition: Transition) {

            }

            override fun onTransitionStart(transition: Transition) {
                println("xxxx $act ${transition.javaClass.simpleName} onStart $tag")
            }

        })
        return transition
    }
}
