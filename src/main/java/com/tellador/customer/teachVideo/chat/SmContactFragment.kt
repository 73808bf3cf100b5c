/*
 * Shows the user's friends as a searchable list with a letter index, and opens a private
 * conversation when a friend is tapped. The friend list loads once in onViewCreated and is kept in
 * friends. showFriends filters that list by the search text and records each shown friend's letter
 * in shownLetters, which selectLetter uses to find the row to scroll to. Both the search button
 * and every text change re-run showFriends, so shownLetters always matches what the adapter shows.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.FragmentContactListBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutAllMyFriendBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult.FriendContent
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import io.reactivex.disposables.Disposable
import io.rong.imlib.model.Conversation

/**
 * 通讯录: 全部好友按首字母排列, 右侧字母栏跳到分组, 输入昵称筛选, 点好友进入会话
 */
class SmContactFragment : Fragment(R.layout.fragment_contact_list) {

    private lateinit var rootBinding: FragmentContactListBinding
    private lateinit var contactAdapter: ListSimpleAdapter<FriendContent>
    /**
     * Friends already passed through FriendLetters.sort; empty until the load succeeds.
     */
    private var friends: List<FriendContent> = emptyList()
    /**
     * One letter per row shown by contactAdapter, at the same index, rebuilt on every filter.
     */
    private var shownLetters: List<String> = emptyList()
    private var loadDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentContactListBinding.bind(view)
        contactAdapter = ListSimpleAdapter(requireContext(), ArrayList(), R.layout.recyclerview_item_layout_all_my_friend)
        contactAdapter.bindCallback = { holder, friend, _ ->
            if (holder != null) {
                val bind = DataBindingUtil.bind<RecyclerviewItemLayoutAllMyFriendBinding>(holder.itemView)!!
                bind.nameText.text = friend.nickname
                bind.moreOprBtn.visibility = View.GONE
                ViewDataBinder.bind(bind.userImg, ViewDataBinder.obtainCircleTag(friend.avatarUrl))
                holder.itemView.setOnClickListener { openConversation(friend) }
            }
        }
        rootBinding.contactRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        rootBinding.contactRecyclerView.adapter = contactAdapter
        initLetterBar()
        rootBinding.searchButton.setOnClickListener { showFriends() }
        rootBinding.searchFriendEditText.doAfterTextChanged { showFriends() }
        // The result callback may run after the view has gone. It stores the list regardless, but
        // only refreshes rows while the view is still attached. Errors are shown as a toast.
        loadDisposable = VideoSameIndustryModel.obtainMyFriendList(requireContext(), {
            friends = FriendLetters.sort(it.friendList.orEmpty())
            if (view.isAttachedToWindow) showFriends()
        }, ToastUtils::showShort)
    }

    override fun onDestroyView() {
        // Disposes the pending friend-list load together with the view.
        RxDisposeHelper.disposeQuietly(loadDisposable)
        super.onDestroyView()
    }

    /**
     * 显示昵称含有输入文字的好友, 没有输入时显示全部
     */
    private fun showFriends() {
        val keyword = rootBinding.searchFriendEditText.text.toString().trim()
        // Case-insensitive substring match on nickname; e.g. keyword "an" keeps "Anna" and "Dan".
        // A keyword of only spaces counts as empty after trim.
        val shown = if (keyword.isEmpty()) friends else friends.filter { it.nickname.contains(keyword, true) }
        shownLetters = shown.map { FriendLetters.letterOf(it) }
        contactAdapter.setData(shown)
    }

    private fun initLetterBar() {
        val letterAdapter = ListSimpleAdapter<String>(this, R.layout.layout_letter_search)
        letterAdapter.bindCallback = { holder, letter, _ ->
            if (holder != null) {
                holder.itemView.findViewById<TextView>(R.id.letterText)!!.text = letter
                holder.itemView.setOnClickListener { selectLetter(letter) }
            }
        }
        // Twenty-seven entries: A to Z, then "#".
        letterAdapter.setData(('A'..'Z').map { it.toString() } + "#")
        rootBinding.letterSearchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        rootBinding.letterSearchRecyclerView.adapter = letterAdapter
    }

    private fun selectLetter(letter: String) {
        rootBinding.selectLetterText.text = letter
        // indexOf gives the first shown friend with that letter, which is the top of its group. If
        // the filter left none, only the letter label changes.
        val position = shownLetters.indexOf(letter)
        if (position >= 0) {
            (rootBinding.contactRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, 0)
        }
    }

    private fun openConversation(friend: FriendContent) {
        // Blacklisted friends get a toast instead of a conversation.
        if (friend.reviewStatus == IndustryVideoTypeConstants.friendReviewStatusBlackFriend) {
            ToastUtils.showShort(R.string.cannot_send_message_black_frined)
            return
        }
        val bundle = bundleOf()
        // The friend is put into the launch bundle, and its outId is used as the target id.
        BundleParcelableHelper.put(bundle, friend)
        ConversationLauncher.launch(requireContext(), Conversation.ConversationType.PRIVATE, friend.outId.toString(), bundle)
    }
}
