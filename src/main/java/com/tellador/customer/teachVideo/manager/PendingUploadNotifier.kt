/*
 * Keeps a lesson list in step with local video uploads by handling EventBus events and binding the
 * rows of pending items. When an upload is queued, a local row goes to the top of the list. When
 * an upload is cancelled, its rows are dropped. When an upload succeeds, its row is removed and
 * the remote list is reloaded through a callback that the host supplies. Each bound row wires the
 * progress bar to PlaybackProgressTracker and the buttons to the cancel and give-up dialogs. The
 * listener map and lastRecordId are shared between calls, and a destroy observer unregisters the
 * events and detaches every stored listener.
 */
package com.tellador.customer.teachVideo.manager

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.LayoutLifeVideoListItemPendingBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.CancelUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.PendingUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.PlaybackProgressTracker
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.dialog.UploadCancelDialog
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.db.PendingUploadVideoDao
import logging.Logger
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频上传管理器
 */
class PendingUploadNotifier(
    private val source: Int,
    private var activity: AppCompatActivity,
    private val avatarUrl: String,
    private val teacherName: String,
    private val lifecycle: Lifecycle,
    private val lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
) {
    private val tag = "PendingUploadNotifier"
    /**
     * Set to the local record id of the last upload that succeeded. The fallback branch of
     * onPendingUploadVideo uses it to remove that row as well. Until a success event arrives it
     * holds -99, so it only matches items whose id is -99.
     */
    private var lastRecordId = -99
    /**
     * The host receives a consumer function, runs its own load and passes the loaded lessons to
     * that consumer. refreshHttpData does nothing while this is null.
     */
    private var refreshCallback: ((((List<LessonContentModel>) -> Unit) -> Unit))? = null //提供加载数据的回调
    /**
     * Called through notifyRefreshDone when a success event carries an empty local path, instead
     * of reloading the remote list.
     */
    private var onRefreshDone: (() -> Unit)? = null
    /**
     * Created on the first cancel tap and reused after that. Its arguments (alignTop,
     * bindLocalPath) come from the row that was tapped first. Later taps rely on the show
     * callback, which calls updatePosition with the current row's path.
     */
    private lateinit var uploadCancelDialog: UploadCancelDialog
    /**
     * Keyed by progress bar view. Each entry holds the tracker listener and attach listener last
     * registered for that view. A recycled row can then drop its old pair before rebinding, and
     * destroy can remove every pair.
     */
    private val boundProgressListeners =
        mutableMapOf<View, Pair<(String, Int) -> Unit, View.OnAttachStateChangeListener>>()

    /**
     * 刷新列表数据
     *
     * @param successCallback 成功回调
     */
    private fun refreshHttpData(successCallback: (List<LessonContentModel>) -> Unit) {
        // The successCallback is wrapped so the host's loader feeds the list straight back to the
        // caller, as onUserVideoUploadSuccess does.
        refreshCallback?.invoke { successCallback(it) }
    }

    fun notifyRefreshDone() {
        onRefreshDone?.invoke()
    }

    fun bindPendingUploadHolder(itemView: View, t: LessonContentModel, position: Int) {
        LayoutLifeVideoListItemPendingBinding.bind(itemView).also { binding ->
            //检查是否上传成功
            if (t.uploadFlag == 0) {
                // An uploadFlag of 0 shows the uploading state. Any other value, such as the 1 set
                // on cancel confirm, shows the uploaded state.
                binding.uploadedStatus.visibility = View.INVISIBLE
                binding.uploadingStatus.visibility = View.VISIBLE
            } else {
                binding.uploadedStatus.visibility = View.VISIBLE
                binding.uploadingStatus.visibility = View.INVISIBLE
            }
            // A null url becomes an empty string. That string is the key used for progress lookup,
            // the dialog arguments and deletion from the DAO.
            val localPath = t.url ?: ""
            //立即显示当前上传进度
            val currentProgress = PlaybackProgressTracker.getProgress(localPath)
            // A negative value leaves the bar as it is. A value of 0 or more is shown at once,
            // without waiting for the next tracker callback.
            if (currentProgress >= 0) {
                binding.progressBar.progress = currentProgress
            }
            // 添加进度监听
            val listener: (String, Int) -> Unit = { path, progress ->
                if (path == localPath && binding.progressBar.isAttachedToWindow) {
                    // The listener ignores other paths and detached views. Posting queues the
                    // update on the progress bar's message queue, not in the caller's stack.
                    binding.progressBar.post {
                        binding.progressBar.progress = progress
                    }
                }
            }

            // A recycled row's bar may still hold the pair from an earlier bind. That pair is
            // removed here; without this, an old listener with another path would stay registered
            // on the tracker.
            boundProgressListeners[binding.progressBar]?.let { (oldListener, oldAttach) ->
                PlaybackProgressTracker.removeListener(oldListener)
                binding.progressBar.removeOnAttachStateChangeListener(oldAttach)
            }

            // 添加进度监听
            if (binding.progressBar.isAttachedToWindow) {
                // onViewAttachedToWindow fires only on the next attach, so an already attached bar
                // needs the listener registered here.
                PlaybackProgressTracker.addListener(listener)
            }

            // 在View附加到窗口时恢复监听
            val attachListener = object : View.OnAttachStateChangeListener {
                // The listener is added at bind when the view is attached and again on every
                // attach, and removed on detach. The tracker receives it again each time the view
                // returns to the window.
                override fun onViewAttachedToWindow(v: View) {
                    PlaybackProgressTracker.addListener(listener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    PlaybackProgressTracker.removeListener(listener)
                }
            }
            binding.progressBar.addOnAttachStateChangeListener(attachListener)
            // This pair replaces any earlier entry for the bar, so only the most recent bind is
            // tracked and cleaned up.
            boundProgressListeners[binding.progressBar] = listener to attachListener

            // 弹窗对齐到取消按钮下方
            val topGetter = {
                val location = IntArray(2)
                binding.cancelButton.getLocationOnScreen(location)
                location[1] + binding.cancelButton.measuredHeight + DensityUtils.dp2px(12f)
            }
            // The dialog's top edge is computed from the cancel button's screen y plus its
            // measured height plus 12dp. For example, y 800, height 60 and 12dp at density 3 give
            // 800 + 60 + 36 = 896.
            binding.cancelButton.setOnClickListener { v ->
                if (!::uploadCancelDialog.isInitialized) {
                    uploadCancelDialog = UploadCancelDialog().apply {
                        arguments = bundleOf("alignTop" to topGetter(), "bindLocalPath" to localPath)
                    }
                }
                uploadCancelDialog.setConfirmCallback { dFra ->
                    //确认移除队列
                    ObsVideoUploadService.notifyLocalPathChanged(localPath)
                    binding.uploadedStatus.visibility = View.VISIBLE
                    binding.uploadingStatus.visibility = View.INVISIBLE
                    val holderPendingCheck = lessonListPlayAdapterHelper.getListAdapter().getCurrentList()
                    if (holderPendingCheck?.isNotEmpty() == true) {
                        // The position was captured at bind time and the list may have changed
                        // since, so an out-of-range index skips the list update.
                        if (position in 0 until holderPendingCheck.size) {
                            holderPendingCheck[position].uploadFlag = 1
                        }
                    }
                    t.uploadFlag = 1
                    dFra.dismissAllowingStateLoss()
                    // The row is deleted from the DAO on the IO thread, and a log line is written
                    // only when at least one row was removed.
                    ThreadUtils.runOnIo {
                        val dbResult = PendingUploadVideoDao.deleteByLocalPath(localPath)
                        if (dbResult > 0) {
                            Logger.log(tag, "remove db record success and localPath is $localPath")
                        }
                    }
                }
                uploadCancelDialog.setShowCallback {
                    val topPx = topGetter()
                    // A top of 0 or less leaves the dialog where it was created.
                    if (topPx > 0) {
                        uploadCancelDialog.updatePosition(topPx, localPath)
                        uploadCancelDialog.adjustLayout()
                    }
                }
                uploadCancelDialog.show(activity.supportFragmentManager, null)
            }
            binding.overlay.setOnClickListener {
                // A tap on the overlay runs the same flow as the give-up button.
                binding.giveUpButton.performClick()
            }
            binding.giveUpButton.setOnClickListener { v ->
                AlertDialogUtil()
                    .withPositiveText(AppEt.getStringOf(R.string.keep_trying))
                    .withNegativeText(AppEt.getStringOf(R.string.give_up))
                    .show(
                        v.context, AppEt.getStringOf(R.string.gice_up_publishing),
                        success = {
                            val pendingRecord = LocalPendingUploadVideo().apply {
                                // The success path rebuilds a pending record from the row's model,
                                // turning the numeric course type, stage and video time into
                                // strings. It then marks the path as not uploading, restarts
                                // ObsVideoUploadService in edit mode with lessonId and lessonVid,
                                // and saves the record again.
                                source = this@PendingUploadNotifier.source
                                courseIntro = t.courseIntro
                                courseName = t.courseName
                                courseType = t.courseTypeId.toString()
                                lessonName = t.name
                                stage = t.stageId.toString()
                                teacherIntro = t.teacherIntro
                                techName = t.techName
                                this.localPath = t.url ?: ""
                                videoTime = t.videoTime.toString()
                                id = t.id
                                createTime = t.createTime
                            }
                            ObsVideoUploadService.markNotUploading(pendingRecord.localPath)
                            binding.uploadedStatus.visibility = View.INVISIBLE
                            binding.uploadingStatus.visibility = View.VISIBLE
                            val intent =
                                ObsVideoUploadService.createIntent(activity, pendingRecord)
                            intent.putExtra("isEditMode", true)
                            intent.putExtra("lessonId", t.id)
                            intent.putExtra("lessonVid", t.vid)
                            activity.startService(intent)
                            ThreadUtils2.runOnMain {
                                ThreadUtils.runOnIo {
                                    // Saving is first posted to the main thread and then moved to
                                    // the IO thread, so it runs after startService has been
                                    // called.
                                    PendingUploadVideoDao.saveVideo(pendingRecord)
                                }
                            }
                        },
                        failed = {
                            ObsVideoUploadService.notifyLocalPathChanged(localPath)
                            EventBusUtils.post(CancelUploadVideoEvent().also {
                                // If this notifier is registered, onPendingCancelVideo receives
                                // this event and removes every row with this path.
                                it.localPath = localPath
                            })
                            ThreadUtils.runOnIo {
                                val dbResult = PendingUploadVideoDao.deleteByLocalPath(localPath)
                                if (dbResult > 0) {
                                    Logger.log(
                                        tag,
                                        "remove db record success and localPath is $localPath"
                                    )
                                }
                            }
                        }
                    )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingCancelVideo(
        event: CancelUploadVideoEvent
    ) {
        // Events that arrive while the screen is below RESUMED are dropped, so the list is not
        // changed in that case.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        lifecycle.coroutineScope.launch {
            val currentList = lessonListPlayAdapterHelper.getListAdapter().getCurrentList()
            if (currentList?.isNotEmpty() == true) {
                // All rows whose url equals the event path are removed, so duplicates are dropped
                // together. When nothing matches, the list is not resubmitted.
                val notifyRemoves = currentList.mapNotNull {
                    if (it.url == event.localPath) it else null
                }
                if (notifyRemoves.isNotEmpty()) {
                    val mutableList = currentList.toMutableList()
                    if (mutableList.removeAll(notifyRemoves)) {
                        lessonListPlayAdapterHelper.submitAndScroll(mutableList)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingUploadVideo(
        event: PendingUploadVideoEvent
    ) {
        //接收到上传视频事件
        if (event.localPendingUploadVideo.source != source) {
            // Events from another source value are ignored, so several notifiers can share the
            // bus.
            return
        }
        println("xxxx onPendingUploadVideo currentState = ${lifecycle.currentState}")

        // 更新当前列表，遍历本地视频是否已经在列表中，如果有，先移除
        var currentList =
            lessonListPlayAdapterHelper.getListAdapter().getCurrentList()?.toMutableList() ?: mutableListOf()
        //检查列表是否已经有本地视频的ID
        if (event.lessonId != -1 && event.lessonVid != -1) {
            // When both lessonId and lessonVid are set (not -1), only local rows with that id and
            // vid are replaced. For example, lessonId 12 with vid 5 removes a local row with id 12
            // and vid 5, but not one with id 12 and vid 6.
            if (currentList.isNotEmpty()) {
                val removeLocalItems = currentList.mapNotNull { item ->
                    if (item.isLocalVideoContent && item.id == event.lessonId && item.vid == event.lessonVid) {
                        item
                    } else {
                        null
                    }
                }
                println("xxxx ${currentList.size} remove ${removeLocalItems.size}")
                if (removeLocalItems.isNotEmpty()) {
                    currentList.removeAll(removeLocalItems)
                }
            }
        } else {
            // Otherwise, local rows matching either the record's id or lastRecordId are removed.
            // This also clears a row left from the last upload that succeeded.
            if (currentList.isNotEmpty()) {
                val removeLocalItems = currentList.mapNotNull { item ->
                    if (item.isLocalVideoContent && (item.id == event.localPendingUploadVideo.id || lastRecordId == item.id)) {
                        item
                    } else null
                }
                println("xxxx ${currentList.size} remove ${removeLocalItems.size}")
                if (removeLocalItems.isNotEmpty()) {
                    println("xxxx first count = ${currentList.size}")
                    currentList.removeAll(removeLocalItems)
                    println("xxxx second count = ${currentList.size}")
                }
            }
        }
        // The new local row uses the local path as both image and url, leaves courseType and stage
        // blank and sets vid to 0.
        val localContent = LessonContentModel().apply {
            isLocalVideoContent = true
            avatarUrl = this@PendingUploadNotifier.avatarUrl
            courseIntro = event.localPendingUploadVideo.courseIntro
            courseName = event.localPendingUploadVideo.courseName
            courseType = ""
            stage = ""
            id = event.localPendingUploadVideo.id
            img = event.localPendingUploadVideo.localPath
            name = event.localPendingUploadVideo.lessonName
            teacherIntro = event.localPendingUploadVideo.teacherIntro
            techName = event.localPendingUploadVideo.lessonName
            teacherName = this@PendingUploadNotifier.teacherName
            url = event.localPendingUploadVideo.localPath
            // A null videoTime or courseType becomes "0" and parses to 0. A non-numeric string
            // throws NumberFormatException.
            videoTime = (event.localPendingUploadVideo.videoTime ?: "0").toLong()
            vid = 0
            // An empty stage string gives stageId 0; any other value is parsed as an Int.
            stageId = if (event.localPendingUploadVideo.stage.isNotEmpty()) {
                event.localPendingUploadVideo.stage.toInt()
            } else {
                0
            }
            courseTypeId = (event.localPendingUploadVideo.courseType ?: "0").toInt()
            source = this@PendingUploadNotifier.source
        }
        //检查生命周期
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // The row is inserted at index 0, and the list is resubmitted and scrolled to 0.
            currentList.add(0, localContent)
            println("xxxx upload pending item ${currentList.filter { it.isLocalVideoContent }.map { it.id }}")
            lessonListPlayAdapterHelper.submitAndScroll(currentList, 0)
        }
    }

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and the handler runs on
     * the thread that posted the event.
     */
    @Subscribe
    fun onUserVideoUploadSuccess(
        event: UserVideoUploadSuccessEvent
    ) {
        //更新本地上传记录状态
        val allData = lessonListPlayAdapterHelper.getListAdapter().getCurrentList()
        //先要将远程地址赋值
        allData?.firstOrNull { model: LessonContentModel ->
            model.isLocalVideoContent && model.id == event.localRecordId && model.url == event.localPath
        }?.also {
            // The matching local row gets the remote URL before anything is removed. It matches on
            // record id and local path.
            it.httpSuccessPath = event.httpUrlPath
        }
        lastRecordId = event.localRecordId
        println("xxxx ${event.localRecordId} upload success")

        // A non-empty path reloads the remote list, selects the video whose url equals the
        // uploaded URL and resets the data at position 0. An empty path only calls
        // notifyRefreshDone.
        val doUpdateCallback = {
            if (event.localPath.isNotEmpty()) {
                //因为有发布记录,刷新远程视频列表
                refreshHttpData {
                    (it.ifEmpty { emptyList() }).also { newData ->
                        newData.find { m -> m.url == event.httpUrlPath }?.also { dr ->
                            //设置选择
                            VideoModel.setSelectedVideoId(dr.vid)
                        }
                        lessonListPlayAdapterHelper.resetData(newData, 0)
                    }
                }
            } else {
                //回调
                notifyRefreshDone()
            }
        }
        val latestData = lessonListPlayAdapterHelper.getListAdapter().getCurrentList()
        if (latestData?.isNotEmpty() == true) {
            // Rows are matched by id alone, taken from the first snapshot, and are removed from
            // the latest list before it is resubmitted. If nothing matches, the list is left as it
            // is.
            allData!!.filter { lData ->
                (lData.id == event.localRecordId)
            }.also { tobeRemove ->
                if (tobeRemove.isNotEmpty()) {
                    latestData.toMutableList()
                        .also { currentList ->
                            currentList.removeAll(tobeRemove)
                            lessonListPlayAdapterHelper.submitAndScroll(currentList)
                        }
                }
            }
        }
        // The refresh waits until the lifecycle is RESUMED, so a success that arrives in the
        // background is applied when the screen returns.
        lifecycle.coroutineScope.launchWhenResumed {
            doUpdateCallback()
        }
        // The toast is shown whether or not any row matched.
        ToastUtils.showLong(AppEt.getStringOf(R.string.video_upload_wait_for_review))
    }

    /**
     * Returns this so it can be chained with setRefreshHttpData.
     */
    fun setOnRefreshDone(callback: (() -> Unit)?): PendingUploadNotifier {
        this.onRefreshDone = callback
        return this
    }

    fun setRefreshHttpData(refreshHttpDataCallback: ((((List<LessonContentModel>) -> Unit) -> Unit))): PendingUploadNotifier {
        // Replaces any earlier loader, and later success events use the new one.
        this.refreshCallback = refreshHttpDataCallback
        return this
    }

    init {
        // On destroy, the bus is unregistered and every stored pair is removed from the tracker
        // and its view. The map is then cleared so no view references are kept.
        lifecycle.addObserver(OnDestroyLifeObserver {
            EventBusUtils.unregister(this)//注销接收上传视频事件
            boundProgressListeners.forEach { (view, pair) ->
                PlaybackProgressTracker.removeListener(pair.first)
                view.removeOnAttachStateChangeListener(pair.second)
            }
            boundProgressListeners.clear()
        })
    }
}
