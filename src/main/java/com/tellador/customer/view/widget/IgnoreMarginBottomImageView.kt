/*
 * ImageView that always drops the bottom margin of margin-capable layout params before they are
 * applied.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

/**
 * 忽略布局参数中底部外边距的图片控件
 */
class IgnoreMarginBottomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Changes the passed params object itself, so a caller holding it also sees a bottom margin of
     * 0.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin = 0
        }
        super.setLayoutParams(params)
    }
}
