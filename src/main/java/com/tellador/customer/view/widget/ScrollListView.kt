/*
 * init supplies a default vertical layout and turns nested scrolling off, and onMeasure asks for
 * the full content height. Together these leave all scrolling to the outer layout.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 放在滚动布局里的竖直列表：按全部内容的高度测量，不自己滚动，由外层负责滚动；
 * 没有设置 LayoutManager 时用竖直的 LinearLayoutManager
 */
class ScrollListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // A layout manager named in the XML attributes is set by RecyclerView's constructor before
        // this runs, and this check keeps it.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
        isNestedScrollingEnabled = false
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The largest size AT_MOST accepts (the two high bits hold the mode) lets every row fit.
        val expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, expandSpec)
    }
}
