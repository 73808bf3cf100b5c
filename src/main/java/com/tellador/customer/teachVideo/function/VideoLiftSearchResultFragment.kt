/*
 * Shows lesson videos in a list played through LessonListPlayAdapterHelper, which is created in
 * onCreate, attached to the RecyclerView in each onViewCreated and released in onDestroy. The host
 * calls performSearch, which fires the close callback, hides the keyboard and saves a non-empty
 * keyword to SameIndustrySearchHistory. EventBus events pause other players and update comment and
 * praise counts in the shown list. Resume, pause and hide forward to the helper to start or stop
 * playback, and item taps open a detail screen or the full-page player at the current position.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.databinding.FramgentSameIndustrySearchResultBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.CameraUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tellador.customer.teachVideo.function.SameIndustrySearchHistory

/**
 * Passed to VideoFullRequestVideoListMethod when an item opens the full-page player.
 */
private const val ID = 4

class VideoLiftSearchResultFragment : Fragment(R.layout.framgent_same_industry_search_result) {
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: FramgentSameIndustrySearchResultBinding

    private lateinit var adapterHelper: LessonListPlayAdapterHelper

    /**
     * The helper and the EventBus subscription live as long as the fragment, not its view, so they
     * are set up once here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterHelper = LessonListPlayAdapterHelper(requireActivity(), this)
        EventBusUtils.register(this)
    }

    /**
     * Undoes onCreate: releases the helper and ends the EventBus subscription.
     */
    override fun onDestroy() {
        adapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Set by the host activity when it creates the fragment; a null value makes performSearch skip
     * the call.
     */
    private var onCloseCallback: (() -> Unit)? = null

    fun setOnCloseCallback(action: () -> Unit) {
        this.onCloseCallback = action
    }

    /**
     * All subscribers run on the main thread, so they can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        adapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(adapterHelper)
    }

    /**
     * Finds the first item whose id and vid both match. Only when its praise count differs are
     * count and hasPraise copied, and that row is rebound with a payload for a partial update.
     * Example: a match at index 1 with count 5 and event count 6 sets count 6 and calls
     * notifyItemChanged(1, 222). An equal count leaves hasPraise unchanged, and an empty list or
     * no match returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = adapterHelper.getListAdapter()
        val dataList = adapter.dataList
        if (dataList.isNullOrEmpty()) {
            return
        }
        var changePos = -1
        for (i in 0 until dataList.size) {
            val data = dataList[i]
            if (data.id == event.id && data.vid == event.vid) {
                changePos = i
                break
            }
        }
        if (changePos == -1) {
            return
        }
        if (dataList[changePos].praiseCount != event.praiseCount) {
            dataList[changePos].apply {
                praiseCount = event.praiseCount
                hasPraise = event.hasPraise
            }
            adapter.notifyItemChanged(changePos, 222)
        }
    }

    /**
     * The close callback runs first; in the host it asks the presenter for search state and
     * schedules dismissal of loading. Then the keyboard is hidden for the current view, and a
     * non-empty keyword is saved to the history backup.
     */
    fun performSearch(keyword: String) {
        onCloseCallback?.invoke()
        CameraUtils.hideKeyboard(requireContext(), view)
        if (keyword.isNotEmpty()) {
            SameIndustrySearchHistory.saveSearchKeywordBackup(keyword)
        }
    }

    /**
     * Runs for every new view: the field takes the fresh binding, and the helper is initialised
     * and given a new ListPlayHelper and item setup before it is attached to the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FramgentSameIndustrySearchResultBinding.bind(view)
        adapterHelper.init()
        adapterHelper.setListPlayHelper(ListPlayHelper())
        configureAdapterHelper()
        adapterHelper.bindRecyclerView(rootBinding.lessonListRv)
    }

    override fun onResume() {
        super.onResume()
        adapterHelper.onResumePlayCurrent()
    }

    override fun onPause() {
        super.onPause()
        adapterHelper.onPause()
    }

    /**
     * Host show/hide calls do not pause or resume the fragment, so this handles them. Hiding
     * pauses playback and clears the helper's shared video items, and showing resumes the current
     * item.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            adapterHelper.onPause()
            LessonListPlayAdapterHelper.clearVideoItems()
        } else {
            adapterHelper.onResumePlayCurrent()
        }
    }

    private fun configureAdapterHelper() {
        adapterHelper.setItemLayoutRes(R.layout.item_scroll_video_list_play_full_adapter)
        // Runs for each bound row; a row with no view or no data is left as it is.
        adapterHelper.setOnBindItem { vh: ViewHolder?,
                                   data: LessonContentModel?,
                                   position: Int ->
            val itemView = vh?.itemView
            if (itemView == null || data == null) {
                //不做处理
            } else {
                //全屏的布局
                val rootBinding = ItemScrollVideoListPlayFullAdapterBinding.bind(itemView)
                rootBinding.teachDetailRegion.setOnClickListener {
                    val bundle = bundleOf("LessonContentModel" to data)
                    // Navigation is posted to the main thread and skipped if the activity is no
                    // longer alive by then.
                    ThreadUtils2.runOnMain {
                        if (this@VideoLiftSearchResultFragment.isActivityAlive()) {
                            ActivityNavigator.start(
                                activity!!,
                                ClickSeeUserVideoDetailActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    }
                }
            }
        }
        // playPos is the row player's current position, 0 when the row has no player, or -1 when
        // the row is not laid out. Example: a visible row whose player reports 12000 gives 12000L,
        // and an off-screen row gives -1L. The full-page activity opens with a scene transition.
        adapterHelper.setItemClickCallback { position, data ->
            val viewHolder =
                rootBinding.lessonListRv.findViewHolderForAdapterPosition(position)
            val playPos = viewHolder?.let {
                adapterHelper.findPlayer(it as ViewHolder)?.currentPosition?.toInt() ?: 0
            } ?: -1
            val bundle =
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                    .toBundle()
            startActivity(
                VideoFullPageActivity.createIntent(
                    VideoFullRequestVideoListMethod(ID),
                    requireContext(),
                    data,
                    playPos.toLong()
                ),
                bundle
            )
        }
    }
}
