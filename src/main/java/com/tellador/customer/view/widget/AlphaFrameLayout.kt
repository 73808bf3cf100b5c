/*
 * A FrameLayout that reports alpha changes: setAlpha applies the value first, then passes that
 * same value to the optional alphaChange listener when one is set.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 支持检测透明度改变的FrameLayout
 */
class AlphaFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        alphaChange?.invoke(alpha)
    }

    var alphaChange: ((Float) -> Unit)? = null
}
