/*
 * Top-level helpers give the application context, the stored token and user id, and image loading,
 * and the AppUtils2 object forwards each one so Java callers can reach it. The image helpers pass
 * non-empty URLs to ImageLoader2 and do nothing for an empty string.
 */
package com.tellador.customer.helper

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import com.tellador.customer.app.MyApplication
import com.tellador.customer.persist.PersistKeys
import imageloader.ImageLoader2

fun myAppContext(): Context = MyApplication.appContext

val persistedString: String
    get() {
        // A missing token comes back as an empty string, so callers never see null.
        return PersistKeys.getToken2() ?: ""
    }
val persistedInt: Int
    get() {
        return PersistKeys.getUserId()
    }

fun String.loadImage(loadedImgView: ImageView, isGif: Boolean = false) {
    if (isNotEmpty()) {
        if (isGif) {
            ImageLoader2.loadGif(loadedImgView,this)
        } else {
            ImageLoader2.loadImage(loadedImgView,this)
        }
    }
}

fun String.loadImageWithRadius(loadedImgView: ImageView, cornerRadius: Float) {
    if (isNotEmpty()) {
        ImageLoader2.loadRoundedImage(loadedImgView,this,cornerRadius)
    }
}

val appResources: Resources
    get() = myAppContext().resources

/**
 * This builds a new list in the iteration order of objs; an empty collection gives an empty list.
 */
fun <T> mapToStrings(objs: Collection<T>, convert: T.() -> String): ArrayList<String> {
    val result = arrayListOf<String>()
    for (t in objs) {
        result.add(t.convert())
    }
    return result
}

/**
 * The same helpers for callers that name AppUtils2; Java calls them statically.
 */
object AppUtils2 {
    @JvmStatic
    fun getAppContext(): Context = myAppContext()

    val appContext: Context
        /**
         * Renaming the getter to appContext keeps it from clashing on the JVM with the
         * getAppContext function above.
         */
        @JvmName("appContext") get() = myAppContext()

    @JvmStatic
    fun getAppResources(): Resources = appResources

    @JvmStatic
    fun getPersistedInt(): Int = persistedInt

    @JvmStatic
    fun getPersistedString(): String = persistedString

    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String, loadedImgView: ImageView, isGif: Boolean = false) = url.loadImage(loadedImgView, isGif)

    @JvmStatic
    fun loadImageWithRadius(url: String, loadedImgView: ImageView, cornerRadius: Int) =
        url.loadImageWithRadius(loadedImgView, cornerRadius.toFloat())

    @JvmStatic
    fun <T> mapToStrings(objs: Collection<T>, convert: T.() -> String): ArrayList<String> =
        com.tellador.customer.helper.mapToStrings(objs, convert)
}
