/*
 * Shows the user's own uploaded course videos as a list with two row kinds: normal rows with edit
 * and delete buttons, and pending rows for local videos that are still uploading. onCreate builds
 * the empty-layout builders and the LessonListPlayAdapterHelper and registers the fragment on the
 * event bus. onContentViewCreated then links that helper to a ListPlayHelper, the recycler view
 * and a PendingUploadNotifier. Subclasses supply the network loads, the course type and the edit
 * and delete navigation. Bus events update focus state, praise and comment counts in the loaded
 * list, and lifecycle callbacks pass pause, resume and release on to the adapter helper.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.aoaojao.app.global.R
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.databinding.FramgentMineCourseVideoListBinding
import com.tellador.customer.databinding.LayoutItemMyCourseListEditBinding
import com.tellador.customer.databinding.LayoutItemMyCourseListPendingBinding
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The content layout passed in must contain a view with id coordinator, because rootBinding binds
 * from it.
 */
abstract class BaseMineUploadCourseListFragment(@LayoutRes contentLayoutId:Int):BaseLoadingFragment(contentLayoutId) {
    /**
     * The inflated content layout, set when it is created; the bindings below must not be used
     * before that.
     */
    protected lateinit var contentView: View

    /**
     * Binds again on every access, so it is only valid once contentView is set; the !! throws if
     * the layout has no coordinator view.
     */
    private val rootBinding: FramgentMineCourseVideoListBinding
        get() = FramgentMineCourseVideoListBinding.bind(contentView.findViewById(R.id.coordinator)!!)

    protected lateinit var noTeacherEmptyBuilder: EmptyLayoutHelper.Builder

    protected lateinit var noVideoListEmptyBuilder: EmptyLayoutHelper.Builder

