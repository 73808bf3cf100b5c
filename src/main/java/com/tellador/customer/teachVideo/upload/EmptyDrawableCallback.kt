/*
 * Ignores the received drawable, null or not, so invocation has no effect.
 */
package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable

internal object EmptyDrawableCallback : (Drawable?) -> Unit {
  override fun invoke(drawable: Drawable?) {
  }
}
