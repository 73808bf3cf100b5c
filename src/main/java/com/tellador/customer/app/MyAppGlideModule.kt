package com.tellador.customer.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.g_2
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.resource.drawable.c_2
import com.tellador.customer.teachVideo.ObsBitmapEncoder
import com.tellador.customer.teachVideo.ObsVideoFrameDecoder
import com.tellador.customer.teachVideo.ObsVideoFrameLoaderFactory

/**自定义Glide配置
 * */
class MyAppGlideModule : n.a_2() {

    /**
     * Glide's shared array pool is handed to the encoder, rather than the encoder getting its own
     * buffers.
     */
    override fun a(context: Context, glide: Glide, registry: Registry) {
        super.a(context, glide, registry)
        val pool = glide.arrayPool
        //encoder for Bitmap, backed by the array pool
        registry.o(Bitmap::class.java, ObsBitmapEncoder(pool))
        //String models loaded and decoded as Bitmap
        registry.q(
            String::class.java,
            Bitmap::class.java,
            ObsVideoFrameLoaderFactory()
        );
        // The decoder gets Glide's bitmap pool, the same pool Glide uses for other Bitmap
        // requests.
        registry.p(
            String::class.java,
            Bitmap::class.java,
            ObsVideoFrameDecoder(glide.bitmapPool)
        )

    }

    /**
     * The 30 MB limit is 30 * 1024 * 1024 = 31,457,280 bytes. It is computed as Int, which it
     * fits, then widened to Long.
     */
    override fun b(context: Context, builder: GlideBuilder) {
        super.b(context, builder)
        //cache limited to 30M
        builder.d(g_2((30 * 1024 * 1024).toLong()))
        //default options for Drawable requests
        builder.b(Drawable::class.java, c_2.i())
        // This executor is passed to the builder below.
        val diskCacheService = GlideExecutor.d()
            .c(GlideExecutor.a())
            .b("sm-disk-cache")
            .a()
        builder.c(diskCacheService)
    }

    override fun c() =
        false
}
