/*
 * Shows the user's focus records for one focusType, with pull-to-refresh, a swipe menu to cancel a
 * focus, and a click that opens a detail screen. onViewCreated builds the adapter, swipe menu,
 * divider and empty view, then loadData fetches the list and submits it through the adapter's list
 * differ. A successful cancel posts a DeleteFocusEvent. onFocusDelete is subscribed from onCreate
 * to onDestroy and removes the row with that record id. focusType also picks which fields each row
 * shows and which activity a click opens.
 */
package com.tellador.customer.teachVideo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.FragmentSelectUserFocusVideoListBinding
import com.tellador.customer.databinding.ItemLayoutFocusVideoVerticalBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.DeleteFocusEvent
import com.tellador.customer.model.entity.res.VideoFocusResult
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.newwork.FamousTeacherDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.greenrobot.eventbus.Subscribe

class SelectUserFocusVideoListFragment : Fragment(R.layout.fragment_select_user_focus_video_list) {

    /**
     * Stays -1 only until onCreate. After that it holds the "focusType" argument, or 0 when there
     * are no arguments or no such key, since Bundle.getInt returns 0 for a missing key.
     */
    private var focusType: Int = -1

    private var adapter: ListSimpleAdapter<VideoFocusResult>? = null

    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: FragmentSelectUserFocusVideoListBinding

