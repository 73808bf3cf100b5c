/*
 * Configures an item's PlayerView once it first attaches, then stops listening. Taps go through a
 * gesture detector from the helper rather than the player controller, and the touch listener is
 * set and cleared as the player view attaches and detaches.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import com.aoaojao.app.global.R
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.exdatabinding.ItemScrollVideoListBaseBinding
import com.tellador.customer.util.ViewUtilKt
import com.tellador.customer.view.adapter.base.ViewHolder
import kotlin.jvm.internal.Ref

/**
 * Sets up the player view on first attach: no controller, transparent shutter, ThreeBounce buffering
 * drawable and tap handling.
 */
private class PlayerAttachListener(
    private val watchedView: View,
    private val playerView: PlayerView,
    private val bufferHost: PlayerView,
    private val helper: LessonListPlayAdapterHelper,
    private val holder: ViewHolder,
    private val binding: ItemScrollVideoListBaseBinding
) : View.OnAttachStateChangeListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewAttachedToWindow(v: View) {
        watchedView.removeOnAttachStateChangeListener(this)
        playerView.setTag(R.id.currentSurfaceTexture, null)
        // RESIZE_MODE_FIXED_WIDTH keeps the view width and sets the height from the video aspect
        // ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        //由事件监听处理
        playerView.useController = false
        playerView.controllerAutoShow = false
        playerView.setUseArtwork(false)
        playerView.hideController()
        // The tag on bufferHost records that ThreeBounce is already set, so later attaches skip the
        // lookup.
        if (bufferHost.getTag(R.id.exo_buffering) != ThreeBounce::class.java) {
            playerView.findViewById<View>(R.id.exo_buffering)?.let {
                // Replace only a ProgressBar whose drawable isn't already ThreeBounce.
                if (it is ProgressBar && it.indeterminateDrawable !is ThreeBounce) {
                    //动画特效
                    it.indeterminateDrawable = ThreeBounce()
                    // Recorded only after a real swap, so a missing or non-ProgressBar buffering
                    // view leaves the lookup to run again next time.
                    bufferHost.setTag(R.id.exo_buffering, ThreeBounce::class.java)
                }
            }
        }
        //处理单双击响应
        val isOnTouchTriggerSingleTapUp = Ref.BooleanRef()
        val gestureDetector = helper.createGestureDetector(holder, binding)
        val touchListener = View.OnTouchListener { _, event ->
            val onTouchFlag = (gestureDetector?.onTouchEvent(event) ?: true)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isOnTouchTriggerSingleTapUp.element = true
                    // Consuming ACTION_DOWN while the controller is off is what makes Android
                    // deliver the rest of the gesture to this listener.
                    if (!playerView.useController) {
                        return@OnTouchListener true
                    }
                }
                MotionEvent.ACTION_UP -> if (isOnTouchTriggerSingleTapUp.element) {
                    isOnTouchTriggerSingleTapUp.element =
                        false
                }
            }
            // Apart from that early return, the detector's result decides whether the event is
            // consumed.
            onTouchFlag
        }
        // ViewUtilKt receives one action that installs the touch listener and one that removes it,
        // tied to playerView's attach and detach.
        ViewUtilKt.addAttachDetachListenerForView(playerView, {
            playerView.setOnTouchListener(touchListener)
        }, {
            playerView.setOnTouchListener(null)
        })
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
