/*
 * Makes a GridView measure its full content height so that a scrolling parent can show every row.
 * The width spec passes through unchanged.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

/**
 * 放在滚动布局里的GridView：按全部内容的高度测量，由外层负责滚动
 */
class ScrollGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size AT_MOST accepts (the two high bits hold the mode) lets every row fit.
        val expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST)
        // Because the grid is as tall as its content, it has nothing left to scroll itself.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
