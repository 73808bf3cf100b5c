package com.tellador.customer.teachVideo.upload

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.RequestBuilder
import com.ixsatix.bclient.stores.widget.DensityUtils

internal object LoadPreviewImgRequestOptions : (RequestBuilder<Drawable>) -> Unit {
  override fun invoke(request: RequestBuilder<Drawable>) {
    // CenterCrop runs before the 8dp corner rounding, and dp is converted to pixels for the current
    // density.
    request.transform(
      MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        RoundedCorners(DensityUtils.dp2px(8f))
      )
    )
  }
}
