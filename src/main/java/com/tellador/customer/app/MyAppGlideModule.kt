/*
 * Configures the app's Glide instance. registerComponents adds a Bitmap encoder and custom
 * handling for String models loaded as Bitmap. applyOptions sets the memory cache size, a default
 * cross-fade for Drawable loads and a named disk-cache thread pool. Glide calls applyOptions while
 * building the instance and registerComponents afterwards.
 */
package com.tellador.customer.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.module.AppGlideModule
import com.tellador.customer.teachVideo.ObsBitmapEncoder
import com.tellador.customer.teachVideo.ObsVideoFrameDecoder
import com.tellador.customer.teachVideo.ObsVideoFrameLoaderFactory

/**自定义Glide配置
 * */
@GlideModule
class MyAppGlideModule : AppGlideModule() {

    /**
     * Components are appended, so Glide tries them after its built-in ones for the same types. The
     * factory maps String models to Bitmap data, the decoder maps String data to a Bitmap
     * resource, and both receive Glide's shared pools.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        val pool = glide.arrayPool
        //encoder for Bitmap, backed by the array pool
        registry.append(Bitmap::class.java, ObsBitmapEncoder(pool))
        //String models loaded and decoded as Bitmap
        registry.append(
            String::class.java,
            Bitmap::class.java,
            ObsVideoFrameLoaderFactory()
        );
        registry.append(
            String::class.java,
            Bitmap::class.java,
            ObsVideoFrameDecoder(glide.bitmapPool)
        )

    }

    /**
     * The memory cache gets 30 * 1024 * 1024 = 31,457,280 bytes.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        //cache limited to 30M
        builder.setMemoryCache(LruResourceCache((30 * 1024 * 1024).toLong()))
        //default options for Drawable requests
        builder.setDefaultTransitionOptions(Drawable::class.java, DrawableTransitionOptions.withCrossFade())
        // Disk cache work runs on its own pool, sized by calculateBestThreadCount from the CPU
        // count; the name labels its threads.
        val diskCacheService = GlideExecutor.newDiskCacheBuilder()
            .setThreadCount(GlideExecutor.calculateBestThreadCount())
            .setName("sm-disk-cache")
            .build()
        builder.setDiskCacheExecutor(diskCacheService)
    }

    /**
     * Returning false stops Glide from scanning AndroidManifest meta-data for modules, so only
     * annotated modules apply.
     */
    override fun isManifestParsingEnabled() =
        false
}
