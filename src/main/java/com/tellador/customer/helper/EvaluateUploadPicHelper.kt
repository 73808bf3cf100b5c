/*
 * Uploads a batch of image URIs through OBS and reports each file and the whole batch through
 * settable callbacks. batchUploadFile resets the counters, handleUri resolves each URI to a local
 * path, and uploadFile sends it compressed or directly, with one shared handler counting results.
 * onAllDone fires when successCount plus failCount equals totalCount. Local and remote paths are
 * recorded for the lookup methods only after cancel. waitHelper, whose action invokes onBatchDone,
 * is counted down only by cancelWait.
 */
package com.tellador.customer.helper

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import androidx.core.util.Consumer
import com.obs.services.exception.ObsException
import com.obs.services.model.ProgressStatus
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.PutObjectResult
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.WaitCountHelper
import logging.Logger

class EvaluateUploadPicHelper {

    /**
     * Callbacks are read when each result arrives, so replacing or clearing them mid-batch affects
     * uploads still running.
     */
    private var onSuccess: ((String) -> Unit)? = null
    private var onFailure: ((String) -> Unit)? = null
    private var onBatchDone: (() -> Unit)? = null
    private var onAllDone: ((allSuccess: Boolean, successCount: Int, failureCount: Int) -> Unit)? = null


    private var totalCount = 0
    private var successCount = 0
    private var failCount = 0
    /**
     * One per batch, with count = totalCount; in this class only cancelWait counts it down.
     */
    private var waitHelper: WaitCountHelper? = null
    /**
     * Keyed by image name; a repeated name replaces the earlier entry.
     */
    private val imagePathItems = ArrayMap<String, ImagePathItem>()
    // when set, finished uploads are recorded in imagePathItems
    private var cancelled = false
    private fun ignoreProgress(status: ProgressStatus) {}

    private fun obsUploadFile(
        fileName: String,
        filePath: String,
        httpRetCallback: ((Boolean, String) -> Unit)?,
    ) {
        // The second lambda handles success and passes a null object key as an empty string; on
        // failure, a null exception message reaches the callback as the text "null".
        ObsUploader.uploadAvatar(fileName, filePath, {
            ignoreProgress(it)
        }, { req: PutObjectRequest, result: PutObjectResult? ->
            Logger.log("uploadFile result = $result")
            val url = ObsUploader.getObjectUrl(req.objectKey ?: "")
            httpRetCallback?.invoke(true, url)
            Log.e(
                "marlo",
                "req?.eTag = ${result?.etag} serverCallbackReturnBody = ${result?.objectUrl}"
            )
        }, { e: ObsException? ->
            httpRetCallback?.invoke(false, e?.message.toString())
        })
    }

    fun getOnSuccess(): ((String) -> Unit)? = onSuccess

    fun setOnSuccess(block: ((String) -> Unit)?) {
        this.onSuccess = block
    }

    fun getOnFailure(): ((String) -> Unit)? = onFailure

    fun setOnFailure(block: ((String) -> Unit)?) {
        this.onFailure = block
    }

    fun getOnBatchDone(): (() -> Unit)? = onBatchDone

    fun setOnBatchDone(block: (() -> Unit)?) {
        this.onBatchDone = block
    }

    fun getOnAllDone(): ((Boolean, Int, Int) -> Unit)? = onAllDone

    fun setOnAllDone(block: ((Boolean, Int, Int) -> Unit)?) {
        this.onAllDone = block
    }

    private class ImagePathItem {
        private var remoteUrl: String = ""
        private var imgName: String = ""
        private var localPath: String = ""
        private var compressPath: String = ""
        fun setLocalPath(s: String) {
            localPath = s
        }

        fun getLocalPath(): String = localPath

        fun getRemoteUrl(): String = remoteUrl

        fun setRemoteUrl(s: String) {
            remoteUrl = s
        }

        fun getImgName(): String = imgName

        fun setImgName(s: String) {
            imgName = s
        }

        fun setCompressPath(s: String) {
            compressPath = s
        }
    }

