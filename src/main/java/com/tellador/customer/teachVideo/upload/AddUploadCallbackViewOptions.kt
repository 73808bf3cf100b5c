package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.RequestBuilder
import com.ixsatix.bclient.stores.widget.DensityUtils

internal object AddUploadCallbackViewOptions : (RequestBuilder<Drawable>) -> Unit {
  override fun invoke(request: RequestBuilder<Drawable>) {
    // Transformations apply in order: CenterCrop first, then corners rounded by 8dp, converted to pixels
    // for the screen density.
    request.transform(
      MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        RoundedCorners(DensityUtils.dp2px(8f))
      )
    )
  }
}
