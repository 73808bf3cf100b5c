/*
 * Lets a screen pick an image from the system gallery and, unless selectOnly is set, upload it
 * under a key built from userId and the chosen image name. startGallery2 records the name and
 * opens the picker, and the host must forward its onActivityResult here. That call resolves the
 * returned Uri to a local path on an IO thread, then either reports the path or passes it to
 * doUploadAction. The upload outcome reaches deliverUploadResult, which fires the success or
 * failure callback and clears the uploading flag.
 */
package com.tellador.customer.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 相册选择之后，会做上传图片的操作
 */
class GalleryUploadHelper(ctx: Context, val userId: Int, val token: String) {
    // 上传成功的回调 参数为已上传的图片路径
    var uploadSuccessCallback: ((String) -> Unit)? = null

    // 上传失败的回调
    var uploadFailureCallback: ((String) -> Unit)? = null

    // 图片选择成功的回调 参数为图片的本地路径
    var pictureSelectCallback: ((String) -> Unit)? = null

    // 上传进度回调
    var uploadProgressCallback: ((Int) -> Unit)? = null
    /**
     * Fixed request code for the picker; isRequestCode and onActivityResult compare against it so
     * the host can route results here.
     */
    private val requestCode = 10

    // 是否对上传的key进行Base64编码
    var encodeKey = true

    /**
     * 如果只选择图片，而不需要上传，设置该值为true
     */
    var selectOnly = false

    /**
     * Detaches every listener so later results reach no one.
     */
    fun clearCallbacks() {
        uploadFailureCallback = null
        uploadSuccessCallback = null
        pictureSelectCallback = null
        uploadProgressCallback = null
    }

    /**
     * Nullable so the lifecycle observer can release the Activity; the entry points return early
     * once it is null.
     */
    private var context: Context? = ctx
    private var imageName = ""
    /**
     * Read and written from IO, upload and caller threads, hence atomic; exposed through
     * isUploading.
     */
    private val uploading = AtomicBoolean(false)
    init {
        // Only an AppCompatActivity has a lifecycle to observe; any other context is kept for the
        // helper's whole life.
        if (ctx is AppCompatActivity) {
            val lifecycle = ctx.lifecycle
            lifecycle.addObserver(OnDestroyLifeObserver {
                context = null
            })
        }
    }

    /**
     * 主线程图片选择回报
     */
    private fun onPictureSelectMain(realPath: String) {
        ThreadUtils.runOnComputation { pictureSelectCallback?.invoke(realPath) }
    }

    private fun deliverUploadResult(success: Boolean, path: String?) {
        if (success) {
            val urlPath = path.orEmpty()
            Log.e("leige", "uploadedPath = $urlPath")
            // On the main thread the success callback runs directly; from any other thread it goes
            // through ThreadUtils.runOnComputation.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                uploadSuccessCallback?.invoke(urlPath)
            } else {
                ThreadUtils.runOnComputation { uploadSuccessCallback?.invoke(urlPath) }
            }
        } else {
            // Upload failed, invoke failure callback with the path
            Log.e("leige", "uploadedPath = $path")
            // A null path becomes an empty message.
            val errorMsg = path.orEmpty()
            if (uploadFailureCallback != null) {
                uploadFailureCallback!!.invoke(errorMsg)
            }
        }
        // 重置上传状态
        uploading.compareAndSet(true,false)
    }

    private fun doUploadAction(path: String) {
        val mimeType = MimeTypeResolver.getMimeType(path)
        // A video MIME type shows a toast and starts no upload; an unknown type (null) passes
        // through.
        if (mimeType != null && mimeType.startsWith("video/")) {
            // 不允许选择视频文件
            ToastUtils.showShort(R.string.cannot_selct_video_file)
            return
        }
        val myContext = context ?: return
        // Set before the upload starts so isUploading reports true until deliverUploadResult
        // resets it.
        uploading.compareAndSet(false,true)
        // Example: userId 7 and imageName "a.jpg" give shaomanc_pic_7_a.jpg, which is then
        // Base64-encoded URL-safe on one line; with encodeKey false the bare image name is the
        // key.
        val base64Key = if (encodeKey) {
            val source = "shaomanc_pic_${userId}_$imageName"
            val encoded = Base64.encode(source.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
            String(encoded)
        } else {
            imageName
        }
        // Progress values go through ThreadUtils.runOnComputation; the completion result goes to
        // deliverUploadResult.
        UserObsUploader.uploadFileWithProgress(
            myContext, path, base64Key,
            httpRetCallback = { success, path -> deliverUploadResult(success, path) },
            progressCallback = { progress ->
                ThreadUtils.runOnComputation { uploadProgressCallback?.invoke(progress) }
            }
        )
    }

    fun isRequestCode(code: Int): Boolean {
        return code == requestCode
    }

    /**
     * 在Activity/Fragment中接收onActivityResult回调时应该将结果传递给该函数进行处理
     */
    fun onActivityResult(code: Int, resultCode: Int, intent: Intent?) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && code == requestCode) {
            val myContext = context ?: return
            val uri = intent?.data ?: return
            ThreadUtils.runOnIo {
                // Resolution runs off the main thread; the context serves as copy callback only if
                // it implements SelectGalleryPath.CopyCallback, and an unresolved Uri yields an
                // empty path.
                val realPath = SelectGalleryPath.getPath(myContext, uri, context as? SelectGalleryPath.CopyCallback).orEmpty()
                if (realPath.isEmpty()) {
                    uploading.compareAndSet(true,false)
                } else {
                    // These paths load asynchronously, so the follow-up runs in the callback and
                    // the labeled return skips the synchronous branch; a failed load reports
                    // nothing.
                    if (SelectGalleryPath.isAsyncLoadPath(realPath)) {
                        SelectGalleryPath.getPathAsync(realPath,uri){ success, path ->
                            uploadProgressCallback?.invoke(0)
                            if (success) {
                                val asyncPath = path.orEmpty()
                                if (selectOnly) {
                                    onPictureSelectMain(asyncPath)
                                } else {
                                    doUploadAction(asyncPath)
                                }
                            }
                        }
                        return@runOnIo
                    }
                    if (selectOnly) {
                        // Select-only mode never uploads, so the flag is cleared before the path
                        // is reported.
                        uploading.compareAndSet(true,false)
                        onPictureSelectMain(realPath)
                    } else {
                        doUploadAction(realPath)
                    }
                }
            }
        }
    }

    /**
     * 启动相册程序
     *
     * @param imageName 上传的图像文件名
     */
    fun startGallery2(activity: Activity, imageName: String) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"

        // The name is stored first because it feeds the upload key when the result arrives; an
        // empty name throws instead of opening the gallery.
        if (imageName.isNotEmpty()) {
            this.imageName = imageName
            activity.startActivityForResult(intent, requestCode)
        } else {
            throw IllegalArgumentException("startGallery(_,imageName) imageName parameter must not be null")
        }
    }

    /**
     * 是否正在上传
     */
    fun isUploading() = uploading.get()
}
