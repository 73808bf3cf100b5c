/*
 * Base screen for a vertically scrolling list of lesson videos under a collapsing app bar. Setup
 * runs in two phases: onAfterContentCreate builds the adapter helper and gives it the shared play
 * helper, then onContentReady binds the layout, attaches the recycler view, registers with
 * EventBus and VideoObserverHub, and applies top insets. EventBus events and hub notifications
 * patch items in the adapter's data list and refresh their rows; some refreshes wait until the
 * screen is resumed. Pause and resume are forwarded to the adapter helper, and onDestroy removes
 * the listeners and releases both helpers. Subclasses supply app-bar scroll handling and extra
 * views.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.example.videoplaymodule.ListPlayHelper
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.BaseLoadingActivity
import com.tellador.customer.databinding.ActivityTechVideoScrollListBinding
import com.tellador.customer.model.entity.eventbus.OnSelectLessonModelEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ViewUtil
import java.util.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Whatever layout a subclass passes must contain the views of ActivityTechVideoScrollListBinding,
 * since onContentReady binds that class to the root view.
 */
abstract class BaseVideoVerticalScrollActivity(
    @LayoutRes layoutId:Int = R.layout.activity_tech_video_scroll_list
) :BaseLoadingActivity(layoutId,R.layout.fragment_sm_video_base_loading_layout_black){

    /**
     * One play helper per activity; it is handed to the adapter helper at creation and released in
     * onDestroy after the adapter helper.
     */
    private val listPlayHelper = ListPlayHelper()

    /**
     * Set in onContentReady; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var subBinding:ActivityTechVideoScrollListBinding

    protected lateinit var lessonListPlayAdapterHelper:LessonListPlayAdapterHelper

    override fun onAfterContentCreate(savedInstanceState: Bundle?) {
        super.onAfterContentCreate(savedInstanceState)

        // Created here so it exists before onContentReady attaches the recycler view; onPause,
        // onResume and onDestroy still check isInitialized before using it.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this,this)

        lessonListPlayAdapterHelper.init()
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
    }

    @CallSuper
    override fun onContentReady(rootView: View?, savedInstanceState: Bundle?) {
        refreshPlayback()

        EventBusUtils.register(this)
        // Throws NullPointerException if the base class delivers a null root view.
        subBinding = ActivityTechVideoScrollListBinding.bind(rootView!!)
        // Subclass hook that runs after binding but before the recycler view is attached and
        // before any listeners are set.
        onBindingReady()

        lessonListPlayAdapterHelper.bindRecyclerView(subBinding.recyclerView)
        StatusBarUtil.setStatusBarLightMode(window, isLightStatusBar())
        // Each top inset is applied three ways: as top padding on the floating panel, as the
        // height of the spacer view, and through setToolbarTopInset.
        ViewUtil.listenTopInset(this) { inset ->
            subBinding.topFloatPanel.setPadding(
                subBinding.topFloatPanel.paddingLeft,
                inset,
                subBinding.topFloatPanel.paddingRight,
                subBinding.topFloatPanel.paddingBottom
            )
            subBinding.topInsetSpace.updateLayoutParams<ViewGroup.LayoutParams> {
                height = inset
            }
            setToolbarTopInset(inset)
        }
        initPlaybackState()
        // Matches the hub's LessonContentModel to a list item by id and copies its state onto that
        // item. For example, a match at index 3 refreshes row 3 at once when resumed; otherwise a
        // one-shot lifecycle observer refreshes row 3 on the next onResume and then removes
        // itself. An id not in the list (index -1) is ignored.
        lessonObserver = Observer { obj, arg ->
            if (arg is LessonContentModel) {
                val listAdapter = lessonListPlayAdapterHelper.getListAdapter()
                val index = listAdapter.dataList.indexOfFirst { it.id == arg.id }
                if (index >= 0) {
                    val item = listAdapter.dataList[index]
                    item.has = arg.has
                    item.hasOffer = arg.hasOffer
                    item.hasPraise = arg.hasPraise
                    item.commentCount = arg.commentCount
                    item.praiseCount = arg.praiseCount
                    item.playCount(arg.playCount())
                    if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
                        listAdapter.notifyItemChanged(index)
                    }else{
                        lifecycle.addObserver(object :DefaultLifecycleObserver{
                            override fun onResume(owner: LifecycleOwner) {
                                listAdapter.notifyItemChanged(index)
                                lifecycle.removeObserver(this)
                            }
                        })
                    }
                }
            }
        }
        // Kept in a field so onDestroy can remove this same observer from the hub.
        VideoObserverHub.addObserver(lessonObserver!!)
        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarScrolled(appBarLayout,verticalOffset)
        }
        // Kept in a field so onDestroy can remove this same listener instance.
        subBinding.appBarLayout.addOnOffsetChangedListener(offsetListener!!)
        subBinding.exitActView.setOnClickListener {
            onBackPressed()
        }
        initExtraViews()
    }

    override fun onDestroy() {
        // Only non-null after onContentReady ran, so subBinding is initialized whenever this
        // branch runs.
        offsetListener?.let { listener ->
            subBinding.appBarLayout.removeOnOffsetChangedListener(listener)
        }
        offsetListener = null
        EventBusUtils.unregister(this)
        if(::lessonListPlayAdapterHelper.isInitialized){
            lessonListPlayAdapterHelper.release()
        }
        listPlayHelper.release()
        lessonObserver?.let { VideoObserverHub.removeObserver(it) }
        super.onDestroy()
    }

    /**
     * Called for every offset change of the app bar, through the listener set in onContentReady.
     */
    abstract fun onAppBarScrolled(appBarLayout:AppBarLayout,verticalOffset:Int)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLessonSelectedEvent(updateEvent: OnSelectLessonModelEvent?) {
        // A null event or a null lesson returns without scrolling.
        val lesson = updateEvent?.lessonContentModel ?: return
        val lessonPosition = lessonListPlayAdapterHelper.getListAdapter().dataList.indexOfFirst { it.id == lesson.id }
        // Lessons not in the current list are ignored.
        if (lessonPosition >= 0) {
            // The scroll is posted so it runs after setPendingPlayPosition's changes are laid out. The
            // recycler view's layout manager must be a LinearLayoutManager or the cast throws.
            // Offset 0 puts the lesson's top at the top of the list.
            val scrollAction = {
                lessonListPlayAdapterHelper.setPendingPlayPosition(lessonPosition)
                subBinding.recyclerView.post {
                    (subBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        lessonPosition,
                        0
                    )
                }
            }
            // When not resumed, the scroll is deferred to the next onResume through a one-shot
            // observer.
            if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
                scrollAction()
            }else{
                lifecycle.addObserver(object :DefaultLifecycleObserver{
                    override fun onResume(owner: LifecycleOwner) {
                        scrollAction()
                        lifecycle.removeObserver(this)
                    }
                })
            }
        }
    }

    override fun onPause() {
        // Forwarded before super.onPause, while onResume below forwards before super.onResume as
        // well.
        if(::lessonListPlayAdapterHelper.isInitialized){
            lessonListPlayAdapterHelper.onPause()
        }
        super.onPause()
    }

    /**
     * 域事件：其他视频播放，此页面暂停
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event:PauseOtherVideoEvent){
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false,event.keepPos)
    }

    override fun onResume() {
        if(::lessonListPlayAdapterHelper.isInitialized){
            lessonListPlayAdapterHelper.onResume()
        }
        super.onResume()
    }

    /**
     * Read once in onContentReady; override to change the mode passed to StatusBarUtil.
     */
    open fun isLightStatusBar():Boolean{
        return true
    }

    /**
     * bingding 初始化成功
     */
    open fun onBindingReady(){

    }

    /**
     * Runs last in onContentReady, after the binding, insets, observers and the exit button are
     * set up.
     */
    abstract fun initExtraViews()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event:VideoCommentCountChangeEvent) {
        // The event applies its own change, given the adapter helper.
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * 关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event:VideoAddFocusSuccessEvent) {
        val focusTeacherId = event.teacherId
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        // Marks the focus state on every item whose teacherId matches the event's teacher.
        adapter.dataList.map {
            if (it.teacherId == focusTeacherId) {
                it.markFocusState(event.isFocus)
            }
            it
        }
        // Refreshes every row with a payload, so the adapter's onBindViewHolder receives it in its
        // payload list.
        adapter.notifyItemRangeChanged(0,adapter.itemCount,111)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event:VideoPraiseCountChangeEvent){
        val listAdapter = lessonListPlayAdapterHelper.getListAdapter()
        val videoList = listAdapter.dataList
        if (!videoList.isNullOrEmpty()) {
            // An item matches only when both id and vid equal the event's.
            val eventVideoIndex =
                videoList.indexOfFirst { it.id == event.id && it.vid == event.vid }
            // Skips the write and refresh when the stored praise count already equals the event's
            // count.
            if (eventVideoIndex != -1 && videoList[eventVideoIndex].praiseCount != event.praiseCount) {
                videoList[eventVideoIndex].praiseCount = event.praiseCount
                videoList[eventVideoIndex].hasPraise = event.hasPraise
                listAdapter.notifyItemChanged(eventVideoIndex,222)
            }
        }
    }

    /**
     * 视频内部对象数据变更监听
     */
    private var lessonObserver:Observer?=null
    /**
     * appbar监听
     */
    private var offsetListener:AppBarLayout.OnOffsetChangedListener?=null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshPlayback()
    }

    private fun refreshPlayback() {
    }

    private fun initPlaybackState() {
    }
}
