/*
 * Shows a friend search result list and opens a private chat when a row is tapped. beginSearch
 * first checks login, then fetches friends for the text, refills the adapter, tells the host
 * through the stored callback whether anything was found, and records non-empty keywords in
 * history. onViewCreated builds the adapter and its row binder, which colors the part of each
 * nickname matching the last successful search text. The adapter is lateinit, so a search result
 * can only be shown after onViewCreated has run.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.FragmentFrinedSearchResultBinding
import com.tellador.customer.databinding.ItemLayoutFriendSearchContentBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.chat.ConversationLauncher
import imageloader.ImageLoader2
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addSymmetricDivider
import io.rong.imlib.model.Conversation
import java.util.regex.Pattern

class FriendSearchResultFragment : Fragment(R.layout.fragment_frined_search_result), VideoViewCallback {
    /**
     * Null until setResultCallback; receives true only when a search returns friends, false on an
     * empty result or when the user is not logged in.
     */
    private var blockingCallback: ((Boolean) -> Unit)? = null
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: FragmentFrinedSearchResultBinding

    override fun setResultCallback(blocking: (Boolean) -> Unit) {
        this.blockingCallback = blocking
    }

    private var nickNamePattern: Pattern? = null
    /**
     * Changed only when a search succeeds, so row highlighting follows the text of the rows on
     * screen, not text still being fetched.
     */
    private var currentSearchText: String = ""

    /**
     * Caches a literal pattern for currentSearchText and recompiles only when the quoted text
     * differs, so rebinding rows does not compile a regex each time. Quoting keeps characters
     * literal, so "a.b" matches only "a.b". Empty text leaves any cached pattern unchanged.
     */
    private fun resolveNickNamePattern(): Pattern {
        if (nickNamePattern == null) {
            nickNamePattern = Pattern.compile(Pattern.quote(currentSearchText))
        }
        if (currentSearchText.isNotEmpty() && Pattern.quote(currentSearchText) != nickNamePattern?.pattern()) {
            nickNamePattern = Pattern.compile(Pattern.quote(currentSearchText))
        }
        return nickNamePattern!!
    }

    override fun beginSearch(text: String) {
        // Without login no request is sent: the host is told there are no results and the login
        // screen opens.
        if (!QuickAccessRegistry.isAvailable()) {
            blockingCallback?.invoke(false)
            LoginActivity.launch(requireContext())
        } else {
            VideoSameIndustryModel.searchFriendList(requireContext(), text, {
                // Stored before the adapter is refilled so rows bound from the new data use the
                // new pattern.
                currentSearchText = text
                adapter.clearData()
                if (!it.friendList.isNullOrEmpty()) {
                    adapter.addData(it.friendList!!)
                    blockingCallback?.invoke(true)
                } else {
                    blockingCallback?.invoke(false)
                }
                // Only non-empty keywords go into history; an empty search still refreshes the
                // list.
                if (text.isNotEmpty()) {
                    SameIndustrySearchHistory.saveSearchKeyword(text)
                }
            }, { message -> ToastUtils.showShort(message) })
        }
    }

    /**
     * Assigned in onViewCreated; a search success before that would fail on the uninitialised
     * property.
     */
    private lateinit var adapter: ListSimpleAdapter<MineFriendListResult.FriendContent>
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        rootBinding = FragmentFrinedSearchResultBinding.bind(view)
        val context = requireContext()
        adapter = ListSimpleAdapter<MineFriendListResult.FriendContent>(
            context,
            ArrayList(),
            R.layout.item_layout_friend_search_content
        ).apply {
            bindCallback = setBindCallback@{ holder, mData, _ ->
                mData ?: return@setBindCallback
                holder ?: return@setBindCallback
                val binding = ItemLayoutFriendSearchContentBinding.bind(holder.itemView)
                val multiResourceHolder = holder.itemView
                if (!mData.avatarUrl.isNullOrEmpty()) {
                    ImageLoader2.loadRoundedImage(
                        binding.headImgIv,
                        mData.avatarUrl ?: "",
                        AppEt.dpToPx(15F)
                    )
                }

                multiResourceHolder.setOnClickListener {
                    // A reviewStatus of 4 shows a toast instead of opening the chat.
                    if (mData.reviewStatus == 4) {
                        ToastUtils.showShort(R.string.cannot_send_message_black_frined)
                    } else {
                        // The whole friend entry travels in the extras bundle; the private
                        // conversation is keyed by outId as text.
                        val extBundle = bundleOf().apply {
                            BundleParcelableHelper.put(this, mData)
                        }
                        val context1 = requireContext()
                        ConversationLauncher.launch(
                            context1,
                            Conversation.ConversationType.PRIVATE,
                            mData.outId.toString(),
                            extBundle
                        )
                    }
                }

                // Highlight the part of the nickname that matches the search text
                val nickName = mData.nickname
                if (nickName.isNotEmpty()) {
                    val spannableString = SpannableStringBuilder(nickName)
                    val matcher = resolveNickNamePattern().matcher(nickName)
                    if (matcher.find()) {
                        // A quoted pattern has no capturing groups, so groupCount() is 0 and the
                        // else branch colors the whole match.
                        if (matcher.groupCount() > 0) {
                            val count = matcher.groupCount()
                            for (i in 0 until count) {
                                val start = matcher.start(i)
                                val end = matcher.end(i)
                                spannableString.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFFF2A6D")),
                                    start,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        } else {
                            val start = matcher.start()
                            val end = matcher.end()
                            // Skips empty matches, such as an empty search text matching at 0..0.
                            // Example: nickname "Alexa" with search "lex" gives start 1, end 4, so
                            // "lex" is colored.
                            if (start < end && end <= nickName.length) {
                                spannableString.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFFF2A6D")),
                                    start,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                    // Only the first match is colored, because find() is called once.
                    binding.nameTv.text = spannableString
                } else {
                    // An empty nickname gets no spans and is set as is.
                    binding.nameTv.text = mData.nickname
                }
            }
        }
        // A vertical list using the adapter built above, with a thin colored divider between rows.
        rootBinding.lessonListRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FriendSearchResultFragment.adapter
            addSymmetricDivider(
                1f,
                72.5f,
                Color.parseColor("#FFEEEEEE"),
                true
            )
        }
    }
}
