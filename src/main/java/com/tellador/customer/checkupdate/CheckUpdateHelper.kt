/*
 * Checks the server for a newer app build, downloads the APK with resumable ranged requests,
 * checks it by MD5 and hands it to the system installer. A check result from AppUpdateChecker goes
 * to onUpdateChecked, which picks the update or no-update callback. showUploadDialog and
 * silentDownloadApkAction then schedule a download through runOnIo and keep its Disposable in the
 * shared disposable field, so a second download is not started while one is live. downloadApk
 * writes into an apk folder under the external cache, next to a JSON .record file holding the MD5
 * and the resume offset. On success it opens InstallApkActivity, and installApk asks for the
 * unknown-sources grant when needed before launching the installer.
 */
package com.tellador.customer.checkupdate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.annotations.SerializedName
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.model.AppUpdateChecker
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.res.AndroidUpdateResp
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.ActivityResultHost
import com.tellador.customer.view.activity.InstallApkActivity
import com.tellador.customer.view.dialog.CheckUpdateDialog
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import kotlin.math.floor
import okhttp3.Call
import okhttp3.Request
import okhttp3.internal.closeQuietly
import okhttp3.internal.headersContentLength
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.sink
import okio.source

/**
 * Singleton state: the lazily created checker and the current download handle are shared by every
 * caller in the process.
 */
object CheckUpdateHelper {
    private var apkCheckModel: AppUpdateChecker? = null
    /**
     * Handle of the current download; while it is non-null and not disposed, both download entry
     * points refuse to start another.
     */
    var disposable: Disposable? = null