    private fun refreshList() {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lives from onCreate to onDestroy, longer than the view, so events can
        // arrive while no view exists.
        EventBusUtils.register(this)
        focusType = arguments?.getInt("focusType") ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onFocusDelete(event: DeleteFocusEvent) {
        // Without this guard, rootBinding could be unset or hold a view that is
        // gone.
        if (isDetached || view == null) {
            return
        }
        val deleteResId = event.recordId
        // The adapter is read back from the recycler view of the current binding, not from the
        // field.
        val adapter = rootBinding.myRecyclerView.originAdapter as ListSimpleAdapter<VideoFocusResult>
        // Example: rows with ids 4, 9, 12 and a recordId of 9 give index 1, and the list 4, 12 is
        // submitted. An unknown id gives -1, and nothing changes.
        val index = adapter.dataList.indexOfFirst {
            it.id == deleteResId
        }
        if (index >= 0) {
            // A modified copy is submitted so that the differ has a separate old list and new list
            // to compare.
            adapter.getListDiffer()?.submitList(adapter.dataList.toMutableList().apply {
                removeAt(index)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentSelectUserFocusVideoListBinding.bind(view)
        val context = requireContext()
        ViewUtil.setRefreshColors(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            refreshList()
        }
        val adapter = ListSimpleAdapter<VideoFocusResult>(context, arrayListOf(),
            R.layout.item_layout_focus_video_vertical).apply {
            bindCallback = { holder, data, _ ->
                val binding =
                    ItemLayoutFocusVideoVerticalBinding.bind(holder!!.itemView.findViewById<ViewGroup>(R.id.swipe_content)!!.getChildAt(0))
                with(ViewDataBinder) {
                    bind(binding.imgIv, obtainRoundTag(AppEt.scaleFloat(30f), data!!.avatarUrl))
                    bind(binding.techNameTv, data.teacherName)
                    // A null or empty industry binds an empty string, so the label is not shown
                    // with a blank value after it.
                    if (data.peerTrade.isNullOrEmpty()) {
                        bind(binding.peerTrade, "")
                    } else {
                        bind(binding.peerTrade, "${AppEt.getString(R.string.industry)}：${data.peerTrade}")
                    }

                    // Type 0 shows stage and course type, hides school, and uses teacherIntro.
                    // Other types show city, education, school and myIntro. Both fall back to the
                    // no-introduction text when the intro is null.
                    if (focusType == 0) {

                        binding.cityTextTv.bindText(data.stage)
                        binding.educationTv.bindText(data.courseType)
                        binding.schoolTv.bindText(null)
                        bind(binding.descText, data.teacherIntro
                            ?: AppEt.getStringOf(R.string.no_introduction))
                    } else {
                        binding.cityTextTv.bindText(data.city)
                        binding.educationTv.bindText(data.education)
                        binding.schoolTv.bindText(data.school)
                        bind(binding.descText, data.myIntro
                            ?: AppEt.getStringOf(R.string.no_introduction))
                    }
                }
            }
            // Rows are the same item when their ids match, and unchanged only when the whole
            // records are equal, so an edited record with the same id is rebound in place.
            createListDiffer(object : DiffUtil.ItemCallback<VideoFocusResult>() {
                override fun areItemsTheSame(
                    oldItem: VideoFocusResult,
                    newItem: VideoFocusResult,
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: VideoFocusResult,
                    newItem: VideoFocusResult,
                ): Boolean {
                    return oldItem == newItem
                }
            })
        }
        this.adapter = adapter
        // Only the right-hand menu gets an item: a full-height, 70dp-wide cancel-focus button.
        val creator: SwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, _ ->
            /*删除*/
            rightMenu.addMenuItem(SwipeMenuItem(context).apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = DensityUtils.dp2px(70F)
                setTextColor(Color.WHITE)
                textSize = 14
                setBackgroundColor(Color.parseColor("#FFFF1860"))
                text = AppEt.getStringOf(R.string.cancel_focus)
            })
        }

        // Closes the menu first, then acts only on direction -1, the side the creator fills.
        fun onMenuItemClick(
            adapter: ListSimpleAdapter<VideoFocusResult>,
            context: Context,
            bridge: SwipeMenuBridge,
            position: Int,
        ) {
            bridge.closeMenu()
            if (bridge.direction == -1) {
                /*取消关注操作*/
                val itemData = adapter.getItem(position)
                // Uses the larger of the two ids; for example, teacherId 0 and outId 57 give 57.
                val teacherUserId = itemData.teacherId.coerceAtLeast(itemData.outId)
                // Only on success is the event posted, carrying the record id and the teacher id.
                // This fragment's onFocusDelete removes the row, and any other subscriber also
                // receives it. On failure the row stays.
                VideoModel.cancelFocus(context, teacherUserId, focusType, success = {
                    ToastUtils.showShort(R.string.cancel_focus)
                    val event = DeleteFocusEvent(itemData.id)
                    event.teacherId = teacherUserId
                    EventBusUtils.post(event)
                })
            }
        }
        rootBinding.myRecyclerView.setSwipeMenuCreator(creator)
        /*@see [onMenuItemClick]*/
        rootBinding.myRecyclerView.setOnItemMenuClickListener { bridge, position ->
            onMenuItemClick(adapter, context, bridge, position)
        }
        // The clicked record becomes a LessonContentModel with source -1 and userId set to
        // teacherId, and the detail screen it is passed to depends on focusType.
        rootBinding.myRecyclerView.setOnItemClickListener { view, position ->
            val data = adapter.getItem(position)
            val lessonContentModel = data.toLessonContentModel()
            lessonContentModel.source = -1
            lessonContentModel.userId = data.teacherId
            if (focusType == 0) {
                FamousTeacherDetailActivity.start(requireContext(),
                    data.teacherId,
                    lessonContentModel)
            } else {
                val bundle = bundleOf("LessonContentModel" to lessonContentModel)
                // Navigation runs only if the activity is still alive when the posted block
                // executes.
                ThreadUtils2.runOnMainThread {
                    if (isActivityAlive()) {
                        ActivityNavigator.start(activity!!,
                            ClickSeeUserVideoDetailActivity::class.java,
                            bundle,
                            true)
                    }
                }
            }
        }
        rootBinding.myRecyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,
            false)
        rootBinding.myRecyclerView.adapter = adapter
        // The divider is indented 110dp from the left. From API 29 the drawable's own padding is
        // set; below that it is wrapped in an InsetDrawable with the same inset.
        rootBinding.myRecyclerView.addItemDecoration(ViewUtil.createHorizontalDivider(context,
            1) {
            it.setColor(Color.parseColor("#FFEEEEEE"))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.setPadding(AppEt.dpToPx(110f), 0, 0, 0)
                it
            } else {
                InsetDrawable(it, AppEt.dpToPx(110f), 0, 0, 0)
            }
        })
        // The adapter counts as empty when it has no items; the recycler view is hidden while the
        // empty view is visible and shown again once rows exist.
        EmptyLayoutHelper.Builder()
            .setContext(context)
            .setEmptyIconRes(R.mipmap.ic_empty_video_focus)
            .setEmptyText(AppEt.getStringOf(R.string.user_has_no_focus))
            .inflateEmptyView(rootBinding.emptyContainer)
            .setVisibleChangeCallback {
                rootBinding.myRecyclerView.visibility = if (!it) View.VISIBLE else View.GONE
            }
            .setIsEmptyFunc {
                adapter.itemCount == 0
            }.setAdapter(adapter)
            .attachTo(rootBinding.emptyContainer)
        loadData()
    }

    /**
     * Hides the view with alpha 0 when the value is null or empty. Unlike GONE, this keeps the
     * view's space, so the row layout does not shift.
     */
    private fun TextView.bindText(
        value: String?,
    ) {
        ViewDataBinder.bind(this, value)
        if (value.isNullOrEmpty()) {
            alpha = 0f
        } else {
            alpha = 1f
        }
    }

    private fun loadData() {
        // Returns early when the fragment is not attached, because requireContext would throw.
        if (context == null) {
            return
        }
        // Both outcomes stop the refresh spinner. Success replaces the whole list through the
        // differ; failure shows the message and keeps the current rows.
        VideoModel.userCenterObtainVideoFocusList(requireContext(), focusType, success = {
            adapter?.getListDiffer()?.submitList(it)
            rootBinding.swipeRefreshLayout.isRefreshing = false
        }) {
            rootBinding.swipeRefreshLayout.isRefreshing = false
            ToastUtils.showShort(it)
        }
    }

}
