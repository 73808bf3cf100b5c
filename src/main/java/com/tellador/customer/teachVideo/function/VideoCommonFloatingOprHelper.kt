/*
 * Builds and drives a floating menu of actions for one item of a video list: collect, follow the
 * teacher and, if enabled, download. initPopup must run first; it gets the PopWindowViewModel and
 * sets up the layout, row binding, rows and click routing. showPopup then anchors the menu to the
 * tapped view and, in a later post, adjusts the rows to the list item under that view. Each click
 * handler reads that item from LessonListPlayAdapterHelper and calls VideoModel. On success it
 * writes the result to itemStates, to the item and to the row's selected flag. Cached itemStates
 * values take priority over the item's own flags the next time the menu opens.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util
import com.tellador.customer.databinding.LayoutPopwindowIndustryManagerBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.videoprocess.MyDownloadService
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 视频通用列表点击后弹出操作的帮助类
 */
class VideoCommonFloatingOprHelper(context: Context) {

    /**
     * Cached result of a successful collect or follow change; a flag not touched by the creating
     * update defaults to false.
     */
    private class ItemState(
        var itemId: Int = 0,
        var focused: Boolean = false,
        var collected: Boolean = false
    )

    private var recyclerView: RecyclerView? = null
    /**
     * Nullable only so release can drop it; after release the context getter throws
     * IllegalArgumentException, so any handler reaching VideoModel or LoginActivity.launch then
     * fails.
     */
    private var ctx: Context? = context
    val context: Context get() = ctx ?: throw IllegalArgumentException("context was null")
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Keyed by video id for collect results and by teacher id (or user id fallback) for follow
     * results.
     */
    private val itemStates = ArrayMap<Int, ItemState>()

    /**
     * 是否启用视频下载
     */
    private var downloadEnabled = false
    /**
     * Assigned only in initPopup; showPopup or any row handler used before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var oprViewModel: PopWindowViewModel<EditIndustryOprEntity>
    /**
     * Must be set before showPopup; the collect and focus handlers check isInitialized and return,
     * but the download handler, markTeacherFocus, schedulePostDismiss and refreshPopupItems read
     * it directly.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    fun setRecyclerView(view: RecyclerView) {
        this.recyclerView = view
    }

    fun setDismissCallback(consumer: (()-> Unit)?) { this.dismissCallback = consumer }
    fun setLessonAdapterHelper(lessonListPlayAdapterHelper: LessonListPlayAdapterHelper) { this.lessonListPlayAdapterHelper = lessonListPlayAdapterHelper }
    /**
     * Must be called before initPopup, because the download row is only added while initPopup
     * builds the row list.
     */
    fun enableDownload() { this.downloadEnabled = true }
    /**
     * Leaves oprViewModel and lessonListPlayAdapterHelper in place; only the view, context,
     * callback and cached states are dropped.
     */
    fun release() {
        this.recyclerView = null
        this.ctx = null
        this.dismissCallback = null
        itemStates.clear()
    }

    fun getDismissCallback(): (() -> Unit)? = dismissCallback

    /**
     * Both lookups return false when no entry exists; hasItemState tells "never changed here"
     * apart from "changed to false".
     */
    fun isCollected(id: Int): Boolean = itemStates[id]?.collected ?: false
    fun isFocused(id: Int): Boolean = itemStates[id]?.focused ?: false
    fun hasItemState(id: Int): Boolean = itemStates.containsKey(id)