    /**
     * Treats the response as an update when the server build code is higher, the version name
     * sorts higher, or forceUpdate is set. The chosen callback is called directly when AppEt
     * reports the main thread, otherwise it is posted through
     * ThreadUtils.instance.runOnComputation.
     */
    private fun onUpdateChecked(
        shouldUploadUnit: ((AndroidUpdateResp) -> Unit)?,
        noNeedUpdate: (() -> Unit)?,
        apkResp: AndroidUpdateResp
    ) {
        val localVersionName = AppUtils.versionName
        val localVersionCode: Long = AppUtils.versionCode
        // A numeric appCode is compared as a Long, e.g. "120" against local 99 gives true; a
        // non-numeric one falls back to string ordering against the local code's decimal text,
        // where "9" sorts above "10".
        val needUpdateByCode =
            apkResp.appCode.trim().toLongOrNull()?.let { it > localVersionCode }
                ?: (apkResp.appCode.compareTo(localVersionCode.toString()) > 0)
        val needUpdateByVersion = compareVersionName(apkResp.appVersion, localVersionName) > 0
        when {
            needUpdateByCode || needUpdateByVersion || apkResp.forceUpdate -> {
                shouldUploadUnit?.run {
                    if (AppEt.isMainThread()) {
                        this(apkResp)
                    } else {
                        ThreadUtils.instance.runOnComputation {
                            this(apkResp)
                        }
                    }
                }
            }
            else -> {
                noNeedUpdate?.run {
                    if (AppEt.isMainThread()) {
                        this()
                    } else {
                        ThreadUtils.instance.runOnComputation {
                            this()
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares dotted versions segment by segment, padding the shorter with "0", so "1.2" equals
     * "1.2.0" and "1.10" beats "1.9". Segments that both parse as Long compare numerically, others
     * by String.compareTo, so "2b" against "2a" is decided lexically. Returns the first non-zero
     * segment result, or 0.
     */
    private fun compareVersionName(v1: String, v2: String): Int {
        val p1 = v1.trim().split(".")
        val p2 = v2.trim().split(".")
        for (i in 0 until maxOf(p1.size, p2.size)) {
            val a = p1.getOrNull(i) ?: "0"
            val b = p2.getOrNull(i) ?: "0"
            val na = a.toLongOrNull()
            val nb = b.toLongOrNull()
            val c = if (na != null && nb != null) na.compareTo(nb) else a.compareTo(b)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Creates the checker on first use and reuses the cached instance for later calls.
     */
    private fun getApkCheckModel(): AppUpdateChecker {
        return apkCheckModel ?: AppUpdateChecker().also { newModel -> apkCheckModel = newModel }
    }

    /**
     * 检查更新
     */
    fun checkUpdateByInterface(
        ctx: Context,
        shouldUploadUnit: ((AndroidUpdateResp) -> Unit)?,
        noNeedUpdate: (() -> Unit)?,
        onError: (() -> Unit)?
    ) {
        // "official" is passed to checkUpdate unchanged; success goes through onUpdateChecked,
        // while onError is handed straight to checkUpdate.
        getApkCheckModel().checkUpdate(ctx, "official", {
            onUpdateChecked(shouldUploadUnit, noNeedUpdate, it)
        }, onError)
    }

    /**
     * 能有安装权限
     */
    fun canInstallPackages(): Boolean {
        // Before Android O there is no per-app install permission, so true is returned; from O
        // onward the PackageManager reports the user's unknown-sources grant for this app.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppEt.context.packageManager.canRequestPackageInstalls()
        } else true
    }

    /**
     * Builds externalCacheDir/apk/<apkName>; when externalCacheDir is null the template inserts
     * the text "null". The .record file from getRecordFilePath sits in the same folder.
     */
    fun getFileApkPath(apkName: String): String {
        return "${AppEt.context.externalCacheDir?.path}${File.separator}apk/$apkName"
    }

    /**
     * 显示升级对话框
     */
    fun showUploadDialog(
        ctx: AppCompatActivity,
        updateInfo: CheckUpdateInfo,
        dismissDialog: (() -> Unit)?
    ) {
        val url = updateInfo.url
        //搜索出 最后一次/
        val apkName = url.substringAfterLast("/")
        if (apkName.isNotEmpty()) {
            ApkInfo.apkName = apkName
        }
        UpdateNotifier.cancel2()
        val updateDialog = CheckUpdateDialog()
        // Passing the info as fragment arguments rather than through a constructor lets the dialog
        // be re-created by the FragmentManager with the same data.
        updateDialog.arguments = Bundle().also {
            it.putParcelable("updateInfo", updateInfo)
        }
        updateDialog.setOnDismissCallback {
            dismissDialog?.run { this() }
        }
        updateDialog.setOnConfirmCallback {
            // Disabling the button first keeps a second tap from starting another download before
            // the dialog is gone.
            it.isEnabled = false
            updateDialog.dismissAllowingStateLoss()
            // With an earlier download still live, only the progress toast is shown and no new
            // download is scheduled.
            if (disposable?.isDisposed == false) {
                ThreadUtils.instance.runOnComputation {
                    ToastUtils.showShort(R.string.apk_download_see_progress_in_notifacation)
                }
                return@setOnConfirmCallback
            }
            // startSilentDownloadApkAction runs downloadApk with silent=true; on success it opens
            // InstallApkActivity with the APK path, using the application context if this activity
            // is already finishing.
            disposable = ThreadUtils.instance.runOnIo {
                startSilentDownloadApkAction(
                    apkName,
                    url,
                    updateInfo.apkName ?: "",
                    onFinished = {
                        val ctx0 =
                            if (ctx.isFinishing) AppEt.context else ctx
                        ActivityNavigator.start(
                            ctx0,
                            InstallApkActivity::class.java,
                            Bundle().also { data ->
                                data.putString("apkPath", getFileApkPath(apkName))
                            })
                    })
            }
            // The toast appears as soon as the download is scheduled, not when it completes.
            ThreadUtils.instance.runOnComputation {
                ToastUtils.showShort(R.string.apk_download_see_progress_in_notifacation)
            }
        }
        updateDialog.show(ctx.supportFragmentManager, null)
    }

    /**
     * 静默下载apk
     */
    fun silentDownloadApkAction(
        ctx: AppCompatActivity,
        updateInfo: CheckUpdateInfo,
        callback: (() -> Unit)?
    ) {
        val url = updateInfo.url
        val apkName = url.substringAfterLast("/")
        if (apkName.isNotEmpty()) {
            ApkInfo.apkName = apkName
        }

        // Returns quietly while a download is still live; unlike the dialog path, no toast is
        // shown.
        if (disposable?.isDisposed == false) {
            return
        }
        // The job goes through startDownloadApkAction, whose downloadApk calls use silent=false,
        // while the install screen receives "silent"=true in its extras.
        disposable = ThreadUtils.instance.runOnIo {
            startDownloadApkAction(apkName, url, updateInfo.apkName ?: "", onFinished = {
                val ctx0 =
                    if (ctx.isFinishing) AppEt.context else ctx
                ActivityNavigator.start(
                    ctx0,
                    InstallApkActivity::class.java,
                    Bundle().also { bundle ->
                        bundle.putBoolean("silent", true)
                        bundle.putString("apkPath", getFileApkPath(apkName))
                    })
            })
        }

    }

    /**
     * 下载Apk
     */
    private fun startDownloadApkAction(
        apkName: String,
        httpPath: String,
        md5: String,
        onFinished: (() -> Unit)?
    ) {
        // downloadResult carries the expected MD5 in and the lengths out. A second attempt runs
        // only if the length is unknown (negative) or fewer bytes than expected are on disk, e.g.
        // an MD5 mismatch sets writeLength to 0 and a read failure leaves it at the offset
        // reached. An empty httpPath leaves both at 0, so no retry follows.
        val downloadResult = DownloadResult()
        downloadResult.md5 = md5
        downloadApk(apkName, silent = false, httpPath, downloadResult, onFinished)
        AppEt.logError("startDownloadApkAction downloadResult = $downloadResult ")
        if (downloadResult.contentLength < 0 || downloadResult.writeLength < downloadResult.contentLength) {
            AppEt.logError("download retry at 1 time $apkName $httpPath ")
            downloadApk(apkName, silent = false, httpPath, downloadResult, onFinished)
            AppEt.logError("startDownloadApkAction downloadResult = $downloadResult ")
        }
    }

    /**
     * 如果下载过程失败，会重试一次.
     * 下载结果即downloadResult
     */
    private fun startSilentDownloadApkAction(
        apkName: String,
        httpPath: String,
        md5: String,
        onFinished: (() -> Unit)?
    ) {
        // Same two-attempt logic as startDownloadApkAction, with downloadApk run in silent mode.
        val downloadResult = DownloadResult()
        downloadResult.md5 = md5
        downloadApk(apkName, silent = true, httpPath, downloadResult, onFinished)
        AppEt.logError("startDownloadApkAction downloadResult = $downloadResult ")
        if (downloadResult.contentLength < 0 || downloadResult.writeLength < downloadResult.contentLength) {
            AppEt.logError("download retry at 1 time $apkName $httpPath ")
            downloadApk(apkName, silent = true, httpPath, downloadResult, onFinished)
            AppEt.logError("startDownloadApkAction downloadResult = $downloadResult ")
        }
    }

    /**
     * 下载apk
     */
    private fun downloadApk(
        apkName: String,
        silent: Boolean,
        httpPath: String,
        downloadResult: DownloadResult,
        onFinished: (() -> Unit)?
    ) {
        // Runs synchronously on the calling thread: a HEAD request gives the size, the local file
        // and its .record decide where to resume, then a ranged GET appends bytes while progress
        // goes to UpdateNotifier. onFinished runs only for a complete file whose MD5 matches.
        AppEt.logError("download apk at ${System.currentTimeMillis()}")
        if (httpPath.isEmpty()) {
            AppEt.logError("downloadApk but httpPath is empty.")
            return
        }

        /**
         * 下载文件进度回调
         */
        val progressCallback: (progress: Int) -> Unit = {
            if (it in 0..100) {
                // Values outside 0..100 are dropped; 100 also posts the text telling the user to
                // tap to install.
                AppEt.logErrorWithTag("apkdown", "下载中 progress " + it + " ")
                when (it) {
                    100 -> {
                        UpdateNotifier.postProgress(
                            it,
                            DensityUtils.getString(R.string.click_install_apk_after_download_complete)
                        )
                    }
                    else -> UpdateNotifier.postProgress(it)
                }
            }
        }

        // A non-silent download clears the earlier notification first; setEnabled receives the
        // silent flag unchanged.
        if (!silent) {
            UpdateNotifier.cancel2()
        }
        UpdateNotifier.setEnabled(silent)
        UpdateNotifier.show(AppEt.context)              //开启通知

        AppEt.logError("start Download httpPath = $httpPath apkName = $apkName")
        UpdateNotifier.postText(DensityUtils.getString(R.string.apk_downloading))       //正在下载任务

        val client = getCallFactory()
        //apk 完整路径,应用私有目录,不需要sdcard的read,write权限
        val apkFilePath = getFileApkPath(apkName)
        val outputFile = File(apkFilePath)
        // The HEAD length, -1 when the server gives none or 0 with no body, drives both the resume
        // checks and the progress percentages.
        val contentLength = fetchContentLength(httpPath)

        // The apk folder, the APK file and the record file are created if missing, so the size
        // read and the append-mode writer below always have a file.
        val correctGradleParentFile = outputFile.parentFile
        if (correctGradleParentFile?.exists() == false) {
            correctGradleParentFile.mkdirs()
        }

        //如果不存在，就创建文件
        if (!outputFile.exists()) {
            outputFile.createNewFile()
        }
        //记录apk下载了多少文件大小
        val downloadRecordFile = File(getRecordFilePath(apkName))

        //create a new file
        if (!downloadRecordFile.exists()) {
            downloadRecordFile.createNewFile()
        }
        //已写入文件长度
        val writeLengthFile = try {
            if (!outputFile.exists()) 0L else {
                FileInputStream(outputFile).use { input ->
                    input.channel.size()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            0L
        }
        downloadResult.contentLength = contentLength
        downloadResult.writeLength = writeLengthFile


        var resetWriteLength = false
        // A file exactly as long as the server copy is hashed: a matching MD5 ends here with
        // progress 100 and onFinished, while a mismatch, or no expected MD5 at all, forces a fresh
        // download. If hashing throws, this step does not force a reset.
        if (writeLengthFile == contentLength && contentLength > 0) {
            try {
                val fileMd5 =
                    outputFile.source().buffer().use { source -> source.readByteString() }
                        .md5().hex()
                //文件已完整下载，无需再下载
                if (fileMd5.equals(downloadResult.md5, ignoreCase = true)) {
                    progressCallback(100)
                    onFinished?.run { this() }
                    AppEt.logError("alreday download not need to download..")
                    return
                }
                resetWriteLength = true
            } catch (e: Throwable) {
                e.printStackTrace()
                resetWriteLength = false
            }
        }
        // Also restarts when the local file is longer than the server file, e.g. 600 bytes on disk
        // against 500 remote; with an unknown length (contentLength of 0 or less) this check never
        // fires.
        resetWriteLength = resetWriteLength || contentLength in 1..(writeLengthFile - 1)
        val downloadRecord = readDownloadRecord(apkName)
        // A record whose MD5 differs from the expected one, or any record when no MD5 is expected,
        // belongs to another build, so the partial file is discarded.
        downloadRecord?.run {
            if (downloadResult.md5.isNullOrEmpty()) {
                resetWriteLength = true
            } else if (downloadRecord.md5 != downloadResult.md5) {
                resetWriteLength = true
            }
        }
        var startPoint = 0L
        // The resume offset comes from the record only when bytes exist on disk and nothing forced
        // a reset; with no record it stays 0.
        if (writeLengthFile > 0L && !resetWriteLength) {
            if (downloadRecord != null) {
                startPoint = downloadRecord.startPoint
            }
        }

        if (startPoint > writeLengthFile) {
            startPoint = writeLengthFile
        }
        // Appending to a 3 MB file while requesting from a recorded 2 MB, or from 0 with no
        // record, would misplace data, so a record trailing the file forces a restart.
        if (startPoint < writeLengthFile && !resetWriteLength) {
            resetWriteLength = true
        }

        when {
            !outputFile.exists() -> {
                outputFile.createNewFile()
                startPoint = 0L
            }
            // Deleting and recreating empties the file so the append-mode writer starts at byte 0.
            resetWriteLength -> {
                outputFile.delete()
                outputFile.createNewFile()
                startPoint = 0L
            }
        }

        // Bytes are appended to the file, so resuming relies on the server returning only the
        // range from startPoint onward.
        val apkDownloadRequest = Request.Builder().addHeader("Content-Type", "application/vnd.android.package-archive").addHeader("RANGE", "bytes=$startPoint-")
            .url(httpPath)
            .build()
        val currentCall = client.newCall(apkDownloadRequest)
        val floatContentLength = contentLength.toFloat()
        // Initial progress counts resumed bytes, e.g. 3 MB of 12 MB shows floor(25.0) = 25.
        progressCallback(floor(startPoint / floatContentLength * 100.0f).toInt())

        // execute() blocks; a network exception here, or in the HEAD request, propagates out of
        // downloadApk to its caller.
        val responseData = currentCall.execute()

        if (responseData.isSuccessful) {
            AppEt.logError("response headersContentLength() = ${responseData.headersContentLength()}")
            val responseBody = responseData.body
            AppEt.logError("response body?.contentLength() = ${responseBody?.contentLength()}")
            val startDownloadTime = System.currentTimeMillis()//Unix时间戳
            if (null != responseBody) {
                val bufferSink =
                    FileOutputStream(apkFilePath, true).sink().buffer()
                //append=true,向指定文件的末尾添加数据
                val resourceSource = responseBody.source()
                // Each read pulls at most 8192 bytes into this buffer, and bufferSink.write then
                // drains that many bytes into the file.
                val buffer = Buffer() //okio的缓冲区
                try {
                    var lastUpdateTime = System.currentTimeMillis()//Unix时间戳
                    downloadResult.writeLength = startPoint
                    // lastProgress keeps repeat percentages from being posted again; 100 is posted
                    // every time it is reached.
                    var lastProgress = -1
                    //上次保存记录时的写入位置
                    var lastRecordPoint = startPoint
                    do {
                        val remoteReadSize =
                            resourceSource.read(buffer, 8192L)
                        // End of stream: startPoint now equals the bytes on disk, the record is
                        // deleted because nothing remains to resume, and the streams are flushed
                        // and closed before the file is hashed.
                        if (remoteReadSize == -1L) {
                            //读完了所有数据
                            downloadResult.writeLength = startPoint
                            downloadRecordFile.delete()
                            resourceSource.closeQuietly()
                            buffer.clear()
                            buffer.closeQuietly()
                            bufferSink.flush()
                            bufferSink.closeQuietly()
                            // A mismatch deletes the file, sets error and zeroes writeLength,
                            // which makes the calling start*DownloadApkAction retry once from
                            // scratch; an empty expected MD5 skips the check.
                            if (!isApkMd5Matched(outputFile, downloadResult.md5)) {
                                //文件校验不一致，删除后不安装
                                AppEt.logError("apk md5 mismatch, discard downloaded file")
                                outputFile.delete()
                                downloadResult.error = true
                                downloadResult.writeLength = 0L
                                progressCallback(0)
                                return
                            }
                            AppEt.logError("apk download finished .. time is ${System.currentTimeMillis() - startDownloadTime}")
                            onFinished?.run { this() }
                            return
                        } else {
                            bufferSink.write(buffer, remoteReadSize)//buffer写入文件
                            startPoint += remoteReadSize
                            // Percentage of the full size, truncated, e.g. 6 MB of 12 MB gives 50;
                            // resumed bytes are included because startPoint began at the resume
                            // offset.
                            val progress = (startPoint / floatContentLength * 100.0f).toInt()
                            if (progress == 100) {
                                progressCallback(progress)
                                lastProgress = progress
                            } else if (progress != lastProgress) {
                                lastProgress = progress
                                progressCallback(progress)
                            }

                            // At most every five seconds, and only after more than 1 MiB since the
                            // last save, the offset is stored, so a crash loses little and the
                            // record is not rewritten on every read.
                            if (System.currentTimeMillis() - lastUpdateTime >= 5000L) {//记录暂停
                                lastUpdateTime = System.currentTimeMillis()
                                if (startPoint - lastRecordPoint > 1024 * 1024L) {
                                    saveRecordAsync(downloadRecordFile, startPoint, downloadResult)
                                    lastRecordPoint = startPoint
                                }
                            }
                        }
                    } while (true)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Any read or write failure stores the offset reached, letting the retry or a
                    // later run resume; writeLength drops below contentLength, which triggers the
                    // caller's retry.
                    saveRecordAsync(downloadRecordFile, startPoint, downloadResult)
                }
            }
        } else {
            // A non-2xx reply resets progress to 0; downloadResult keeps the on-disk length set
            // earlier.
            progressCallback(0)
            AppEt.logError("response.code ${responseData.code} ")
        }
    }


    /**
     * 下载结果
     */
    class DownloadResult {
        /**
         * Outcome of the download attempts: error is set only on an MD5 mismatch, contentLength is
         * the HEAD length, and writeLength is the bytes on disk after the last attempt.
         */
        var error: Boolean = false
        var contentLength: Long = 0L
        var writeLength: Long = 0L
        var md5: String? = null
        override fun toString(): String {
            // md5 is not part of the logged text.
            return "DownloadResult(error=$error, contentLength=$contentLength, writeLength=$writeLength)"
        }

    }

    /**
     * 读取 apk_xx.apk.record 里面{"md5":"","startPoint":"0"}
     */
    private fun readDownloadRecord(apkName: String): DownloadRecord? {
        // Returns null when the record file is missing or its JSON cannot be parsed, which
        // downloadApk treats as having no resume point.
        val recordFileName = getRecordFilePath(apkName)
        val recordFile = File(recordFileName)
        if (recordFile.exists()) {
            try {
                return GsonModel.lazyInstance.fromJson(
                    recordFile.readText(charset = Charset.forName("utf-8")),
                    DownloadRecord::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * writeLength is updated at once on the caller's thread, while the file write runs through
     * ThreadUtils2.runTask, so the stored record can trail writeLength.
     */
    private fun saveRecordAsync(fileRecordFile: File, startPoint: Long, downloadResult: DownloadResult) {
        downloadResult.writeLength = startPoint
        ThreadUtils2.runTask {
            writeRecord(fileRecordFile, downloadResult, startPoint)
        }
    }

    /**
     * 下载记录
     */
    class DownloadRecord {
        /**
         * Keys match the JSON read by readDownloadRecord and written by writeRecord; startPoint is
         * the byte offset to resume from.
         */
        @SerializedName("md5")
        var md5: String? = null

        @SerializedName("startPoint")
        var startPoint: Long = 0L
    }

    /**
     * Replaces the whole record (append=false) with fresh JSON holding md5 and startPoint; the
     * sink is closed even if writing throws.
     */
    private fun writeRecord(recordFile: File, downloadResult: DownloadResult, startPoint: Long) {
        val downloadRecord = DownloadRecord()
        downloadRecord.md5 = downloadResult.md5
        downloadRecord.startPoint = startPoint
        val data = GsonModel.lazyInstance.toJson(downloadRecord)
        val bytes = data.encodeUtf8()
        val buffer = recordFile.sink(append = false).buffer()
        try {
            buffer.write(bytes.toByteArray())
            buffer.flush()
        } finally {
            buffer.close()
        }
    }

    private fun isApkMd5Matched(file: File, md5: String?): Boolean {
        // No expected MD5 counts as a match; otherwise the whole file is read into memory and its
        // hex MD5 compared without regard to case.
        if (md5.isNullOrEmpty()) return true
        val fileMd5 = file.source().buffer().use { source -> source.readByteString() }.md5().hex()
        return fileMd5.equals(md5, ignoreCase = true)
    }

    private fun getRecordFilePath(apkName: String): String {
        // The record sits beside the APK as <apkName>.record in the same apk folder.
        return "${AppEt.context.externalCacheDir?.path}${File.separator}apk/$apkName.record"
    }

    /**
     * 获取文件内容长度
     */
    private fun fetchContentLength(url: String): Long {
        // The HEAD request fetches only headers; a null body gives 0, and OkHttp's contentLength()
        // gives -1 when the length is unknown.
        val request =
            Request.Builder().url(url).head().build()
        val call = getCallFactory().newCall(request)
        val response = call.execute()
        val responseBody = response.body
        return responseBody?.contentLength() ?: 0L
    }

    private fun getCallFactory(): Call.Factory {
        // HEAD and download requests both go through this one factory.
        return DownloadCallFactory.downloadClient2
    }

    /**
     * 安装APK
     */
    fun installApk(context: Context, path: String) {

        // From Android O, installing needs the per-app unknown-sources grant. Without it, a
        // non-Activity context returns without doing anything, and an Activity opens the system
        // settings screen with request code 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pm = AppEt.context.packageManager
            val canRequestPackageInstalls = pm.canRequestPackageInstalls()
            AppEt.logError("canInstallApk = $canRequestPackageInstalls")
            if (!canRequestPackageInstalls) {
                if (context !is Activity) return
                // Only ActivityResultHost activities get a listener: on 1234 with RESULT_OK and
                // the grant now present it installs and clears the listener, and every outcome
                // finishes InstallApkActivity.
                if (context is ActivityResultHost) {
                    context.addActivityResultListener { requestCode, resultCode, _ ->
                        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
                            if (pm.canRequestPackageInstalls()) {
                                launchInstaller(context, path)
                                context.addActivityResultListener(null)
                                finishInstallActivity(context)
                            } else finishInstallActivity(context)
                        } else finishInstallActivity(context)
                    }
                }
                context.startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                        Uri.parse(String.format("package:%s", context.packageName))
                    ), 1234
                )
            } else {
                // With the grant already present, the installer starts and InstallApkActivity, if
                // it is the context, finishes at once.
                launchInstaller(context, path)
                finishInstallActivity(context)
            }
        } else {
            launchInstaller(context, path)
            finishInstallActivity(context)
        }
    }

    private fun finishInstallActivity(context: Context) {
        // Any other context is left open.
        if (context is InstallApkActivity) {
            context.finish()
        }
    }

    /**
     * 安装器
     */
    private fun launchInstaller(context: Context, apkFilePath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val apkUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                FileProvider.getUriForFile(
                    context,
                    "com.aoaojao.app.global.fileprovider",
                    File(apkFilePath)
                )
            } else {
                Uri.fromFile(File(apkFilePath))
            }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the intent, the failure is only printed.
            e.printStackTrace()
        }
    }


}
