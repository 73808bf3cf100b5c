/*
 * Loads video frames as Drawables through Glide, hands them to caller lambdas and saves bitmaps or
 * drawables as PNG files. buildVideoRequest picks a Glide request manager from whatever host
 * object it receives, prefixes the path with a fixed marker and sets transform, frame option,
 * encoding and an optional signature. loadPreview and loadInto feed that request into
 * PreviewTarget or ViewPreviewTarget. loadVideoFirstFrame takes a separate route through the app
 * context and Glide's video frame options, delivering through FirstFrameTarget.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.tellador.customer.app.GlideApp
import com.bumptech.glide.RequestBuilder
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.util.ThreadUtils2
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@SuppressLint("CheckResult")
object VideoPreviewLoader {
    /**
     * 构造视频预览图请求器
     * @param videoUrlPath 视频的路径
     * @param signature Glide的签名，为空时不设置
     */
    private fun buildVideoRequest(
        context: Any,
        videoUrlPath: String,
        signature: String? = null
    ): RequestBuilder<Drawable>? {
        // FragmentActivity is tested before Activity and Context, and View before Context, so the
        // most specific Glide.with overload is chosen; any other object yields null and callers
        // then load nothing.
        val requestBuilder = when (context) {
            is FragmentActivity -> GlideApp.with(context)
            is View -> GlideApp.with(context)
            is Activity -> GlideApp.with(context)
            is Fragment -> GlideApp.with(context)
            is Context -> GlideApp.with(context)
            else -> null
        }?.run {
            // Sets the value 2 under ObsModelLoader.frameOptionKey and center-inside scaling;
            // cached results are encoded as WEBP at quality 80.
            asDrawable().load("ffmpeg##_$videoUrlPath")
                .apply(RequestOptions().transform(MultiTransformation(CenterInside())).set(ObsModelLoader.frameOptionKey, 2))
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .encodeQuality(80)
                .format(DecodeFormat.DEFAULT)
                .run {
                    // A null or empty signature leaves the builder unchanged; a non-empty one
                    // becomes part of the cache key, so changing it forces a fresh load.
                    if(signature?.isNotEmpty()==true){
                        signature(ObjectKey(signature))
                    }else this
                }
        }
        return requestBuilder
    }

    @JvmStatic
    fun loadVideoFirstFrame(
        url: String,
        width: Int,
        height: Int,
        blocking: (Drawable?) -> Unit, onFailed: (() -> Unit)?
    ) {
        val width2: Int
        val height2: Int
        // 未指定尺寸时使用原始尺寸
        if (width <= 0 && height <= 0) {
            height2 = Int.MIN_VALUE
            width2 = height2
        } else {
            width2 = width
            height2 = height
        }
        val firstFrameTarget =
            FirstFrameTarget(url, onFailed, blocking, width2, height2)
        // Requests the frame at 500000 microseconds (0.5 s), taking the closest frame rather than
        // a nearby sync frame, center-cropped and without animation.
        Glide.with(AppUtils2.getAppContext())
            .asDrawable()
            .load(url)
            .apply(
                RequestOptions.frameOf(500000).centerCrop().dontAnimate()
                    .set(
                        VideoDecoder.FRAME_OPTION,
                        MediaMetadataRetriever.OPTION_CLOSEST
                    )
            ).into(firstFrameTarget)
    }


    /**
     * Fixed-size target whose ready frame is posted to blocking through ThreadUtils2.runOnUi,
     * while a failure calls onFailed directly and a clear only logs.
     */
    class FirstFrameTarget(
        private val videoUrlPath: String,
        private val onFailed: (() -> Unit)?,
        private val blocking: (Drawable?) -> Unit,
        width: Int,
        height: Int,
    ) :
        CustomTarget<Drawable>(
            width, height
        ) {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            println("onResourceReady $videoUrlPath")
            ThreadUtils2.runOnUi {
                blocking.invoke(resource)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            println("onLoadCleared $videoUrlPath")
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            onFailed?.invoke()
        }
    }

    /**
     * 加载视频预览图
     */
    fun loadPreview(
        obj: Any,
        url: String,
        width: Int,
        height: Int,
        configure: ((RequestBuilder<Drawable>) -> Unit)?,
        blocking: (Drawable?) -> Unit,
        loadClear: (Drawable?) -> Unit,
    ): Target<Drawable> =
        PreviewTarget(blocking, loadClear, width, height).also { target ->
            buildVideoRequest(obj, url)?.apply {
                // configure runs on the builder before into, so callers can add options; the
                // target is returned even when no request is built, and then none of its callbacks
                // fire.
                configure?.invoke(this)
                into(target)
            }
        }


    /**
     * Uses the view itself as the Glide host, so the request follows the view's lifecycle and
     * size, and passes the path on as the target's tag.
     */
    fun loadInto(
        view: View,
        signature: String?,
        videoUrlPath: String,
        resourceReady: (View, Drawable) -> Unit,
        onCleared: ((View) -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
    ) {
        val builder = buildVideoRequest(view, videoUrlPath, signature)
        val target =
            ViewPreviewTarget(onFailed, resourceReady, onCleared, view, videoUrlPath)
        builder?.into(target)
    }


    /**
     * View-bound target that hands the view and the frame to resourceReady, forwards clears to
     * onCleared and failures to onFailed, both optional.
     */
    class ViewPreviewTarget(
        private val onFailed: (() -> Unit)?,
        private val resourceReady: (View, Drawable) -> Unit,
        private val onCleared: ((View) -> Unit)?,
        view: View,
        tag: String,
    ) : BaseViewTarget<View>(view, tag) {
        override fun onResourceCleared(placeholder: Drawable?) {
            onCleared?.invoke(getView())
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // Matching the target density to the bitmap's own density makes the intrinsic size
            // equal the bitmap's pixel size instead of scaling it to the display density.
            if (resource is BitmapDrawable) {
                resource.setTargetDensity(resource.bitmap.density)
            }
            resourceReady.invoke(getView(), resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onFailed?.invoke()
        }

    }

    /**
     * Failure is reported through blocking with null, so callers must treat a null drawable as a
     * failed load; clears pass the placeholder to loadClear.
     */
    class PreviewTarget(
        private val blocking: (Drawable?) -> Unit,
        private val loadClear: (Drawable?) -> Unit,
        width: Int,
        height: Int
    ) :
        CustomTarget<Drawable>(
            width, height
        ) {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            println("xxxx loadVideoPreviewWithFFmpeg onResourceReady")
            blocking.invoke(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            loadClear.invoke(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            println("xxxx load failed..")
            blocking.invoke(null)
        }
    }

    @Throws(IOException::class)
    fun saveBitmapAsPng(bitmap: Bitmap, outFile: File): String {
        // A recycled bitmap cannot be compressed, so the empty string signals that no file was
        // written.
        if (bitmap.isRecycled) {
            return ""
        }
        // Opened with append false, so any existing file at that path is overwritten.
        val fOut = FileOutputStream(outFile, false)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        fOut.flush()
        fOut.close()
        return outFile.path
    }

    @Throws(IOException::class)
    fun saveDrawableAsPng(drawable: Drawable, outFile: File): String {
        val fOut = FileOutputStream(outFile, false)
        // The intrinsic size sets the bitmap size; a drawable without one reports -1, and
        // createBitmap throws for a non-positive width or height.
        val width: Int = drawable.getIntrinsicWidth()
        val height: Int = drawable.getIntrinsicHeight()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Clearing makes every pixel transparent, so areas the drawable leaves uncovered stay
        // transparent in the PNG.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        fOut.flush()
        fOut.close()
        // The bitmap is created here only for encoding, so it is recycled once written, and the
        // output file's path is returned.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        return outFile.path
    }
}
