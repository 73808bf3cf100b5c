/*
 * Puts a received drawable into the wrapped ImageView, and a null drawable leaves the current
 * image untouched.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable
import android.widget.ImageView

internal class PreviewImageDrawableCallback(private val imageView: ImageView) : (Drawable?) -> Unit {
  override fun invoke(drawable: Drawable?) {
    drawable?.let {
      imageView.setImageDrawable(it)
    }
  }
}
