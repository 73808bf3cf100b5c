/*
 * Sets the drawable only when the view is an ImageView; null and other views are ignored.
 */
package com.tellador.customer.teachVideo

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

internal fun setImageDrawableTo(view: View?, dr: Drawable) {
    (view as? ImageView)?.setImageDrawable(dr)
}
