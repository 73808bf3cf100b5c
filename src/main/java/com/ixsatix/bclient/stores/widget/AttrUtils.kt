/*
 * Reads color attributes for custom views, resolving color resource references through the view's
 * own context.
 */
package com.ixsatix.bclient.stores.widget

import android.content.res.TypedArray
import android.view.View
import androidx.core.content.ContextCompat

/**
 * 读取自定义控件的属性
 */
object AttrUtils {
    /**
     * 颜色属性可以是颜色值，也可以是颜色资源（按控件的 context 解析）；没有设置该属性时返回 defColor
     */
    @JvmStatic
    fun readColor(view: View, typedArray: TypedArray, index: Int, defColor: Int): Int {
        if (!typedArray.hasValue(index)) return defColor
        // A resource id of 0 means the attribute holds a literal color rather than a reference, so
        // the value is read directly with getColor instead of through ContextCompat.
        val resId = typedArray.getResourceId(index, 0)
        return if (resId != 0) ContextCompat.getColor(view.context, resId) else typedArray.getColor(index, defColor)
    }
}