    private fun uploadFile(path: String, imgName: String, compressIfNeed: Boolean) {
        val imagePathItem = ImagePathItem()
        imagePathItem.setLocalPath(path)
        imagePathItem.setImgName(imgName)
        // Example: three URIs with the first unresolvable. handleUri sets failCount to 1, and 3 !=
        // 0 + 1. The two uploads then bring successCount to 1 and 2, and at 3 == 2 + 1
        // onAllDone(false, 2, 1) is called.
        val httpRetCallback: ((Boolean, String?) -> Unit) = { isSuccess, message ->
            val urlPath: String = message ?: ""
            if (isSuccess) {
                ++successCount
                if (cancelled&&imagePathItem.getImgName() == imgName) {
                    imagePathItem.setRemoteUrl(urlPath)
                    imagePathItems[imgName] = imagePathItem
                }
                // onSuccess runs inline on the main thread; otherwise it is handed to
                // ThreadUtils.runOnComputation rather than called directly.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    onSuccess?.invoke(urlPath)
                } else {
                    ThreadUtils.runOnComputation {
                        onSuccess?.invoke(urlPath)
                    }
                }
            } else {
                // onFailure runs before failCount grows, so inside it the batch count is still one
                // short.
                onFailure?.invoke(urlPath)
                ++failCount
            }
            if (totalCount == successCount + failCount) {
                onAllDone?.invoke(successCount == totalCount, successCount, failCount)
            }
        }
        // The uploader answers on its own thread. Handled on the main thread, a file's onSuccess
        // runs before the all-done check that follows it.
        val onMain: (Boolean, String) -> Unit = { ok, msg -> ThreadUtils.runOnComputation { httpRetCallback(ok, msg) } }
        // The last lambda records the compressed path only after cancel has been called and the
        // reported local path matches.
        if (compressIfNeed) {
            UserObsUploader.uploadFileWithCompressCallback(
                AppEt.context,
                path,
                imgName,
                onMain,
                {
                },
                { localPath, compressPath ->
                    if (cancelled&&imagePathItem.getLocalPath() == localPath) {
                        imagePathItem.setCompressPath(compressPath)
                    }
                }
            )
        } else {
            obsUploadFile(imgName, path, onMain)
        }

    }

    private fun handleUri(
        ctx: Context,
        uri: Uri,
        imageName: String,
        compressIfNeed: Boolean,
    ) {
        // No upload callback will run for this URI, so the all-done check is repeated here, and
        // onAllDone may fire from this point.
        val localPath = SelectGalleryPath.getPath(ctx, uri)
        if (localPath.isNullOrEmpty()) {
            ++failCount
            if (totalCount == successCount + failCount) {
                onAllDone?.invoke(successCount == totalCount, successCount, failCount)
            }
            return
        }
        uploadFile(localPath, imageName, compressIfNeed)
    }

    fun batchUploadFile(
        ctx: Context,
        mutableList: MutableList<Uri>,
        imgNameList: List<String>,
        compressIfNeed: Boolean,
    ) {
        // A URI whose path can't be resolved is skipped without a failure callback, and is
        // counted as a failure toward totalCount.
        totalCount = mutableList.size
        successCount = 0
        failCount = 0
        waitHelper = WaitCountHelper().apply {
            count = totalCount
        }
        // The action also drops waitHelper, so a later cancelWait does nothing until the next
        // batch.
        waitHelper?.action = {
            onBatchDone?.invoke()
            waitHelper = null
        }
        waitHelper?.start()
        // imgNameList needs at least as many entries as mutableList, or indexing throws; an empty
        // list starts nothing and never invokes onAllDone.
        for ((index, uri) in mutableList.withIndex()) {
            handleUri(ctx, uri, imgNameList[index], compressIfNeed)
        }
    }

    /**
     * Compresses without uploading or counting; an unresolvable URI or a failed compression never
     * calls consumer.
     */
    fun compressFileUri(ctx: Context, localUri: Uri, consumer: Consumer<String>) {
        val localPath = SelectGalleryPath.getPath(ctx, localUri)
        if (localPath.isNullOrEmpty()) return
        ImageCompressor.compressFile(ctx,localPath, CompressCallback {
            consumer.accept(it)
        })
    }

    fun cancelWait() {
        waitHelper?.countDown()
    }

    /**
     * Linear scan that returns the first matching item's local path, or an empty string.
     */
    fun getLocalPathByRemoteUrl(remotePath: String): String {
        for (imagePathItem in imagePathItems) {
            if (remotePath == imagePathItem.value.getRemoteUrl()) {
                return imagePathItem.value.getLocalPath()
            }
        }
        return ""
    }

    fun getRemoteUrlByImgName(imgName: String): String {
        for (imagePathItem in imagePathItems) {
            if (imgName == imagePathItem.value.getImgName()) {
                return imagePathItem.value.getRemoteUrl()
            }
        }
        return ""
    }

    /**
     * Leaves the counters, waitHelper and the cancelled flag as they are.
     */
    fun reset() {
        onFailure = null
        onSuccess = null
        onAllDone = null
        onBatchDone = null
        imagePathItems.clear()
    }

    /**
     * Nothing here resets cancelled, so recording stays on for all later uploads.
     */
    fun cancel() {
        cancelled = true
    }
}
