/*
 * Glide factory for String-to-Bitmap loading; every build() call returns a new ObsModelLoader, and
 * teardown has no state to free.
 */
package com.tellador.customer.teachVideo

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class ObsVideoFrameLoaderFactory : ModelLoaderFactory<String, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> {
        return ObsModelLoader()
    }

    override fun teardown() {
    }
}
