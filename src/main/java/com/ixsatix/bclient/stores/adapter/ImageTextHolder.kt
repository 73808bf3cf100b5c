/*
 * Keeps nullable references to two text views and one image view, which callers attach through
 * setters, then writes text or loads a URL or drawable into them. Loads go through ImageLoader2
 * with plain, rounded, per-corner, circular or placeholder variants, and a drawable is set inside
 * a block handed to ThreadUtils2.runOnUiThread. Views must be attached before the matching setter
 * or loader is called. After clearViews drops all three references, the text setters and most
 * loaders silently do nothing.
 */
package com.ixsatix.bclient.stores.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.tellador.customer.util.ThreadUtils2
import imageloader.ImageLoader2

/**
 * 持有两个文本视图和一个图片视图，并负责设置文本与加载图片
 */
class ImageTextHolder {
    private var primaryText: TextView? = null
    private var paymentImage: ImageView? = null
    private var secondaryText: TextView? = null
    
    /**
     * Resource ID 0 is skipped, so passing 0 leaves the current image unchanged.
     */
    private fun setImageResourceOnUi(imageResource: Int, viewHolder: ImageTextHolder) {
        if (imageResource != 0) {
            viewHolder.paymentImage?.setImageResource(imageResource)
        }
    }
    
    /**
     * Only releases the references; the views keep whatever text and image they already show.
     */
    fun clearViews() {
        paymentImage = null
        secondaryText = null
        primaryText = null
    }
    
    /**
     * A null or empty URL is ignored; otherwise the image view is dereferenced with !!, so
     * setImageView must have been called first.
     */
    fun loadImage(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoader2.load(
                imageView =  paymentImage!!,
                imagePath = imageUrl
            )
        }
    }
    
    fun loadImageWithRadius(imageUrl: String?, radius: Float) {
        if (!imageUrl.isNullOrEmpty()) {
            paymentImage?.let {
                ImageLoader2.loadWithRadius(
                    imageView = it,
                    imagePath = imageUrl,
                    radius = radius
                )
            }
        }
    }
    
    fun loadCircleImage(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            paymentImage?.let {
                ImageLoader2.loadCircleImage(imageView = it, imagePath = imageUrl)
            }
        }
    }

    fun loadImageWithCorners(
        imageUrl: String?,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        if (!imageUrl.isNullOrEmpty()) {
            paymentImage?.let {
                ImageLoader2.loadWithCorners(
                    imageView = it,
                    imagePath = imageUrl,
                    leftTop = topLeft,
                    rightTop = topRight,
                    bottomRight = bottomRight,
                    bottomLeft = bottomLeft
                )
            }
        }
    }
    
    /**
     * The view is read inside the block, so the image view attached when the block runs is used,
     * not the one attached at call time.
     */
    fun setImageResourceAsync(@DrawableRes imageResource: Int) {
        ThreadUtils2.runOnUiThread {
            setImageResourceOnUi(imageResource, this)
        }
    }
    
    fun loadImageWithPlaceholder(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            paymentImage?.let { imageView ->
                ImageLoader2.loadPlaceholder(
                    imageView = imageView,
                    imagePath = imageUrl
                )
            }?:paymentImage?.let { imageView ->
                ImageLoader2.loadWithPlaceholder(
                    imageView = imageView,
                    imagePath = imageUrl
                )
            }
        }
    }
    
    fun setImageView(v: ImageView) {
        paymentImage = v
    }
    
    fun setSecondaryText(text: CharSequence) {
        this.secondaryText?.text = text
    }
    
    fun setSecondaryTextView(v: TextView) {
        this.secondaryText = v
    }
    fun setPrimaryTextView(v: TextView) {
        this.primaryText = v
    }
    fun setPrimaryText(text: CharSequence) {
        this.primaryText?.text = text
    }
    
}
