/*
 * Picks local videos through the activity result API and runs resumable uploads of them to object
 * storage, one builder per request code. A caller gets a code from nextRequestCode, registers
 * per-code progress, start and failure callbacks plus a shared success callback, then calls
 * uploadLocalFile. The builder is kept in requestBuilders and found again by that code for resume,
 * cancel, status queries and close. Upload events flow from the builder's listeners into the
 * callback maps, and a success also records the object URL in uploadedPaths. Object keys that
 * close does not delete collect in pendingKeys until clearPendingKeys removes them remotely.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import com.blankj.utilcode.util.ToastUtils
import com.aoaojao.app.global.R
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.ObsUploader
import com.tellador.customer.helper.SelectGalleryPath
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.teachVideo.common.VideoUploadStateListener
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.Md5Util
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.AppEt
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicInteger

class LocalVideoUploadHelper {

    /**
     * Builders in start order. Entries are added in uploadFileAction and leave only through close
     * (via removeBuilder) or clearAll. Lookups and the duplicate-path check in
     * registerForActivityResultForBg read this list.
     */
    private val requestBuilders = ArrayList<ObsResumableUploader.RequestBuilder>()

    private fun findBuilder(reqCode: Int): ObsResumableUploader.RequestBuilder? {
        // Matches on the value given to setThreadCount, which uploadFileAction sets to the request
        // code. Returns the first match, or null when the code has no listed builder.
        return requestBuilders.find { it.getThreadCountValue() == reqCode }
    }

    private var progressCallback: ((reqCode: Int, progress: Int) -> Unit)? = null
    private var uploadSuccessCallback: ((reqCode: Int, url: String) -> Unit)? = null

    /**
     * Per-request progress listeners keyed by request code. The builder's progress listener
     * invokes them with a percentage.
     */
    private val progressCallbacks = ArrayMap<Int, (Int) -> Unit>()

    private val startCallbacks = ArrayMap<Int, () -> Unit>()

    /**
     * nextRequestCode returns this value and then increments it, so the codes handed out are 3001,
     * 3002, and so on.
     */
    private var requestCodeSeed = 3001
    /**
     * Counts successful uploads over the helper's lifetime. Each success passes the new count to
     * notifyProgress, together with the current number of builders.
     */
    private val completedCount = AtomicInteger(0)

    private val failureCallbacks = ArrayMap<Int, () -> Unit>()

    /**
     * Clears the builder's saved resume point before dropping the builder from the list.
     */
    private fun removeBuilder(builder: ObsResumableUploader.RequestBuilder) {
        builder.clearSavePoint()
        requestBuilders.remove(builder)
    }

    /**
     * Object URLs of finished uploads, keyed by request code. Entries are written on success and
     * are not removed anywhere in this class.
     */
    private val uploadedPaths = ArrayMap<Int, String>()

    /**
     * 开启上传任务
     */
    private fun uploadFileAction(realPath: String, reqCode: Int, uploadKey: String?): Boolean {
        // An explicit key wins. A null or empty uploadKey falls back to a key built from the path
        // alone, with no dimension part.
        val fileName = uploadKey.orEmpty().takeIf { it.isNotEmpty() }
            ?: buildObjectKey(realPath, null)
        val builder = ObsResumableUploader.RequestBuilder()
        val spentStart = System.currentTimeMillis()
        println("xxxx uploadFileAction start.. filepath = $realPath")
        // The request code goes into setThreadCount. findBuilder and the success handler read it
        // back as the identity of this upload.
        builder.setImgNameKey(fileName)
            .setThreadCount(reqCode)
            .setFilePath(realPath)
            .setProgressListener { status ->
                val transferPercentage = status.transferPercentage
                // only report progress that moved forward
                if (transferPercentage > builder.getSavedProgressValue()) {
                    progressCallbacks[reqCode]?.invoke(transferPercentage)
                    // Storing the forwarded value makes the check above compare against the
                    // highest percentage sent so far. For example, reports of 40, then 35, then 50
                    // forward only 40 and 50.
                    builder.setSavedProgress(transferPercentage)
                    if (transferPercentage == 100) {
                        // Once the upload reaches 100, the save point of the builder listed under
                        // reqCode is cleared.
                        findBuilder(reqCode)?.clearSavePoint()
                    }
                }
            }.setOnSuccess {
                // The URL is derived from the object key in the success result. A null result
                // yields the URL for an empty key.
                val path = ObsUploader.getObjectUrl(it?.objectKey.orEmpty())
                val spentEnd = System.currentTimeMillis()
                println("xxxx upload Success = ${path} and spend time = ${spentEnd - spentStart}")
                uploadedPaths[builder.getThreadCountValue()] = path
                val current = completedCount.incrementAndGet()
                // The shared success callback receives the URL before notifyProgress runs.
                notifySuccess(reqCode, path)
                notifyProgress(current, requestBuilders.size)
            }.setOnFailed { exception, error ->
                println("xxxx upload failed ${exception} ${error} ")
                failureCallbacks[reqCode]?.invoke()
            }.doUpload()
        // The builder is listed only after doUpload is called. The method returns true in every
        // case, so uploadLocalFile always runs the start callback.
        requestBuilders.add(builder)
        return true
    }

    private fun notifyProgress(reqCode: Int, progress: Int) {
        progressCallback?.invoke(reqCode, progress)
    }

    private fun notifySuccess(reqCode: Int, url: String) {
        uploadSuccessCallback?.invoke(reqCode, url)
    }

    private fun createPickIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "video/x-msvideo,video/*"
        // Limits the picker to local content and grants read access to the returned URI.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * Contract that remembers the Int input of its last launch. createIntent stores that input, or
     * -1 when it is null.
     */
    abstract class ReqCodeResultContract : ActivityResultContract<Int, String>() {
        var reqCode = -1
    }

    /**
     * Remote object keys left in storage by close(reqCode, false) or added through addPendingKey.
     * They wait here for clearPendingKeys.
     */
    val pendingKeys = ArraySet<String>()

    /**
     * Returns the contract typed as ReqCodeResultContract so callers can read reqCode, or null for
     * any other contract.
     */
    fun asReqCodeContract(contract: ActivityResultContract<Int, *>): ReqCodeResultContract? {
        if (contract is ReqCodeResultContract) {
            return contract
        } else {
            return null
        }
    }

    fun clearPendingKeys() {
        // Each key is passed to deleteOssUploadFile before the set is emptied.
        pendingKeys.forEach {
            ObsResumableUploader.deleteOssUploadFile(it)
        }
        pendingKeys.clear()
    }

    /**
     * Synchronous variant: parseResult resolves the picked URI to a file path itself and hands it
     * to the callback. The callback receives "cancel" for any non-OK result and "error" when an OK
     * result carries no data URI. It receives an empty string when the path cannot be resolved,
     * and otherwise the path.
     */
    fun registerForActivityResult(
        activity: ComponentActivity,
        callback: ActivityResultCallback<String>
    ): ActivityResultLauncher<Int> {
        val activityResultContract: ReqCodeResultContract = object : ReqCodeResultContract() {
            override fun createIntent(context: Context, reqCode: Int?): Intent {
                this.reqCode = reqCode ?: -1
                return createPickIntent()
            }

            override fun parseResult(resultCode: Int, intent: Intent?): String {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = intent?.data ?: return "error"
                    // A weak reference keeps the copy callbacks from holding the activity. Events
                    // are dropped once it is gone or if it is not a VideoUploadStateListener.
                    val weakReference = WeakReference(activity)
                    val selectFileNotifyer: () -> VideoUploadStateListener? = {
                        weakReference.get() as? VideoUploadStateListener
                    }
                    // Copy events from SelectGalleryPath map to the listener as follows:
                    // onCopyStart calls onVideoStart, onError calls onVideoEnd, and onComplete
                    // calls onVideoRetry.
                    val fileProcessInterface: SelectGalleryPath.CopyCallback = object : SelectGalleryPath.CopyCallback {
                        override fun onComplete() {
                            selectFileNotifyer()?.onVideoRetry()
                        }

                        override fun onError() {
                            selectFileNotifyer()?.onVideoEnd()
                        }

                        override fun onCopyStart() {
                            selectFileNotifyer()?.onVideoStart()
                        }
                    }
                    return SelectGalleryPath.getPath(
                        AppUtils2.getAppContext(), uri, fileProcessInterface
                    ) ?: ""
                } else {
                    return "cancel"
                }
            }
        }
        return activity.registerForActivityResult(activityResultContract, callback)
    }

    /**
     * Background variant: the callback gets "cancel" or "error" as in the synchronous variant. An
     * OK result with data returns "pending" at once, while the path is resolved on an IO thread
     * and delivered to loadPathUnit.
     */
    fun registerForActivityResultForBg(
        activity: ComponentActivity,
        callback: ActivityResultCallback<String>,
        loadPathUnit: (String) -> Unit
    ): ActivityResultLauncher<Int> {
        val activityResultContract: ReqCodeResultContract = object : ReqCodeResultContract() {
            override fun createIntent(context: Context, reqCode: Int?): Intent {
                this.reqCode = reqCode ?: -1
                return createPickIntent()
            }

            override fun parseResult(resultCode: Int, intent: Intent?): String {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = intent?.data ?: return "error"
                    val weakReference = WeakReference(activity)
                    val selectFileNotifiers: () -> VideoUploadStateListener? = {
                        weakReference.get() as? VideoUploadStateListener
                    }
                    // Same mapping as the synchronous variant, but each listener call is posted
                    // through ThreadUtils.runOnComputation.
                    val fileProcessInterface: SelectGalleryPath.CopyCallback = object : SelectGalleryPath.CopyCallback {
                        override fun onComplete() {
                            ThreadUtils.runOnComputation {
                                selectFileNotifiers()?.onVideoRetry()
                            }
                        }

                        override fun onError() {
                            ThreadUtils.runOnComputation {
                                selectFileNotifiers()?.onVideoEnd()
                            }
                        }

                        override fun onCopyStart() {
                            ThreadUtils.runOnComputation {
                                selectFileNotifiers()?.onVideoStart()
                            }
                        }
                    }
                    // This ThreadLocal is set and read on the same calling thread, so the value
                    // returned below is "pending". The IO work does not change it.
                    val localError = ThreadLocal<String>()
                    localError.set("pending")
                    // the path is resolved in the background and handed to loadPathUnit
                    ThreadUtils.runOnIo {
                        val realPath = SelectGalleryPath.getPath(
                            AppUtils2.getAppContext(), uri, fileProcessInterface
                        ) ?: ""
                        // An empty resolved path produces neither a toast nor a loadPathUnit call.
                        if (realPath.isNotEmpty()) {
                            // A path already held by any listed builder is rejected with a toast
                            // instead of being passed on.
                            val exist = requestBuilders.any {
                                it.getFilePathValue() == realPath
                            }
                            if (exist) {
                                ToastUtils.showShort(R.string.cannot_upload_duplicate_videos)
                            } else {
                                // loadPathUnit is scheduled through DelayHelper.runDelayed with
                                // zero delay rather than called inline here.
                                DelayHelper.runDelayed(0L) {
                                    loadPathUnit(realPath)
                                }
                            }
                        }
                    }
                    return localError.get() ?: ""
                } else {
                    return "cancel"
                }
            }
        }
        return activity.registerForActivityResult(activityResultContract, callback)
    }

    fun resumeUpload(reqCode: Int) {
        AppEt.logInfo("reqCode = $reqCode resume")
        // Does nothing when no builder exists for the code.
        findBuilder(reqCode)?.restart()
    }

    fun addPendingKey(key: String) {
        pendingKeys.add(key)
    }

    /**
     * Shared across all request codes. It receives the code and the object URL on each success.
     */
    fun setUploadSuccessCallback(listener: ((reqCode: Int, url: String) -> Unit)?) {
        this.uploadSuccessCallback = listener
    }

    /**
     * Holds one failure listener per code; a second call for the same code replaces the first.
     */
    fun setFailureCallback(reqCode: Int, blocking: () -> Unit) {
        this.failureCallbacks[reqCode] = blocking
    }

    fun setProgressCallback(reqCode: Int, blocking: (progress: Int) -> Unit) {
        this.progressCallbacks[reqCode] = blocking
    }

    fun setStartCallback(reqCode: Int, unit: () -> Unit) {
        this.startCallbacks[reqCode] = unit
    }

    fun cancelUpload(reqCode: Int) {
        AppEt.logInfo("reqCode = $reqCode cancel")
        findBuilder(reqCode)?.cancel()
    }

    /**
     * Clears only the per-code listeners. The builder, its save point and its uploadedPaths entry
     * stay in place.
     */
    fun removeCallbacks(reqCode: Int) {
        progressCallbacks.remove(reqCode)
        startCallbacks.remove(reqCode)
        failureCallbacks.remove(reqCode)
    }

    /**
     * Order matters: cancelUpload and findBuilder run while the builder is still listed, because
     * removeBuilder takes it out of requestBuilders.
     */
    fun close(reqCode: Int, isDelete: Boolean) {
        cancelUpload(reqCode)
        val builder = findBuilder(reqCode)
        removeCallbacks(reqCode)
        if (builder != null) {
            removeBuilder(builder)
            // With isDelete, the remote object is deleted and the outcome is ignored. Otherwise
            // its upload path is queued in pendingKeys for clearPendingKeys.
            if (isDelete) {
                ObsUploader.deleteFile(
                    builder.getVideoUploadPath(),
                    success = {},
                    failed = {})
            } else {
                pendingKeys.add(builder.getVideoUploadPath())
            }
        }
    }

    /**
     * Builds a key that includes the video dimensions when vInfo has them. It then starts the
     * upload and runs the start callback for reqCode.
     */
    fun uploadLocalFile(realPath: String, vInfo: VideoInfo?, reqCode: Int) {
        val uploadKey = buildObjectKey(realPath, vInfo)
        val r = uploadFileAction(
            realPath, reqCode,
            uploadKey
        )
        if (r) {
            this.startCallbacks[reqCode]?.invoke()
        }
    }

    private fun buildObjectKey(realPath: String, vInfo: VideoInfo?): String {
        // The key hashes the path joined with AppUtils2.getPersistedInt(), so a given path yields
        // the same key as long as that value is unchanged.
        val xKey = realPath + "##" + AppUtils2.getPersistedInt()
        val uploadKey = xKey.toByteArray(Charset.forName("utf-8")).let { array ->
            Md5Util.md5Bytes(array)
        }
        val pix = kotlin.run {
            // Takes everything after the first dot in the file name. So "/sdcard/my.clip.mp4"
            // yields "clip.mp4".
            val name = realPath.substringAfterLast('/')
            val index = name.indexOf(".")
            if (index != -1) {
                name.substring(index + 1)
            } else {
                ""
            }
        }
        // The middle part is "WxH" only when both fixWidth and fixHeight are positive; otherwise
        // it is empty. For "/sdcard/a.mp4" at 1280 by 720 the key is
        // "video_android_upload_<hash>_1280x720.mp4". Without vInfo it is
        // "video_android_upload_<hash>_.mp4", and a file name with no dot gives a key ending in a
        // bare ".".
        return "video_android_upload_${uploadKey}_${vInfo?.fixWidth?.takeIf { it > 0 }
            ?.let { width ->
                vInfo.fixHeight.takeIf { it > 0 }?.let { "${width}x${it}" }
            }.orEmpty()}.$pix"
    }

    fun nextRequestCode(): Int {
        return requestCodeSeed++
    }

    /**
     * Returns the local file path of the upload, not its object key, or null when the code has no
     * builder.
     */
    fun getRequestKey(reqCode: Int): String? {
        return findBuilder(reqCode)?.getFilePathValue()
    }

    fun hasRequest(reqCode: Int): Boolean {
        return findBuilder(reqCode) != null
    }

    /**
     * Returns false when no builder exists for the code; isRequestCancelable behaves the same way.
     */
    fun isRequestResumable(reqCode: Int): Boolean {
        return findBuilder(reqCode)?.isResumed() ?: false
    }

    fun isRequestCancelable(reqCode: Int): Boolean {
        return findBuilder(reqCode)?.isUploading() ?: false
    }

    /**
     * Unlike close, this drops builders without cancelling them or clearing their save points. It
     * leaves failureCallbacks, pendingKeys and uploadedPaths untouched.
     */
    fun clearAll() {
        requestBuilders.clear()
        progressCallbacks.clear()
        startCallbacks.clear()
        progressCallback = null
        uploadSuccessCallback = null
    }

}
