/*
 * Holds one process-wide factory that builds an ImageView from a Context; each setImageViewFactory
 * call replaces the previous factory.
 */
package com.tellador.customer.util

import android.content.Context
import android.widget.ImageView

object ImageViewProvider {
    private var imageViewFactory: ((Context) -> ImageView)? = null

    fun setImageViewFactory(factory: (Context) -> ImageView) {
        imageViewFactory = factory
    }
}
