/*
 * Compresses a local image with Luban, then uploads it through ObsUploader and reports the object
 * URL. The three public entry points all funnel into uploadFileWithCompressCallback. Control runs
 * from compression success to pathCompressCallback (original path, compressed path), then to
 * uploadAvatar, whose success gives httpRetCallback(true, url) and whose error gives
 * httpRetCallback(false, message). progressCallback gets 0 when compression starts, the transfer
 * percentage during upload and -1 on any failure.
 */
package com.tellador.customer.helper

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.Log
import com.obs.services.exception.ObsException
import com.obs.services.model.ProgressStatus
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.PutObjectResult
import logging.Logger
import top.zibin.luban.OnCompressListener
import java.io.File

object UserObsUploader {

    fun uploadFile(
        ctx: Context, filePath: String, imgName: String?,
        httpRetCallback: ((Boolean, String) -> Unit)?
    ) {
        uploadFileWithProgress(ctx, filePath, imgName, httpRetCallback)
    }

    fun uploadFileWithProgress(
        ctx: Context,
        filePath: String, imgName: String? = null,
        httpRetCallback: ((Boolean, String) -> Unit)? = null,
        progressCallback: ((Int) -> Unit)? = null
    ) {
        uploadFileWithCompressCallback(ctx, filePath, imgName, httpRetCallback, progressCallback, null)
    }

    fun uploadFileWithCompressCallback(
        ctx: Context,
        filePath: String, imgName: String?,
        httpRetCallback: ((Boolean, String) -> Unit)?,
        progressCallback: ((Int) -> Unit)?,
        pathCompressCallback: ((String, String) -> Unit)?
    ) {
        // Without a name, a timestamped one such as "uploadImg_android_<millis>" is used. It
        // shadows the parameter for the rest of the method.
        val imgName = imgName ?: ("uploadImg_android_" + System.currentTimeMillis())
        ImageCompressor.compressUri(
            ctx,
            Uri.fromFile(File(filePath)),
            CompressCallback(doCompressAction = { file ->
                pathCompressCallback?.invoke(filePath, file)
                ObsUploader.uploadAvatar(imgName, file, onProgress = {
                    reportProgress(progressCallback, it)
                }, onSuccess = { req: PutObjectRequest, result: PutObjectResult? ->
                    Logger.log("uploadFile result = $result")
                    val imgUrl: String = ObsUploader.getObjectUrl( req.objectKey ?: "")
                    httpRetCallback?.invoke(true, imgUrl)
                    Log.e(
                        "jdoe",
                        "req?.eTag = " + result?.etag + " serverCallbackReturnBody = " + result?.objectUrl
                    )
                }, onError = { ex: ObsException? ->
                    progressCallback?.invoke(-1)
                    httpRetCallback?.invoke(false, "${ex?.message}")
                })
            }, context = ctx, progressCallback = progressCallback).apply {
                // Set through apply before compressUri runs, so a compression failure also reaches
                // httpRetCallback as false with the error message.
                onCompressError = { e -> httpRetCallback?.invoke(false, "${e?.message}") }
            }
        )

    }

    private fun reportProgress(progressCallback: ((Int) -> Unit)?,progressStatus: ProgressStatus) {
        progressCallback?.invoke(progressStatus.transferPercentage)
    }

    /**
     * Bridges Luban's compression events to the upload flow. Without a progress callback it shows
     * a blocking message dialog while compressing and dismisses it on success or error.
     */
    class CompressCallback(
        private val doCompressAction: (String) -> Unit,
        private val progressCallback: ((Int) -> Unit)?,
        private val context: Context
    ) : OnCompressListener {
        private var dialog: AlertDialog? = null
        var onCompressError: ((Throwable?) -> Unit)? = null

        override fun onSuccess(file: File?) {
            dialog?.dismiss()
            Logger.log("LubanCompress onSuccess ")
            // A null result file is passed on as an empty path, which goes straight to the upload.
            doCompressAction(file?.path ?: "")
        }

        override fun onError(e: Throwable?) {
            Logger.log("LubanCompress onError = ${e?.message}")
            dialog?.dismiss()
            // Compression failure is reported through progressCallback, as -1, and onCompressError.
            progressCallback?.invoke(-1)
            onCompressError?.invoke(e)
        }

        override fun onStart() {
            if (null == progressCallback) {
                // The dialog is shown only when nobody is listening for progress, and otherwise
                // start is reported as 0%.
                dialog = AlertDialog.Builder(context).setMessage("Uncompress....").show()
            } else {
                progressCallback.invoke(0)
            }
        }
    }
}
