/*
 * Starts Glide requests that put an image path or URL into an ImageView: plain, center-cropped
 * with equal or per-corner rounding, circular, as a GIF, or keeping the current picture as
 * placeholder. Each view request is passed as a block to ThreadUtils2.runOnUiThread. The many
 * extra names only forward to load, loadWithRadius, loadWithCorners, loadPlaceholder or
 * loadCircleImage. loadBitmap is the exception: it blocks its caller until Glide returns a Bitmap
 * and then reports it through a callback.
 */
package imageloader

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixsatix.bclient.stores.enhance.AppEt
import com.tellador.customer.util.ThreadUtils2

/**
 * 用 Glide 把网络/本地图片加载到 ImageView
 * 圆角半径的单位都是 px; 后台线程的调用(如 ViewDataBinder)切到主线程加载
 */
object ImageLoader2 {

    @JvmStatic
    fun load(imageView: ImageView, imagePath: String?) = ThreadUtils2.runOnUiThread {
        Glide.with(imageView).load(imagePath).into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, imagePath: String?) = load(imageView, imagePath)

    @JvmStatic
    fun display(imageView: ImageView, imagePath: String?) = load(imageView, imagePath)

    @JvmStatic
    fun loadUri(imageView: ImageView, uri: String?) = load(imageView, uri)

    /** 四个角相同的圆角, 半径不大于 0 时不做圆角 */
    @JvmStatic
    fun loadWithRadius(imageView: ImageView, imagePath: String?, radius: Number) {
        // radius may be any Number, and toInt truncates: 0.6 becomes 0 and takes the plain load,
        // while 12.9 becomes 12 px.
        val radiusPx = radius.toInt()
        if (radiusPx <= 0) {
            load(imageView, imagePath)
            return
        }
        ThreadUtils2.runOnUiThread {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap
            // that fills the view; in the reverse order the crop would trim the rounded edges off.
            Glide.with(imageView).load(imagePath)
                .transform(CenterCrop(), RoundedCorners(radiusPx))
                .into(imageView)
        }
    }

    @JvmStatic
    fun display(imageView: ImageView, imagePath: String?, radius: Number) =
        loadWithRadius(imageView, imagePath, radius)

    @JvmStatic
    fun loadImageWithRadius(imageView: ImageView, imagePath: String?, radius: Number) =
        loadWithRadius(imageView, imagePath, radius)

    @JvmStatic
    fun loadRoundedImage(imageView: ImageView, imagePath: String?, radius: Number) =
        loadWithRadius(imageView, imagePath, radius)

    @JvmStatic
    fun loadRoundedImg(imageView: ImageView, imagePath: String?, radius: Number) =
        loadWithRadius(imageView, imagePath, radius)

    @JvmStatic
    fun loadRounded(imageView: ImageView, imagePath: String?, radius: Number) =
        loadWithRadius(imageView, imagePath, radius)

    /** 四个角分别设置圆角 */
    @JvmStatic
    fun loadWithCorners(
        imageView: ImageView,
        imagePath: String?,
        leftTop: Number,
        rightTop: Number,
        bottomRight: Number,
        bottomLeft: Number
    ) = ThreadUtils2.runOnUiThread {
        // Corner values go in clockwise order from the top left, as GranularRoundedCorners takes
        // them. Unlike loadWithRadius, there is no plain-load branch for zero values.
        Glide.with(imageView).load(imagePath)
            .transform(
                CenterCrop(),
                GranularRoundedCorners(
                    leftTop.toFloat(),
                    rightTop.toFloat(),
                    bottomRight.toFloat(),
                    bottomLeft.toFloat()
                )
            )
            .into(imageView)
    }

    @JvmStatic
    fun loadInto(
        imageView: ImageView,
        imagePath: String?,
        leftTop: Number,
        rightTop: Number,
        bottomRight: Number,
        bottomLeft: Number
    ) = loadWithCorners(imageView, imagePath, leftTop, rightTop, bottomRight, bottomLeft)

    @JvmStatic
    fun loadRounded(
        imageView: ImageView,
        imagePath: String?,
        leftTop: Number,
        rightTop: Number,
        bottomRight: Number,
        bottomLeft: Number
    ) = loadWithCorners(imageView, imagePath, leftTop, rightTop, bottomRight, bottomLeft)

    @JvmStatic
    fun loadRoundCorner(
        imageView: ImageView,
        imagePath: String?,
        leftTop: Number,
        rightTop: Number,
        bottomRight: Number,
        bottomLeft: Number
    ) = loadWithCorners(imageView, imagePath, leftTop, rightTop, bottomRight, bottomLeft)

    /** 加载完成前保留 ImageView 当前的图片 */
    @JvmStatic
    fun loadPlaceholder(imageView: ImageView, imagePath: String?) {
        ThreadUtils2.runOnUiThread {
            // imageView.drawable is read when the block runs, so the placeholder is what the view
            // shows at that moment.
            Glide.with(imageView).load(imagePath).placeholder(imageView.drawable).into(imageView)
        }
    }

    @JvmStatic
    fun loadWithPlaceholder(imageView: ImageView, imagePath: String?) =
        loadPlaceholder(imageView, imagePath)

    @JvmStatic
    fun loadCircleImage(imageView: ImageView, imagePath: String?) = ThreadUtils2.runOnUiThread {
        Glide.with(imageView).load(imagePath).circleCrop().into(imageView)
    }

    /** 头像: 圆形 */
    @JvmStatic
    fun loadAvatar(imageView: ImageView, imagePath: String?) = loadCircleImage(imageView, imagePath)

    @JvmStatic
    fun loadGif(imageView: ImageView, imagePath: String?) {
        ThreadUtils2.runOnUiThread {
            Glide.with(imageView).asGif().load(imagePath).into(imageView)
        }
    }

    /**
     * 同步下载位图后回调(失败时为 null), 需在后台线程调用
     */
    @JvmStatic
    fun loadBitmap(url: String?, callback: (Bitmap?) -> Unit) {
        // submit() without a size asks for the original dimensions, and get() waits for the
        // result. The application context from AppEt keeps the request off any view's lifecycle.
        // Any exception, including a failed download, is printed and turned into null.
        val bitmap = try {
            Glide.with(AppEt.getAppContext()).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        callback(bitmap)
    }
}
