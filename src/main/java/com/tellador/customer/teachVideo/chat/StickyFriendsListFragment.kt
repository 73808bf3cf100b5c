/*
 * Renders a friend list whose letter groups come from a letters list kept parallel to the adapter.
 * showFriends sorts the friends, derives one letter per row and hands the sorted rows to the
 * adapter. LetterHeaderDecoration reads letters to reserve space above each group's first row,
 * draw that group's header and pin the current group's header at the top. A parent screen drives
 * the letter index through currentLetter and selectLetter. Friend changes made in the
 * more-operations dialog are announced with FlushFriendListEvent rather than handled here.
 */
package com.tellador.customer.teachVideo.chat

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.RecyclerviewItemLayoutAllMyFriendBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.MineFriendListResult.FriendContent
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.function.MineFriendMoreOprDialog
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.rong.imlib.model.Conversation
import kotlin.math.min

/**
 * 好友列表: 按首字母分组, 当前分组的字母停在顶部. 点好友进入会话, 点头像看他的主页,
 * 更多按钮打开好友操作. 数据来自上层页面的 [friendListLiveData]; 单独重建时自己加载.
 */
class StickyFriendsListFragment(
    private val friendListLiveData: LiveData<MineFriendListResult>? = null
) : Fragment(R.layout.fragment_layout_friend_single) {

    /**
     * Null whenever there is no view, which is how currentLetter and selectLetter detect that
     * state.
     */
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: ListSimpleAdapter<FriendContent>

    /** 与列表一一对应的分组字母 */
    private var letters: List<String> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ListSimpleAdapter(requireContext(), ArrayList(), R.layout.recyclerview_item_layout_all_my_friend)
        adapter.bindCallback = { holder, friend, _ ->
            if (holder != null) bindFriend(holder.itemView, friend)
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.friendListRv)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StickyFriendsListFragment.adapter
            addItemDecoration(LetterHeaderDecoration())
        }
        // 好友操作弹窗删除或修改了好友, 让上层页面重新加载好友列表
        listOf(IndustryVideoTypeConstants.fragKeyFriendDelete, IndustryVideoTypeConstants.fragKeyFriendUpdate).forEach { key ->
            childFragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { _, _ ->
                EventBusUtils.post(FlushFriendListEvent(PersistKeys.getUserId()))
            }
        }
        if (friendListLiveData != null) {
            // Observing with viewLifecycleOwner stops updates when the view is destroyed; each
            // emission replaces the whole list.
            friendListLiveData.observe(viewLifecycleOwner) { showFriends(it.friendList.orEmpty()) }
        } else {
            // Without a LiveData, as when the system recreates the fragment through its
            // no-argument constructor, the list is loaded once and applied only if the view still
            // exists.
            VideoSameIndustryModel.obtainMyFriendList(requireContext(), {
                if (this.view != null) showFriends(it.friendList.orEmpty())
            }, ToastUtils::showShort)
        }
    }

    override fun onDestroyView() {
        // Clearing the reference keeps currentLetter and selectLetter from touching a destroyed
        // list.
        recyclerView = null
        super.onDestroyView()
    }

    private fun showFriends(friends: List<FriendContent>) {
        // letters and the adapter data are set together, so row i always pairs with letters[i].
        val sorted = FriendLetters.sort(friends)
        letters = sorted.map { FriendLetters.letterOf(it) }
        adapter.setData(sorted)
    }

    private fun bindFriend(itemView: View, friend: FriendContent) {
        val bind = DataBindingUtil.bind<RecyclerviewItemLayoutAllMyFriendBinding>(itemView)!!
        bind.nameText.text = friend.nickname
        ViewDataBinder.bind(bind.userImg, ViewDataBinder.obtainCircleTag(friend.avatarUrl))
        itemView.setOnClickListener {
            // Blacklisted friends get a toast and no conversation.
            if (friend.reviewStatus == IndustryVideoTypeConstants.friendReviewStatusBlackFriend) {
                ToastUtils.showShort(R.string.cannot_send_message_black_frined)
                return@setOnClickListener
            }
            val bundle = bundleOf()
            BundleParcelableHelper.put(bundle, friend)
            ConversationLauncher.launch(it.context, Conversation.ConversationType.PRIVATE, friend.outId.toString(), bundle)
        }
        bind.userImgContainer.setOnClickListener {
            // Opens the friend's detail page with a model marked as already added.
            val model = friend.convertToLessonContentModel(IndustryVideoTypeConstants.isAddStateAlready)
            ActivityNavigator.start(
                it.context, ClickSeeUserVideoDetailActivity::class.java,
                bundleOf("LessonContentModel" to model), true
            )
        }
        bind.moreOprBtn.setOnClickListener {
            // The dialog goes to childFragmentManager so its fragment results reach the listeners
            // registered in onViewCreated. Closing it also requests a friend-list reload.
            MineFriendMoreOprDialog().apply {
                arguments = bundleOf("MineFriendListResult.FriendContent" to friend)
                destroyCallback = { EventBusUtils.post(FlushFriendListEvent(PersistKeys.getUserId())) }
            }.show(childFragmentManager, "friendMoreOpr")
        }
    }

    /**
     * 当前顶部好友所在分组的字母, 没有好友时为 null
     */
    fun currentLetter(): String? {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return null
        // findFirstVisibleItemPosition returns NO_POSITION (-1) on an empty list, which getOrNull
        // turns into null.
        return letters.getOrNull(manager.findFirstVisibleItemPosition())
    }

    /**
     * 滚到字母所在的分组, "⬆" 回到顶部; 没有这个分组时返回 false
     */
    fun selectLetter(letter: String): Boolean {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return false
        // indexOf gives the first row of the group; e.g. letters [A, A, C] maps "C" to 2 and "B"
        // to -1, which returns false.
        val position = if (letter == "⬆") 0 else letters.indexOf(letter)
        if (position < 0) return false
        manager.scrollToPositionWithOffset(position, 0)
        return true
    }

    /**
     * True once the list has scrolled away from its top (it can still scroll up), so a pull on the
     * friends page scrolls the list back instead of refreshing.
     */
    fun isScrollTop(): Boolean = recyclerView?.canScrollVertically(-1) == true

    /**
     * 每组第一项上方画分组字母, 顶部停着当前分组的字母, 下一组的字母到顶时把它推上去
     */
    private inner class LetterHeaderDecoration : RecyclerView.ItemDecoration() {
        /**
         * Header height in pixels, which is also the top offset reserved above each group's first
         * row.
         */
        private val headerHeight = DensityUtils.dpToPx(28f)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF666666")
            textSize = DensityUtils.dpToPx(14f).toFloat()
        }
        private val backgroundPaint = Paint().apply { color = Color.parseColor("#FFF5F5F5") }

        /**
         * A row starts a group at position 0, or when its letter differs from the previous row's.
         * Positions outside letters are never starts, e.g. the position one past the last row.
         */
        private fun isSectionStart(position: Int) =
            position == 0 || (position in letters.indices && letters[position] != letters[position - 1])

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Reserving headerHeight above the row leaves room for the header drawn in onDrawOver,
            // so the header does not cover the row's content.
            if (position != RecyclerView.NO_POSITION && position < letters.size && isSectionStart(position)) {
                outRect.top = headerHeight
            }
        }

        private fun drawHeader(canvas: Canvas, parent: RecyclerView, letter: String, top: Int) {
            canvas.drawRect(
                parent.paddingLeft.toFloat(), top.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (top + headerHeight).toFloat(), backgroundPaint
            )
            // ascent is negative, so this centres the text vertically; e.g. height 84, ascent -39
            // and descent 10 give a baseline 56.5 below top.
            val baseline = top + (headerHeight - textPaint.descent() - textPaint.ascent()) / 2
            canvas.drawText(letter, parent.paddingLeft + DensityUtils.dpToPx(15f).toFloat(), baseline, textPaint)
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The first pass draws each visible group's header in the gap reserved above that
            // group's first row.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position < letters.size && isSectionStart(position)) {
                    drawHeader(canvas, parent, letters[position], child.top - headerHeight)
                }
            }
            val first = parent.getChildAt(0) ?: return
            val position = parent.getChildAdapterPosition(first)
            if (position == RecyclerView.NO_POSITION || position >= letters.size) return
            // When the next row starts a new group, the pinned header moves up as the first row's
            // bottom rises past headerHeight; e.g. height 84 and bottom 50 give top -34. Otherwise
            // the header stays at 0.
            val top = if (isSectionStart(position + 1)) min(0, first.bottom - headerHeight) else 0
            // Drawn after the in-list headers, so the pinned header covers whichever one is at the
            // top.
            drawHeader(canvas, parent, letters[position], top)
        }
    }
}
