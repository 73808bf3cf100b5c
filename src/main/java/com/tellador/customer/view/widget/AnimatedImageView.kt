/*
 * Keeps an Animatable drawable running only while the view is attached: swapping the image,
 * attaching and detaching each start or stop it. setAnimating overrides this by hand.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 图片为动画(Animatable，如帧动画、动图)时，显示在窗口上就播放，离开窗口就停止
 */
class AnimatedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setImageDrawable(drawable: Drawable?) {
        (this.drawable as? Animatable)?.stop()
        super.setImageDrawable(drawable)
        // When the view is not attached, onAttachedToWindow starts the animation later.
        if (isAttachedToWindow) (drawable as? Animatable)?.start()
    }

    /**
     * Starts or stops the animation now, whether or not the view is in a window.
     */
    fun setAnimating(animating: Boolean) {
        val animatable = drawable as? Animatable ?: return
        if (animating) animatable.start() else animatable.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (drawable as? Animatable)?.start()
    }

    override fun onDetachedFromWindow() {
        (drawable as? Animatable)?.stop()
        super.onDetachedFromWindow()
    }
}
