/*
 * Base Glide CustomViewTarget for any View type that loads Drawables and privately keeps the view
 * and a tag.
 */
package com.tellador.customer.teachVideo

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget

abstract class BaseViewTarget<Z :View>(
    /** 视图 */
    v:Z,
    // 真实地址
    private val tag:Any,
):CustomViewTarget<Z, Drawable>(v) {
    private val view = v
}
