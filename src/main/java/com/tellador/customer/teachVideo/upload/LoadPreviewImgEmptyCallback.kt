/*
 * Accepts a possibly null drawable and ignores it, so invocation does nothing.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable

internal object LoadPreviewImgEmptyCallback : (Drawable?) -> Unit {
  override fun invoke(drawable: Drawable?) {
  }
}
