/*
 * Uploads a local file to an OBS bucket in resumable, multipart form and reports the outcome once,
 * on the main thread. uploadFileResumable gets a client from ObsUploader, builds the object key,
 * and configures a ConcurrentUploadPartTask with the target, a synchronized part-ETag list and an
 * optional progress listener. The task then runs the SDK's uploadFile on an IO coroutine. The
 * result or error is wrapped in an UploadResult and handed to the caller's callback. The setters
 * must run before startUpload, because uploadFile is lateinit.
 */
package com.tellador.customer.helper

import com.blankj.utilcode.util.EncryptUtils
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import com.obs.services.model.CompleteMultipartUploadResult
import com.obs.services.model.PartEtag
import com.obs.services.model.ProgressListener
import com.obs.services.model.UploadFileRequest
import com.ixsatix.bclient.stores.enhance.AppEt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.util.ArrayList
import java.util.Collections

class ObsResumeAbleUploadHelper {
    private var client: ObsClient? = null

    fun uploadFileResumable(
        imageName: String,
        filePath: String,
        listener: ProgressListener?,
        blocking: (ObsResumeAbleUploadHelper.UploadResult) -> Unit,
        taskRetUnit: (Job) -> Unit
    ) {
        // The client is also kept in the field, and the launched Job is passed to taskRetUnit so
        // the caller can hold or cancel the upload.
        ObsUploader.instance.safeGetObs { obs ->
            val bucketName = ObsUploader.instance.bucketName
            val objectKey = "uploadVideo/$imageName"
            client = obs
            val task = ConcurrentUploadPartTask(obs).apply {
                setUploadTarget(File(filePath), bucketName, objectKey)
                setPartETags(Collections.synchronizedList(ArrayList<PartEtag>()))
                if (listener != null) setProgressListener(listener)
                uploadCallback = { blocking.invoke(it) }
            }
            taskRetUnit.invoke(task.startUpload())
        }
    }


    /**
     * Holds either the completed multipart result or the thrown error. The one that was not set
     * stays null.
     */
    class UploadResult {
        var result: CompleteMultipartUploadResult? = null
        var error: Throwable? = null
        val obsException: ObsException? = null
    }

    class ConcurrentUploadPartTask(private val obsClient: ObsClient) {
        var uploadCallback: ((UploadResult) -> Unit)? = null
        lateinit var uploadFile: File
        private lateinit var partETags: MutableList<PartEtag>
        private var progressListener: ProgressListener? = null

        private var job: Job? = null

        private var bucketName: String = ""

        private var objectKey: String = ""

        /**
         * 启动任务
         */
        fun startUpload(): Job {
            val superVisorJob = SupervisorJob()
            // Each start gets its own scope under a SupervisorJob, so it is not tied to any
            // caller's lifecycle.
            val coroutineScope = CoroutineScope(superVisorJob + Dispatchers.IO)
            job = coroutineScope.launch {
                val uploadResult = UploadResult()
                try {
                    // If setUploadTarget was never called, reading uploadFile throws here inside
                    // the try, and the callback receives that error instead of the app crashing.
                    val fileSize = uploadFile.length()
                    // Parts are 15 × 1024 × 1024 bytes. For example, a 100 MiB file splits into 6
                    // full parts plus one 10 MiB part.
                    val partSize = 15728640L
                    val partCount = 5L
                    Logger.log("ConcurrentUploadPartTask partSize = $partSize partCount = $partCount $objectKey")
                    // The trailing true enables checkpointing, which the record file set below
                    // depends on.
                    val uploadFileRequest =
                        UploadFileRequest(bucketName, objectKey, uploadFile.path, partSize, partCount.toInt(), true)
                            .apply {
                                progressListener = this@ConcurrentUploadPartTask.progressListener
                            }


                    // checkpoint record kept in the external cache so an interrupted upload can resume
                    uploadFileRequest.checkpointFile = File(
                        AppEt.context.externalCacheDir,
                        EncryptUtils.encryptMD5ToString(uploadFile.absolutePath) + ".uploadFile_record"
                    ).absolutePath

                    Logger.log("ConcurrentUploadPartTask uploadFile start.. checkpointFile = ${uploadFileRequest.checkpointFile}")
                    uploadResult.result = obsClient.uploadFile(uploadFileRequest)
                } catch (e: Throwable) {
                    Logger.log("ConcurrentUploadPartTask uploadFile error occured.. ")
                    println("xxxx uploadResult?.error = $e")
                    uploadResult.error = e
                    // partETags is lateinit, so it is cleared only when setPartETags was called.
                    if (::partETags.isInitialized) partETags.clear()
                    progressListener = null
                } finally {
                    // The callback runs in finally, so it fires exactly once on the main thread,
                    // whether the upload succeeds or fails.
                    withContext(Dispatchers.Main) {
                        uploadCallback?.invoke(uploadResult)
                    }
                }

            }
            // job was assigned just above, so the non-null assertion holds.
            return job!!
        }

        fun setUploadTarget(file: File, bucketName: String, objectKey: String) {
            this.bucketName = bucketName
            this.uploadFile = file
            this.objectKey = objectKey
        }

        fun setPartETags(list: MutableList<PartEtag>) {
            partETags = list
        }

        fun setProgressListener(progressListener: ProgressListener) {
            this.progressListener = progressListener
        }
    }
}
