/*
 * Lets the user pick a local video and remixes its audio with ffmpeg into a new file in the video
 * process directory. A button click asks for write-storage permission and then launches the picker
 * registered in onCreate. The picker's result goes to uploadWithPath, which drops the request's
 * callbacks on error or cancel and otherwise starts runFfmpegCommand. The returned Disposable is
 * kept so that onDestroy can stop ffmpeg while the job is still live.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityLocalVideoProcessBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * 本地视频处理
 */
class LocalVideoProcessActivity :
    BaseLifeCycleActivity(R.layout.activity_local_video_process) {

    /**
     * root，顶层
     */
    private val rootBinding by lazy {
        ActivityLocalVideoProcessBinding.bind(ActivityEt.getContentRootView(this))
    }

    protected val uploadHelper = LocalVideoUploadHelper()

    /**
     * 文件选择结果
     */
    private lateinit var actResultLauncher: ActivityResultLauncher<Int>


    private var runningDisposable: Disposable? = null


    private fun runFfmpegCommand(localVideoPath: String): Disposable {
        val cmd = RxFFmpegCommandList()
        val pb = rootBinding.mProgressBar
        pb.visibility = View.VISIBLE
        // Falls back to video/mp4 when the type is unknown; the type's registered extension
        // becomes the output extension, so video/mp4 gives ".mp4".
        val mimeType = MimeTypeResolver.getMimeType(localVideoPath) ?: "video/mp4"
        val extName = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "mp4"
        // The millisecond timestamp keeps successive runs from sharing a name, and -y lets ffmpeg
        // overwrite a file if a name ever repeats.
        val outFile = File(AppDirs.getVideoProcessDir(), "process${System.currentTimeMillis()}.${extName}")
        // The filter lowers the video's own audio to 0.2, loops the second input's audio, and
        // mixes the two. It stops when the video's audio ends (duration=first). The first video
        // stream is copied without re-encoding.
        val commandList = cmd
            .append("-y")
            .append("-i")
            .append(localVideoPath)
            .append("-i")
            .append("/storage/emulated/0/FFT/DO U Love Me - 王力宏.flac")
            .append("-filter_complex")
            .append("[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=0.2[a0];[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=1,aloop=loop=-1:size=2e+09[a1];[a0][a1]amix=inputs=2:duration=first[aout]")
            .append("-map")
            .append("[aout]")
            .append("-ac")
            .append("2")
            .append("-c:v")
            .append("copy")
            .append("-map")
            .append("0:v:0")
            .append("-preset")
            .append("superfast")
            .append(outFile.path)
            .build()
        // Progress is only logged, and an error shows its message as a toast. Only completion
        // hides the progress bar.
        return RxFFmpegInvoke.getInstance().runCommandRxJava(commandList)
            .subscribe({
                    progress ->
                println("rxProgress = ${progress.progress} #  ${progress.progressTime}")
            },{
                ToastUtils.showShort(it.message)
            },{
                rootBinding.mProgressBar.visibility = View.GONE
            })
    }

    /**
     * 启动文件选择器
     */
    private fun launchPicker() {
        // The launcher is assigned in onCreate, so a click before then does nothing.
        if (::actResultLauncher.isInitialized) {
            actResultLauncher.launch(uploadHelper.nextRequestCode())
        }
    }

    /**
     * 根据[path]上传，path==error/cancel则认为取消
     */
    private fun uploadWithPath(): (Int, String) -> Unit {
        // The picker reports either a path or one of the markers error and cancel. Both markers
        // release the callbacks for that request code, and any other value is treated as a file
        // path and starts processing.
        return { code: Int, path: String ->
            if (path == "error") {
                uploadHelper.removeCallbacks(code)
            } else if (path == "cancel") {
                uploadHelper.removeCallbacks(code)
            } else {
                runningDisposable = runFfmpegCommand(path)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //检索文件启动器，写权限获取
        var code = 0
        actResultLauncher = uploadHelper.registerForActivityResultForBg(this, { action ->
            //记录请求码
            val helper = uploadHelper
            val req = helper.asReqCodeContract(actResultLauncher.contract)
            if (req != null) {
                code = req.reqCode
                // A pending action only records the code, and every other action goes straight to
                // uploadWithPath.
                if (action != "pending") {
                    uploadWithPath().invoke(req.reqCode, action)
                }
            }
        }, { path ->
            //选择完成
            uploadWithPath().invoke(code, path)
        })
        rootBinding.selectVideoFileBtn.setOnClickListener {
            //获取写权限后启动选择器
            PermissionHelper().requestWriteStorage(this) {
                launchPicker()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null runningDisposable does not equal false, so exit is called only when a job was
        // started and is still subscribed.
        if (runningDisposable?.isDisposed == false) {
            RxFFmpegInvoke.getInstance().exit()
        }
    }
}
