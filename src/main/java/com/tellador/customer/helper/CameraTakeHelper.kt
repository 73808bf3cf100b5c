/*
 * Launches the system camera to write a photo into a file under AppDirs.telladorDir, then
 * compresses that photo once the result comes back. The compressed path either goes straight to
 * compressCallback or is uploaded through UserObsUploader, which reports through uploadCallback,
 * errorCallback and progressCallback. startCapture must run first: it stores the target path and
 * file name that onActivityResult later reads and clears, so one helper tracks one pending capture
 * at a time. The host activity must forward its results here. Results with another request code or
 * without RESULT_OK are ignored and keep the stored path.
 */
package com.tellador.customer.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.aoaojao.app.global.R
import com.tellador.customer.util.ThreadUtils
import java.io.File
import top.zibin.luban.OnCompressListener

/**
 * 拍照
 */
class CameraTakeHelper {
    /** 压缩之后 */
    var compressCallback: ((String) -> Unit)? = null

    /** 上传成功之后 */
    var uploadCallback: ((String) -> Unit)? = null

    /** 上传失败或者压缩失败 */
    var errorCallback: ((message: String) -> Unit)? = null

    /** 上传进度 */
    var progressCallback: ((Int) -> Unit)? = null
        private set

    /**
     * 只需要本地压缩就够了
     */
    var localOnly = false

    private val cacheDir = AppDirs.telladorDir

    /**
     * Set by startCapture only after the camera activity is launched, and reset to empty by
     * onActivityResult once a successful result arrives.
     */
    private var capturePath = ""
    private var imgFileName = ""

    /**
     * 获取拍照之后的uri
     */
    fun getCaptureUri(context: Context) = toContentUri(context, File(capturePath))

    private fun toContentUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            val authority = myAppContext().getString(R.string.my_file_provider_authorities)
            FileProvider.getUriForFile(context, authority, file)
        } else Uri.fromFile(file)
    }

    /**
     * 请求码
     */
    private val requestCode = 1001

    fun isRequestCode(requestCode: Int): Boolean  =  requestCode == this.requestCode

    /**
     * 拍照，照片保存在AppDirs.getTelladorDir()目录下的fileName文件中
     */
    fun startCapture(act: Activity, fileName: String) {
        val file = File(cacheDir, fileName)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle the capture intent, nothing is launched and the stored path and
        // file name stay as they were.
        if (captureIntent.resolveActivity(myAppContext().packageManager) != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, toContentUri(act, file))
            act.startActivityForResult(captureIntent, requestCode)
            this.imgFileName = fileName
            capturePath = file.path
        }
    }

    /**
     * 拍照之后调用
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!this.isRequestCode(requestCode) || resultCode != Activity.RESULT_OK) return
        val captureFilePath = capturePath
        val imgFileName = this.imgFileName
        // The fields are cleared before compression starts, so a repeated result finds no pending
        // path; the local copies keep the values for the callbacks below.
        this.capturePath = ""
        this.imgFileName = ""
        println("captureFilePath = $capturePath imgFileName = $imgFileName")
        // The compressor reads the original file through a plain file Uri, since it runs inside
        // this app and needs no FileProvider.
        ImageCompressor.compressUri(myAppContext(), Uri.fromFile(File(captureFilePath)),
            object : OnCompressListener {
                override fun onStart() {

                }

                override fun onSuccess(file: File?) {
                    println("LubanCompress.startWithUri file = ${file?.path}")
                    // A null file is dropped without any callback firing.
                    file?: return
                    // localOnly decides whether the chain stops after compression or goes on to
                    // upload under the name given to startCapture.
                    if (localOnly){
                        this@CameraTakeHelper.compressCallback?.invoke(file.path)
                    } else {
                        uploadFile(file.path, imgFileName)
                    }
                }

                override fun onError(e: Throwable?) {
                    this@CameraTakeHelper.errorCallback?.invoke(e?.message?:"")
                }
            })
    }

    private fun uploadFile(filePath: String, imgFileName: String) {
        UserObsUploader.uploadFileWithProgress(myAppContext(), filePath, imgFileName, { ok, uploadedPath ->
            if (ok) {
                val realPath = uploadedPath ?: ""
                Log.e("leige", "uploadedPath = $realPath")
                // On the main thread the callback runs directly; on any other thread it is handed
                // to ThreadUtils.runOnComputation.
                if (Thread.currentThread() == Looper.getMainLooper().thread)
                    this.uploadCallback?.invoke(realPath)
                else
                    ThreadUtils.runOnComputation {
                        this.uploadCallback?.invoke(realPath)
                    }
            } else {
                Log.e("leige", "uploadedPath = $uploadedPath")
                // On failure the uploader's second value is passed as the error message, or an
                // empty string if it is null.
                this.errorCallback?.invoke(uploadedPath?: "")
            }
        }) {
            this.progressCallback?.invoke(it)
        }
    }

}
