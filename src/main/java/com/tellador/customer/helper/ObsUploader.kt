/*
 * Uploads and deletes objects in an OBS bucket and builds their URLs, picking the bucket URL by
 * environment. bucketUrl is read afresh on each use, while obtainClient builds the ObsClient from
 * it once and then shares it. uploadAvatar and deleteFile run the blocking SDK call on an RxJava
 * io worker and report through callbacks. uploadVideoResumable hands the work to
 * ObsResumeAbleUploadHelper and turns its single result into either success or failure.
 */
package com.tellador.customer.helper

import app.config.AppConfig
import app.config.ObsUrlMapper
import com.obs.services.ObsClient
import com.obs.services.ObsConfiguration
import com.obs.services.exception.ObsException
import com.obs.services.model.CompleteMultipartUploadResult
import com.obs.services.model.ProgressListener
import com.obs.services.model.ProgressStatus
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.PutObjectResult
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import java.io.File
import java.net.URI

/**
 * 华为云 OBS 的上传、删除和对象地址。
 * 桶地址来自 ObsUrlMapper(生产环境 obsCnHostName, 测试环境 obsSouthEastHostName): 形如
 * https://bucket.host 时按桶域名访问, 形如 http://host/bucket 时按路径访问。
 * 客户端不带访问密钥(匿名请求)。上传和删除在 io 线程执行, 回调也在该线程。
 */
object ObsUploader {

    val instance: ObsUploader
        get() = this

    /**
     * Computed on every read, so bucketName and getObjectUrl follow AppConfig.isProduction as it
     * stands at that moment.
     */
    private val bucketUrl: String
        get() = ObsUrlMapper.mapObsHosts(
            if (AppConfig.isProduction) "obsCnHostName" else "obsSouthEastHostName"
        )

    /** 桶名: 路径访问时取路径, 否则取域名的第一段 */
    val bucketName: String
        get() {
            val uri = URI(bucketUrl)
            val path = uri.path.orEmpty().trim('/')
            // trim('/') strips only the outer slashes, so a path of /a/b/ gives the name a/b; with
            // no path, a host of bucket.host gives bucket.
            return if (path.isNotEmpty()) path else uri.host.substringBefore('.')
        }

    private var obsClient: ObsClient? = null

    @Synchronized
    private fun obtainClient(): ObsClient {
        // Once cached, the client is returned unchanged even if bucketUrl later differs;
        // @Synchronized keeps two threads from each building one.
        obsClient?.let { return it }
        val uri = URI(bucketUrl)
        val pathStyle = uri.path.orEmpty().trim('/').isNotEmpty()
        // For bucket.host the first label is the bucket, so the endpoint becomes host and the SDK
        // puts the bucket name in front itself.
        val host = if (pathStyle) uri.host else uri.host.substringAfter('.')
        val config = ObsConfiguration().apply {
            endPoint = host
            this.isPathStyle = pathStyle
            if (uri.scheme == "https") {
                isHttpsOnly = true
                // URI.port is -1 when the URL has no port, so the SDK's default port stays in
                // effect then.
                if (uri.port > 0) endpointHttpsPort = uri.port
            } else {
                isHttpsOnly = false
                if (uri.port > 0) endpointHttpPort = uri.port
            }
        }
        return ObsClient(config).also { obsClient = it }
    }

    /**
     * 取得客户端后执行 block
     */
    fun safeGetObs(block: (ObsClient) -> Unit) {
        // block runs synchronously on the caller's thread, and anything it throws reaches the
        // caller; the first call may also build the client.
        block(obtainClient())
    }

    /** 对象的访问地址 */
    @JvmStatic
    fun getObjectUrl(objectKey: String): String {
        return "$bucketUrl/$objectKey"
    }

    /**
     * 上传本地文件
     * @param onProgress 上传进度, 可为 null
     */
    fun uploadAvatar(
        objectKey: String,
        filePath: String,
        onProgress: ((ProgressStatus) -> Unit)?,
        onSuccess: (PutObjectRequest, PutObjectResult?) -> Unit,
        onError: (ObsException?) -> Unit
    ) {
        Schedulers.io().scheduleDirect {
            val request = PutObjectRequest(bucketName, objectKey, File(filePath))
            if (onProgress != null) {
                request.progressListener = ProgressListener { onProgress(it) }
            }
            // An ObsException from putObject goes to onError, and the return skips onSuccess; on
            // success the request is handed back with the result so the caller can read its key.
            val result = try {
                obtainClient().putObject(request)
            } catch (e: ObsException) {
                onError(e)
                return@scheduleDirect
            }
            onSuccess(request, result)
        }
    }

    fun deleteFile(objectKey: String, success: () -> Unit, failed: (ObsException?) -> Unit) {
        Schedulers.io().scheduleDirect {
            // Same flow as uploadAvatar: failed on an ObsException, otherwise success, never both.
            try {
                obtainClient().deleteObject(bucketName, objectKey)
            } catch (e: ObsException) {
                failed(e)
                return@scheduleDirect
            }
            success()
        }
    }

    /**
     * 分段断点续传上传视频(对象位于 uploadVideo/ 下)
     * @param onJob 上传任务开始后回调, 取消该 Job 即停止上传
     */
    fun uploadVideoResumable(
        objectName: String,
        filePath: String,
        listener: ProgressListener?,
        onSuccess: (CompleteMultipartUploadResult) -> Unit,
        onFailed: (ObsException?, Throwable?) -> Unit,
        onJob: (Job) -> Unit
    ) {
        ObsResumeAbleUploadHelper().uploadFileResumable(objectName, filePath, listener, { uploadResult ->
            val result = uploadResult.result
            if (result != null) {
                onSuccess(result)
            } else {
                onFailed(uploadResult.error as? ObsException, uploadResult.error)
            }
        }, onJob)
    }
}
