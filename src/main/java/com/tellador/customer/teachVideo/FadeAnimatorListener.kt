/*
 * Animator callbacks that hide hideView when a run finishes and reset fadeView when a run is
 * cancelled.
 */
package com.tellador.customer.teachVideo

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class FadeAnimatorListener(private val hideView: ImageView, private val fadeView: ImageView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Only a completed run hides hideView, and a cancelled run leaves it visible.
     */
    override fun onAnimationEnd(animation: Animator) {
        hideView.visibility = View.GONE
    }

    /**
     * The alpha is restored to 1 so the view is fully opaque the next time it is made visible.
     */
    override fun onAnimationCancel(animation: Animator) {
        fadeView.alpha = 1f
        fadeView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
