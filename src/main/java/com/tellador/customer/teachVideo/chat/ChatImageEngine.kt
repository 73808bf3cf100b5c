/*
 * Gives the chat kit its image loading and routes each kind of image to a loader. GIFs and grid
 * thumbnails go straight to Glide. Portraits, folder images and plain images go through
 * ImageLoader2. Only loadAsGifImage uses the passed Context. A single shared instance is kept in
 * the companion.
 */
package com.tellador.customer.teachVideo.chat

import android.content.Context
import android.widget.ImageView
import com.aoaojao.app.global.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tellador.customer.app.GlideApp
import com.ixsatix.bclient.stores.enhance.AppEt
import imageloader.ImageLoader2
import io.rong.imkit.KitImageEngine

/**
 * 图片加载类
 */
class ChatImageEngine : KitImageEngine {

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asGif().load(url).into(imageView)
    }

    override fun loadConversationListPortrait(context: Context, url: String, imageView: ImageView) {
        ImageLoader2.loadImage(imageView, url)
    }

    override fun loadConversationPortrait(context: Context, url: String, imageView: ImageView) {
        // An empty URL shows the bundled default head image instead of starting a load.
        if (url.isEmpty()) {
            imageView.setImageResource(R.mipmap.default_head_img)
        } else {
            // This corner radius goes through AppEt.scaleFloat, while loadFolderImage passes a raw
            // 8f.
            ImageLoader2.loadRounded(imageView, url, AppEt.scaleFloat(6.0f))
        }
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        ImageLoader2.loadRounded(imageView, url, 8f)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // The image is decoded as a bitmap at 200x200 and center-cropped. DiskCacheStrategy.ALL
        // keeps both the source data and the transformed result on disk.
        GlideApp.with(imageView).asBitmap().load(url).override(200, 200).centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        ImageLoader2.loadImage(imageView, url)
    }

    companion object {
        val instance: ChatImageEngine = ChatImageEngine()
    }
}
