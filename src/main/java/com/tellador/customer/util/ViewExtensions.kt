/*
 * Top-level Kotlin extension functions that pass their receiver to the static helpers in ViewUtil
 * and ViewUtilKt, so callers can write view.showView() instead of passing the view.
 */
package com.tellador.customer.util

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * ViewUtil / ViewUtilKt 的方法以扩展函数的形式调用
 */

fun View.showView() = ViewUtilKt.showView(this)

fun View.hideView() = ViewUtilKt.hideView(this)

fun View.hideSystemBars() = ViewUtilKt.hideSystemBars(this)

fun TextView.setVisibleIfNotEmpty() = ViewUtilKt.setVisibleIfNotEmpty(this)

/** 找不到 id 对应的 view 时 call 收到 null */
fun View.acceptView(@IdRes viewId: Int, call: (View?) -> Unit) {
    ViewUtil.acceptViewIn(this, viewId) { call(it) }
}

fun TextView.setDrawableResOnAttach(@DrawableRes drawable: Int, width: Int, height: Int) {
    ViewUtil.setDrawableResOnAttach(this, drawable, width, height)
}

fun TextView.setTopDrawable(@DrawableRes drawable: Int, width: Int, height: Int) {
    ViewUtil.setTopDrawable(this, drawable, width, height)
}

/**
 * Not an extension: the SwipeRefreshLayout is passed as an argument.
 */
fun setRefreshColors(refreshLayout: SwipeRefreshLayout) = ViewUtil.setRefreshColors(refreshLayout)

/** 标题栏: 设置标题, 返回键关闭页面 */
fun Activity.initTitleBar(title: String) = ViewUtil.setTitle(this, title)

/** 只改标题文字, 空标题保持原样 */
fun Activity.setTitleBarText(title: String?) = ViewUtil.setCommonTitle(this, title)