    fun initPopup(owner: ViewModelStoreOwner) {
        // The fixed key means every helper using the same ViewModelStoreOwner shares one popup
        // model; the cast only fixes its item type.
        oprViewModel = ViewModelProvider(owner).get("videoLiftOprEdit", PopWindowViewModel::class.java) as PopWindowViewModel<EditIndustryOprEntity>
        oprViewModel.run {
            setLayoutRes(R.layout.layout_popwindow_industry_manager)
            setGravity(Gravity.START or Gravity.BOTTOM)
            setOnContentObtained {
                // Once content width is known, the offset puts the popup's right edge at the
                // anchor's right edge under START gravity, e.g. content 300 px and anchor 48 px
                // give -252; a reshow happens only if that offset changed.
                val expectOffset = - getContentWidth() + ( getAnchorView()?.measuredWidth ?: 0 )
                if (isShowing() && getXOffset() != expectOffset) {
                    setXOffset(expectOffset)
                    reshow()
                }
            }
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setBackgroundDrawable(AppEt.getDrawable(R.mipmap.ic_edit_industry_mgr_bg)!!)
            setItemBindListener { holder, item ->
                val pos = holder.bindingAdapterPosition
                val currentBinding = LayoutPopwindowIndustryManagerBinding.bind(holder.itemView)
                currentBinding.iconIv.setImageResource(item.iconRes)
                currentBinding.contentTv.text = item.content
                if (pos == 0) {
                    if (item.isSelect) {
                        currentBinding.contentTv.text = AppEt.getString(R.string.cancel_collect)
                    } else {
                        currentBinding.contentTv.text = AppEt.getString(R.string.collect_video)
                    }
                }
                if (pos == 1) {
                    currentBinding.iconIv.imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.button_tint_color_selector)
                    if (item.isSelect) {
                        currentBinding.contentTv.text = DensityUtils.getString(R.string.cancel_focus)
                    } else {
                        currentBinding.contentTv.text = DensityUtils.getString(R.string.focus_user)
                    }
                }
                // The selected state drives the selector drawables of the icons, so row 0 and row
                // 1 show their toggled look.
                currentBinding.iconIv.isSelected = item.isSelect
            }
            // Row 2 (download) exists only if downloadEnabled is already true at this point.
            setItems(ArrayList<EditIndustryOprEntity>().apply {
                add(EditIndustryOprEntity(R.drawable.ic_lift_collect_selector, AppEt.getString(R.string.cancel_collect)))
                add(EditIndustryOprEntity(R.drawable.ic_same_industry_focus_selector, DensityUtils.getString(R.string.focus_user)))
                if (downloadEnabled) {
                    add(EditIndustryOprEntity(R.mipmap.ic_video_download, DensityUtils.getString(R.string.download_video)))
                }
            })
            setItemClickListener { pos, _ ->
                val shopAnchorView = oprViewModel.getAnchorView()
                // The anchor must have been set by showPopup or the !! throws; a null holder
                // (anchor outside the list) makes every handler do nothing.
                val shopHolder = recyclerView?.findContainingViewHolder(shopAnchorView!!) as? ViewHolder
                when(pos) {
                    0-> handleCollectClick(pos, shopHolder)
                    1-> handleFocusClick(pos, shopHolder)
                    2-> if (downloadEnabled) handleDownloadClick(pos, shopHolder)
                }
                // The menu closes 20 ms after any click, whether or not the request has finished;
                // later success callbacks still update the cache, the item and the row data.
                DelayHelper.postDelayed(20) {
                    oprViewModel.dismiss()
                }
            }
        }
    }

    /**
     * Guards run in order: no holder, no adapter position, helper unset, helper busy, then not
     * logged in, which opens the login screen instead. The request toggles on item.isHasCollect,
     * and success updates cache, item and menu row oprPos, while failure only shows a toast.
     */
    private fun handleCollectClick(oprPos: Int, holder: ViewHolder?) {
        holder?.let { _ ->
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            if (!::lessonListPlayAdapterHelper.isInitialized) return
            if (lessonListPlayAdapterHelper.isBusy()) return
            if (!QuickAccessRegistry.isAvailable()) {
                return LoginActivity.launch(context)
            }
            val item = lessonListPlayAdapterHelper.getListAdapter().getItem(pos)
            if (item.isHasCollect) {
                VideoModel.delVideoCollect(context, item.vid, item.source, success = {
                    updateCollectState(item.vid, false)
                    item.markCollect(false)
                    ToastUtils.showShort(R.string.cancel_collect)
                    updateSelectState(oprPos, false)
                }, failed = {
                    ToastUtils.showShort(R.string.cancel_collect_failed)
                })
            } else {
                VideoModel.addVideoCollectWithSource(context, item.vid, item.source, success = {
                    updateCollectState(item.vid, true)
                    item.markCollect(true)
                    ToastUtils.showShort(R.string.collect_success)
                    updateSelectState(oprPos, true)
                }, failed = {
                    ToastUtils.showShort(R.string.collect_failed)
                })
            }
        }
    }

    /**
     * A new entry starts with focused false; an existing entry keeps its focused flag and only
     * changes collected.
     */
    private fun updateCollectState(itemId: Int, collected: Boolean) {
        if (!itemStates.containsKey(itemId)) {
            itemStates[itemId] = ItemState(itemId, focused = false, collected)
        } else {
            itemStates[itemId]?.run {
                this.itemId = itemId
                this.collected = collected
            }
        }
    }

    /**
     * Mirror of updateCollectState: a new entry starts with collected false, an existing one keeps
     * it.
     */
    private fun updateFocusState(itemId: Int, focused: Boolean) {
        if (!itemStates.containsKey(itemId)) {
            itemStates[itemId] = ItemState(itemId, focused, false)
        } else {
            itemStates[itemId]?.run {
                this.itemId = itemId
                this.focused = focused
            }
        }
    }

    /**
     * Marks the menu row and notifies only that row, so the bind listener redraws its text and
     * icon; returns silently if the menu has no adapter helper.
     */
    private fun updateSelectState(index: Int, isSelected: Boolean) {
        val helper = oprViewModel.getAdapterHelper() ?: return
        val item = helper.getDataList()?.get(index)
        item?.markSelect(isSelected)
        if (item != null) {
            helper.getAdapter()?.notifyItemChanged(index)
        }
    }

    /**
     * Unlike the collect handler, this reads the item before the login check. Cancelling on
     * success also updates every list item of the same teacher and posts the dismiss callback;
     * failure of addFocus is ignored.
     */
    private fun handleFocusClick(oprPos: Int, holder: ViewHolder?) {
        holder?.let { _ ->
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            if (!::lessonListPlayAdapterHelper.isInitialized) return
            val helper = lessonListPlayAdapterHelper
            if (helper.isBusy()) return
            val item = helper.getListAdapter().getItem(pos)
            if (!QuickAccessRegistry.isAvailable()) {
                return LoginActivity.launch(context)
            }
            // A non-positive teacherId falls back to userId, e.g. teacherId 0 and userId 57 give
            // 57; the same rule is used in markTeacherFocus and refreshPopupItems.
            val teacherId = if (item.teacherId > 0) item.teacherId else item.userId
            if (item.isHasFocus) {
                VideoModel.cancelFocus(context, teacherId, source = item.source, success = {
                    ToastUtils.showShort(R.string.cancel_focus)
                    updateFocusState(teacherId, false)
                    item.markFocusState(false)
                    updateSelectState(oprPos, false)

                    markTeacherFocus(teacherId, false)
                    schedulePostDismiss()
                }, failed = { errCode, errMsg ->
                    if (errCode == 1 && errMsg == "当前关注不存在") {
                        // Error code 1 with that message means the follow is already gone, so the
                        // unfollowed state is applied locally, but with no toast, list-wide update
                        // or dismiss callback.
                        updateFocusState(teacherId, false)
                        item.markFocusState(false)
                        updateSelectState(oprPos, false)
                    }
                })
            } else {
                VideoModel.addFocus(context, teacherId, source = item.source, success = {
                    ToastUtils.showShort(R.string.focus_success)
                    updateFocusState(teacherId, true)
                    item.markFocusState(true)
                    updateSelectState(oprPos, true)

                    markTeacherFocus(teacherId, true)
                }, failed = { _, _ ->
                })
            }
        }
    }

    /**
     * 遍历列表，把相同老师的列表项关注状态统一更新
     */
    private fun markTeacherFocus(teacherId: Int, focused: Boolean) {
        val helper = lessonListPlayAdapterHelper
        val list = helper.getListAdapter().dataList ?: return
        if (list.isEmpty()) return
        // Only the data items are changed; no adapter notification is sent from here.
        list.filter { (if (it.teacherId > 0) it.teacherId else it.userId) == teacherId }.takeIf { it.isNotEmpty() }?.forEach {
            it.markFocusState(focused)
        }
    }

    /**
     * 取消关注后在列表视图上 post 回调 dismissCallback
     */
    private fun schedulePostDismiss() {
        val helper = lessonListPlayAdapterHelper
        val view = helper.getRecyclerView() ?: return
        val dismiss = getDismissCallback() ?: return
        // Posting to the list view runs the callback after the current main-thread work; nothing
        // happens if there is no view or no callback.
        view.post { dismiss() }
    }

    /**
     * Runs after show via ThreadUtils2.post. When the list item's teacher is the logged-in user,
     * the follow row is removed if its text contains the focus string. Otherwise it is added back
     * at index 1 when rows are missing, e.g. with download enabled and 2 rows left, 2 < 3 re-adds
     * it.
     */
    private fun refreshPopupItems(holder: ViewHolder) {
        val lessonAdapterHelper = lessonListPlayAdapterHelper

        val container = lessonAdapterHelper.getListAdapter().getItem(holder.bindingAdapterPosition)

        val currentTeacherId = if (container.teacherId > 0) container.teacherId else container.userId
        if (currentTeacherId == PersistKeys.getUserId()) {
            oprViewModel.getItem(1)?.apply {
                if (content.contains(AppEt.getString(R.string.focus), ignoreCase = false)) {
                    oprViewModel.removeItem(1)
                    oprViewModel.resizeToContent()
                }
            }
        } else {
            if (oprViewModel.getItemCount() < (if (downloadEnabled) 3 else 2)) {
                // The literal text does not show, because the bind listener replaces row 1 text
                // based on isSelect.
                oprViewModel.addItem(1, EditIndustryOprEntity(R.drawable.ic_same_industry_focus_selector, "关注用户"))
            }
            oprViewModel.resizeToContent()
        }
        // Cached values from this helper take priority; the item's own flags are used only when no
        // entry exists, and the follow row is left alone for the user's own videos.
        val collected = hasItemState(container.vid)
        if (collected) {
            updateSelectState(0, isCollected(container.vid))
        }
        val focused = hasItemState(currentTeacherId)
        if (focused && currentTeacherId != PersistKeys.getUserId()) {
            updateSelectState(1, isFocused(currentTeacherId))
        }

        if (!collected) updateSelectState(0, container.isHasCollect)
        if (!focused && currentTeacherId != PersistKeys.getUserId()) updateSelectState(1, container.isHasFocus)
    }

    /**
     * The holder context must be an AppCompatActivity or the cast throws. A null or empty url only
     * shows a toast; otherwise, once write storage permission is granted, a download keyed by the
     * url is queued and the service is started in the foreground.
     */
    fun handleDownloadClick(oprPos: Int, holder: ViewHolder?) {
        holder?.let { _ ->
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@let
            val helper = lessonListPlayAdapterHelper
            if (helper.isBusy()) return@let
            val item = helper.getListAdapter().getItem(pos)

            val videoPlayUrl = item.url ?: ""
            if (videoPlayUrl.isNotEmpty()) {
                // 提交下载视频的task
                val itemView = holder.itemView
                val activity = itemView.context as AppCompatActivity
                PermissionHelper().requestWriteStorage(activity) {

                    // The url serves as both the download id and the URI, so queuing the same url
                    // again targets the same download.
                    val downloadRequest = DownloadRequest.Builder(
                            videoPlayUrl,
                            Uri.parse(videoPlayUrl)
                        ).build()
                    val startIntent = DownloadService.buildAddDownloadIntent(
                            activity,
                            MyDownloadService::class.java,
                            downloadRequest, true
                        )
                    Util.startForegroundService(activity, startIntent)
                }
            } else {
                ToastUtils.showShort(R.string.current_video_file_no_exists)
            }
        }
    }

    /**
     * The anchor is set before show so the content-size callback can align to it; the row refresh
     * is posted so it runs after the popup has started showing.
     */
    fun showPopup(it: View) {
        oprViewModel.run {
            setAnchorView(it)
            show()
            val shopHolder = recyclerView?.findContainingViewHolder(it) as? ViewHolder
            shopHolder?.let { holder-> ThreadUtils2.post { refreshPopupItems(holder) } }
        }
    }
}
