/*
 * Records interrupted uploads and lets a caller configure, start, cancel and restart one resumable
 * video upload through ObsUploader. Interrupted uploads are kept as an ArrayMap from image key to
 * UploadSavePoint, serialized with Gson and cached under the single key "localUploadSavePoint".
 * saveSavePoint adds or replaces entries in that map, and removeSavePoint drops them. A
 * RequestBuilder is filled through its chained setters; doUpload then passes its key, path,
 * listener and callbacks to ObsUploader.uploadVideoResumable and keeps the Job that call reports
 * back. cancel stops that Job and writes a save point, so it records nothing unless a Job has been
 * delivered.
 */
package com.tellador.customer.helper

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.obs.services.exception.ObsException
import com.obs.services.model.CompleteMultipartUploadResult
import com.obs.services.model.ProgressListener
import com.tellador.customer.model.GsonModel
import kotlinx.coroutines.Job

object ObsResumableUploader {
    fun deleteOssUploadFile(key: String) {
        ObsUploader.deleteFile(key, {}, {})
    }

    /**
     * Holds the key and local path written into the cached map; Gson reads and writes these
     * private fields directly by reflection.
     */
    class UploadSavePoint {
        fun setPath(path: String?) {
            this.path = path
        }

        fun setImgKey(imgKey: String?) {
            this.imgKey = imgKey
        }

        private var path: String? = null
        private var imgKey: String? = null
    }

    fun removeSavePoint(imgKey: String) {
        // If nothing is cached yet, there is nothing to remove and the method returns without
        // writing.
        val saveInfoString = CacheUtil.get("localUploadSavePoint")
        saveInfoString?.let {
            val savePointListType =
                TypeToken.getParameterized(
                    ArrayMap::class.java,
                    String::class.java, UploadSavePoint::class.java
                )
            val saveInfo = GsonModel.getInstance().gson.fromJson<ArrayMap<String, UploadSavePoint>>(
                it, savePointListType.type
            )
            // The cache is rewritten only when the key is present, so removing an unknown key
            // leaves the stored map untouched.
            if (saveInfo != null && saveInfo.containsKey(imgKey)) {
                saveInfo.remove(imgKey)
                CacheUtil.put("localUploadSavePoint", saveInfo)
            }
        }
    }

    class RequestBuilder internal constructor() {
        private var onSuccess: ((CompleteMultipartUploadResult) -> Unit)? = null
        private var onFailed: ((ObsException?, Throwable?) -> Unit)? = null
        fun setOnSuccess(success: (CompleteMultipartUploadResult) -> Unit): RequestBuilder {
            this.onSuccess = success
            return this
        }

        fun setOnFailed(failed: (ObsException?, Throwable?) -> Unit): RequestBuilder {
            this.onFailed = failed
            return this
        }

        private var progressListener: ProgressListener? = null
        /**
         * Stays empty until setImgNameKey is called; it names the upload given to ObsUploader and
         * the entry in the save-point map.
         */
        private var imgNameKey = ""
        private var filePath: String = ""

        private var savedProgress = -1

        /**
         * Builds the remote path from the key, for example key "clip1.mp4" gives
         * "uploadVideo/clip1.mp4"; doUpload passes the bare key, not this path.
         */
        fun getVideoUploadPath(): String {
            return "uploadVideo/${imgNameKey}"
        }

        fun getFilePathValue(): String {
            return filePath
        }

        fun getSavedProgressValue(): Int {
            return savedProgress
        }

        fun getThreadCountValue(): Int {
            return threadCount
        }

        fun setImgNameKey(imageName: String): RequestBuilder {
            imgNameKey = imageName
            return this
        }

        private var resumed = false
        fun isResumed(): Boolean {
            return resumed
        }

        fun setFilePath(path: String): RequestBuilder {
            filePath = path
            return this
        }

        fun setProgressListener(ret: ProgressListener): RequestBuilder {
            progressListener = ret
            return this
        }

        fun clearSavePoint() {
            removeSavePoint(imgNameKey)
        }

        private var threadCount: Int = 0
        fun setThreadCount(c: Int): RequestBuilder {
            threadCount = c
            return this
        }

        /**
         * The value is only stored for getSavedProgressValue; doUpload does not pass it on.
         */
        fun setSavedProgress(p: Int) {
            savedProgress = p
        }

        fun doUpload() {
            println("xxxx do upload() imgNameKey = $imgNameKey")
            // The last callback stores the Job that the uploader reports, which cancel later
            // stops; uploading is set as soon as this call returns, before any result arrives.
            ObsUploader.uploadVideoResumable(
                imgNameKey, filePath,
                progressListener,
                { onSuccess?.invoke(it) },
                { e, t -> onFailed?.invoke(e, t) },
                { uploadJob = it })
            uploading = true
        }

        private var uploadJob: Job? = null
        private var uploading = false
        fun isUploading(): Boolean {
            return uploading
        }

        fun cancel() {
            // Without a captured Job, nothing is cancelled or saved, but the uploading flag is
            // still cleared.
            uploadJob?.let {
                uploadJob?.cancel()
                uploadJob = null
                // Records this key and path in the cached map once the Job has been cancelled.
                saveSavePoint(imgNameKey, filePath)
            }
            uploading = false
        }

        fun restart() {
            cancel()
            // An empty path means setFilePath was never called, so in that case restart only
            // cancels.
            if (filePath.isNotEmpty()) {
                doUpload()
            }
        }
    }

    fun saveSavePoint(imgKey: String, path: String) {
        val saveInfo = UploadSavePoint().apply {
            setImgKey(imgKey)
            setPath(path)
        }
        val saveInfoString = CacheUtil.get("localUploadSavePoint")
        // The first save creates a one-entry map; later saves parse the stored map and add to it.
        if (saveInfoString != null) {
            val savePointListType =
                TypeToken.getParameterized(
                    ArrayMap::class.java,
                    String::class.java, UploadSavePoint::class.java
                )
            val saveInfoObject = GsonModel.getInstance().gson.fromJson<ArrayMap<String, UploadSavePoint>>(
                saveInfoString, savePointListType.type
            ) ?: ArrayMap()
            // Saving the same key again replaces its earlier entry, so there is one save point per
            // key.
            saveInfoObject[imgKey] = saveInfo
            CacheUtil.put("localUploadSavePoint", saveInfoObject)
        } else {
            CacheUtil.put("localUploadSavePoint", arrayMapOf(imgKey to saveInfo))
        }
    }
}