    /**
     * Created in onCreate, so it exists before onContentViewCreated calls init on it.
     */
    protected lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Created for each content view and shared with the adapter helper just below.
     */
    protected lateinit var listPlayerHelper: ListPlayHelper


    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned first, because rootBinding, used at bindRecyclerView, reads
        // contentView.
        contentView = view
        // the hosting screen's toolbar has the back button
        hideToolbarLayout()
        // These two ids are the row view types; the layout mapper, the view-type mapper and both
        // bind callbacks all compare against them.
        val typeNormal = 1
        val typePending = 2
        lessonListPlayAdapterHelper.init()
        listPlayerHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayerHelper)
        lessonListPlayAdapterHelper.run {
            // Maps a view type to a row layout; any unknown type falls back to the edit layout.
            setLayoutMapper {
                when (it) {
                    typeNormal -> R.layout.layout_item_my_course_list_edit
                    typePending -> R.layout.layout_item_my_course_list_pending
                    else -> R.layout.layout_item_my_course_list_edit
                }
            }
            // Picks the type from the item at the adapter position: an item with
            // isLocalVideoContent true gives 2 (pending layout), and anything else, including a
            // null current list, gives 1.
            setViewTypeMapper {
                val currentList = getListAdapter().getCurrentList()
                val item = if (currentList != null) {
                    currentList[it]
                } else {
                    null
                }
                if (item?.isLocalVideoContent == true) {
                    typePending
                } else {
                    typeNormal
                }
            }
            bindRecyclerView(rootBinding.lessonListRv)
            // For partial rebinds only pending rows change: uploadFlag 0 shows the progress group,
            // and any other value, for example 1, shows the pause group. INVISIBLE keeps the
            // hidden group's space, so the row does not resize.
            setOnBindItemPayload { holder, item, position ->
                if (holder == null || item == null) return@setOnBindItemPayload

                when (holder.itemViewType) {
                    typePending -> {
                        val rootView = holder.itemView
                        item.url
                        val itemBinding =
                            LayoutItemMyCourseListPendingBinding.bind(rootView)
                        if (item.uploadFlag == 0) {
                            itemBinding.uploadPauseGroup.visibility = View.INVISIBLE
                            itemBinding.uploadProgressGroup.visibility = View.VISIBLE
                        } else {
                            itemBinding.uploadPauseGroup.visibility = View.VISIBLE
                            itemBinding.uploadProgressGroup.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            //事件回掉
            val pendingUploadNotifier = PendingUploadNotifier(
                getCourseType(),
                activity as AppCompatActivity,
                PersistKeys.avatarUrl ?: "",
                "",
                lifecycle,
                lessonListPlayAdapterHelper
            )
            // Full binds hand pending rows, with the extra argument, to the notifier; normal rows
            // get their index text and click handlers.
            setOnBindItem { holder, item, extra ->
                if (holder == null || item == null) return@setOnBindItem
                val rootView = holder.itemView
                when (holder.itemViewType) {
                    typePending ->
                        pendingUploadNotifier.bindPendingUploadHolder(rootView, item, extra)

                    typeNormal -> {
                        val itemBinding =
                            LayoutItemMyCourseListEditBinding.bind(rootView)
                        // bindingAdapterPosition is zero-based, so the first row shows "0".
                        itemBinding.indexTv.text = holder.bindingAdapterPosition.toString()
                        itemBinding.videoEditIvClick.setOnClickListener {
                            gotoEditPage(item)
                        }
                        itemBinding.videoDeleteIvClick.setOnClickListener {
                                // The bind callback's extra value is passed on as the position
                                // argument.
                                gotoDeletePage(extra, item)
                        }
                    }
                }
            }
            //第一数据刷新回掉
            pendingUploadNotifier.setRefreshHttpData {
                // The notifier's refresh hook runs the subclass fetch and forwards the video list
                // to the notifier's callback only when videoList is not null.
                refreshHttpData { data ->
                    data.videoList?.run {
                        it(this)
                    }
                }
            }
            pendingUploadNotifier.setOnRefreshDone {
                // When the notifier reports its refresh as done, the list reloads without a
                // success callback.
                loadHttpData()
            }
            // Registered so the notifier receives bus events itself, separately from this
            // fragment's own subscribers.
            EventBusUtils.register(pendingUploadNotifier)
        }
    }

    /**
     * 处理视频列表加载出来后，数据为零时候，message消息的空页面
     */
    open fun initEmptyLayout() {
        // Emptiness comes from the adapter helper. On each visibility change, the video empty
        // layout follows the flag and the no-teacher layout is always hidden.
        noVideoListEmptyBuilder.setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_act_list_is_empty_pic)
            .setEmptyText(
                DensityUtils.getString(R.string.no_video_at_current_category)
            ).setIsEmptyFunc {
                lessonListPlayAdapterHelper.isEmpty()
            }
            .setVisibleChangeCallback {
                rootBinding.noVideoListLayout.isVisible = it
                rootBinding.noTeacherEmptyLayout.isGone = true
            }
            .setAdapter(lessonListPlayAdapterHelper.getListAdapter())
            .inflateEmptyView(rootBinding.noVideoListLayout).run {
                attachTo(rootBinding.noVideoListLayout)
            }
        //保持整屏状态
        var noVideoLayoutHeight = 0
        // Puts back the height stored by the offset listener whenever the layout params drift. It
        // does nothing until that height is positive, and it skips views that are mid-layout so it
        // does not change params during a layout pass.
        rootBinding.noVideoListLayout.viewTreeObserver.addOnGlobalLayoutListener {
            if (noVideoLayoutHeight <= 0) return@addOnGlobalLayoutListener
            if (rootBinding.noVideoListLayout.layoutParams.height != noVideoLayoutHeight) {
                if (!rootBinding.noVideoListLayout.isInLayout) {
                    rootBinding.noVideoListLayout.run {
                        val lp = layoutParams
                        lp.height = noVideoLayoutHeight
                        layoutParams = lp
                    }
                }
            }
        }
        rootBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            noVideoLayoutHeight = rootBinding.coordinator.bottom - appBarLayout.bottom
            if (!rootBinding.noVideoListLayout.isInLayout) {
                rootBinding.noVideoListLayout.run {
                    val lp = layoutParams
                    lp.height = noVideoLayoutHeight
                    layoutParams = lp
                }
            }
        })
    }


    /**
     * A cancelable dialog: confirm dismisses and then runs okUnit, while cancel and close only
     * dismiss.
     */
    fun showDeleteConfirmDialog(okUnit: () -> Unit) {
        DialogBuilder(requireContext()).apply {
            setCancelable(true).setLayout(R.layout.dialog_base).setText(
                R.id.dialog_base_title,
                getString(R.string.prompt)
            ).setText(
                R.id.dialog_base_content,
                AppEt.getString(R.string.confirm_delete_this_video)
            )
                .setText(R.id.dialog_base_confirm, getString(R.string.confirm_deletion))
                .setContentStyle().setText(R.id.dialog_base_cancel, getString(R.string.cancel))
                .setButtonStyle().setClickListener(R.id.dialog_base_confirm) {
                    dismiss()
                    okUnit()
                }.setClickListener(R.id.dialog_base_cancel) {
                    dismiss()
                }.setClickListener(R.id.dialog_base_close) {
                    dismiss()
                }.show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builders and the adapter helper are created here, before any view exists, so the
        // lateinit fields are ready when onContentViewCreated runs.
        noTeacherEmptyBuilder = EmptyLayoutHelper.Builder()
        noVideoListEmptyBuilder = EmptyLayoutHelper.Builder()
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity(), this@BaseMineUploadCourseListFragment)
        // Paired with unregister in onDestroy, so the subscribers below stay active while the
        // fragment is hidden or paused.
        EventBusUtils.register(this)
        setLoadingBackVisible(false)
    }

    override fun hasInsetsListener(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The helper is released before super.onDestroy; unregistering from the bus comes last.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses and also resets the player helper; showing again only resumes.
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.reset()
        } else {
            lessonListPlayAdapterHelper.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    /**
     * 关注成功 通知本页面其它item UI 更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        val teacherId = event.teacherId
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        // map is used only for its side effect: every item with the matching teacherId gets the
        // new focus state, and the returned list is discarded.
        adapter.dataList.map { t ->
            if (t.teacherId == teacherId) {
                t.markFocusState(event.isFocus)
            }
            t
        }
        // Every row is notified with payload 111, so the adapter can rebind partially instead of
        // fully.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 111)
    }

    /**
     * 暂停
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // Passes false and the event's keepPos to the adapter helper's refresh of visible players.
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    /**
     * 视频评论/同步数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own changes to the adapter helper.
        event.update(lessonListPlayAdapterHelper)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        val dataList = adapter.dataList
        if (dataList.isNullOrEmpty()) return
        // Only the first item whose id and vid both match is updated.
        val indexOfFirst = dataList.indexOfFirst { it.id == event.id && it.vid == event.vid }
        // Skips the update when praiseCount is unchanged, so a hasPraise change alone is ignored:
        // counts 5 and 5 do nothing, while 5 and 6 update both fields and rebind that row with
        // payload 222.
        if (indexOfFirst != -1 && dataList[indexOfFirst].praiseCount != event.praiseCount) {
            dataList[indexOfFirst].apply {
                praiseCount = event.praiseCount
                hasPraise = event.hasPraise
                adapter.notifyItemChanged(indexOfFirst, 222)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume is forwarded after super, mirroring onPause.
        lessonListPlayAdapterHelper.onResume()
    }


    /**
     * Subclasses fetch data and call success with the result; success may be null.
     */
    abstract fun refreshHttpData(success: ((VideoTeacherCoursesData) -> Unit)?)

    /**
     * Passed to the PendingUploadNotifier when the content view is created.
     */
    abstract fun getCourseType(): Int

    /**
     * item编辑 / 推广
     */
    abstract fun gotoEditPage(model: LessonContentModel)

    /**
     * position is the extra value from the normal-row bind callback, not necessarily the adapter
     * position.
     */
    abstract fun gotoDeletePage(position: Int, model: LessonContentModel)


    /**
     * onSuccess defaults to null, and the notifier's done hook calls this without one.
     */
    abstract fun loadHttpData(
        onSuccess: (() -> Unit)? = null)

}
