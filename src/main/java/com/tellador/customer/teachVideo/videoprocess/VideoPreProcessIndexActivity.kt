package com.tellador.customer.teachVideo.videoprocess

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

private fun VideoPreProcessIndexActivity.hideLoading() {
    val binding = rootBinding
    val loadingView: View = binding.processLoadingPb
    loadingView.visibility = View.GONE
}

private class ViewGroupBackgroundTarget(layout: ConstraintLayout) :
    CustomViewTarget<ViewGroup, Drawable>(layout) {
    /**
     * Glide clears the resource here, so the background must drop it and stop drawing a recycled
     * drawable.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = null
    }
    /**
     * A failed load leaves the current background as it is.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        view.background = resource
    }
}

private class VideoPreProcessIndexActivityProgressLogger(private val activity: VideoPreProcessIndexActivity) :
    Function1<RxFFmpegProgress, Unit> {
    override fun invoke(progress: RxFFmpegProgress) {
        println("aaaa progress = ${progress.progress} progress.progressTime = ${progress.progressTime}")
        activity.callUpdateConvertProgress(progress.progress)
    }
}

private class VideoPreProcessIndexActivitySuccessHandler(
    private val activity: VideoPreProcessIndexActivity,
    private val musicPath: String
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Clears the running flag set before the merge started. It has no effect if the flag is
        // already false or missing.
        activity.downloadTasks[musicPath]?.compareAndSet(true, false)
        println("aaaa after progress video path  $it ")
        ToastUtils.showShort(com.aoaojao.app.global.R.string.text_video_process_success)
        activity.progressDialog.dismiss()
        val intent = Intent()
        intent.putExtra("videoPath", it)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}

private class VideoPreProcessIndexActivityFailureHandler(
    private val activity: VideoPreProcessIndexActivity,
    private val musicPath: String
) : Function0<Unit> {
    override fun invoke() {
        activity.downloadTasks[musicPath]?.compareAndSet(true, false)
        activity.progressDialog.dismiss()
    }
}

private class VideoPreProcessIndexActivityOnlineProcess(
    private val activity: VideoPreProcessIndexActivity,
    private val musicPath : String,
    private val localAudioFile: File
) {

    fun run(): Boolean {
        // For oprType 1, the processed audio path is returned to the caller without merging it
        // into a video.
        if (activity.oprType == 1) {
            val binding = activity.rootBinding
            val loadingView: View = binding.processLoadingPb
            loadingView.visibility = View.GONE
            val intent = Intent()
            intent.putExtra("musicItem", activity.currentMusicItem)
            intent.putExtra("afterProcessMusicPath", localAudioFile.path)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            val videoPath = activity.currentVideoUrl
            // Only local absolute paths can be merged. Remote URLs are rejected with a toast.
            if (videoPath.isNullOrEmpty() || !videoPath.startsWith("/")) {
                ToastUtils.showShort(com.aoaojao.app.global.R.string.unable_to_process_online_video)
                return true
            }

            // Marks this music path as busy until the success or failure handler clears it.
            activity.downloadTasks[musicPath] = AtomicBoolean(true)
            //先取消之前的合成
            RxFFmpegInvoke.getInstance().onCancel()
            LocalVideoProcessUtil.mergeAudioWithVideo(
                localAudioFile.path,
                videoPath,
                VideoPreProcessIndexActivityProgressLogger(activity),
                VideoPreProcessIndexActivitySuccessHandler(activity, musicPath),
                VideoPreProcessIndexActivityFailureHandler(activity, musicPath)
            )
        }
        // Always reports the event as handled, including the rejected-video branch.
        return true
    }
}

private class VideoPreProcessIndexActivityLocalFilesLookup(
    private val key: String,
    private val path: String
) : Function0<List<File>?> {
    override fun invoke(): List<File>? {
        val localList = LocalVideoProcessUtil.findCachedFiles(key)
        // Looks up by key first and falls back to the path only when that finds nothing.
        return if (localList.isNullOrEmpty()) LocalVideoProcessUtil.findCachedFiles(path)
        else localList
    }
}
